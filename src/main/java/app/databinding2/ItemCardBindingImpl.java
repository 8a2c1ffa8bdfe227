/*
 * Maps an inflated card view into thirteen slots, checks that the included filter layout holds its
 * three required children, and hands the mapped views to the abstract binding. The layout has no
 * expressions or variables. The dirty flag therefore only records whether a rebind was requested:
 * the constructor and invalidateAll set it to 1, and executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.R;

import androidx.viewbinding.ViewBindings;

public final class ItemCardBindingImpl extends ItemCardBinding {
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Slot 0 is the outer RelativeLayout and slot 1 is the ConstraintLayout root field; the
        // IDs below fill slots 2 to 12, which is why mapBindings is given 13.
        sparseIntArray.put(R.id.filter_image, 2);
        VIEW_IDS.put(R.id.imgv_profile, 3);
        VIEW_IDS.put(R.id.imgv_active, 4);
        VIEW_IDS.put(R.id.txtv_nickname, 5);
        VIEW_IDS.put(R.id.imgv_role, 6);
        VIEW_IDS.put(R.id.txtv_time, 7);
        VIEW_IDS.put(R.id.txtv_content, 8);
        VIEW_IDS.put(R.id.container_image, 9);
        VIEW_IDS.put(R.id.imgv_content, 10);
        VIEW_IDS.put(R.id.txtv_label, 11);
        VIEW_IDS.put(R.id.imgv_blocked, 12);
    }

    public ItemCardBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, null, VIEW_IDS));
    }

    private ItemCardBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        // Slots are passed in the base constructor's order: 1 root, 9 header, 4 active icon, 10
        // content image, 3 profile, 6 role, 8 content, 11 label, 5 nickname, 7 time.
        super(component, view, (ConstraintLayout) objArr[1], (RelativeLayout) objArr[9], (ImageView) objArr[4], (ImageView) objArr[10], (ImageView) objArr[3], (ImageView) objArr[6], (TextView) objArr[8], (TextView) objArr[11], (TextView) objArr[5], (TextView) objArr[7]);
        this.mDirtyFlags = -1;
        // the included filter layout must contain all of its child views
        Object filterObject = objArr[2];
        // A card without the filter view skips the check. When the filter view is present, the
        // first child missing in the order icon, text, layout is reported.
        if (filterObject != null) {
            View filterView = (View) filterObject;
            int missingId;
            if ((ImageView) ViewBindings.findChildViewById(filterView, R.id.filter_icon) == null) {
                missingId = R.id.filter_icon;
            } else if ((TextView) ViewBindings.findChildViewById(filterView, R.id.filter_text) == null) {
                missingId = R.id.filter_text;
            } else if ((ImageView) ViewBindings.findChildViewById(filterView, R.id.layout_filter) == null) {
                missingId = R.id.layout_filter;
            } else {
                // Zero means all three children were found.
                missingId = 0;
            }
            if (missingId != 0) {
                // The message carries the full resource name of the missing ID, so the failing
                // layout child can be identified.
                throw new NullPointerException("Missing required view with ID: ".concat(filterView.getResources().getResourceName(missingId)));
            }
            ConstraintLayout filterLayout = (ConstraintLayout) filterView;
        }
        // Slot 12 is cast to ImageView, so a layout with another view type at that ID fails here
        // with ClassCastException.
        ImageView blockedIcon = (ImageView) objArr[12];
        ((ConstraintLayout) objArr[1]).setTag((Object) null);
        ((RelativeLayout) objArr[0]).setTag((Object) null);
        // Storing the binding on the root under R.id.dataBinding lets it be looked up from the
        // view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id returns false.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
