/*
 * Maps an inflated matched-profile view into eleven slots and passes the views that the abstract
 * binding keeps to its constructor. The container and time views are cast as well, though no field
 * holds them. Nothing is bound by expression, so invalidateAll sets the flag to 1, executeBindings
 * clears it, and hasPendingBindings reports whether it is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortario.qandateacher.R;

public final class MatchedProfileBindingImpl extends MatchedProfileBinding {
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Slot 0 is the root RelativeLayout; these ten IDs fill slots 1 to 10, which gives the 11
        // slots passed to mapBindings.
        sparseIntArray.put(R.id.imgv_profile, 1);
        VIEW_IDS.put(R.id.imgv_active, 2);
        VIEW_IDS.put(R.id.txtv_nickname, 3);
        VIEW_IDS.put(R.id.imgv_role, 4);
        VIEW_IDS.put(R.id.txtv_time, 5);
        VIEW_IDS.put(R.id.container_matched_profile, 6);
        VIEW_IDS.put(R.id.imgv_matched_profile, 7);
        VIEW_IDS.put(R.id.txtv_status_title, 8);
        VIEW_IDS.put(R.id.txtv_status_content, 9);
        VIEW_IDS.put(R.id.recv_button, 10);
    }

    public MatchedProfileBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, null, VIEW_IDS));
    }

    private MatchedProfileBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        // Passes slots 2, 7, 1, 4, 10, 3, 9 and 8 in the base constructor's parameter order: four
        // images, the list, then three texts.
        super(component, view, (ImageView) objArr[2], (ImageView) objArr[7], (ImageView) objArr[1], (ImageView) objArr[4], (RecyclerView) objArr[10], (TextView) objArr[3], (TextView) objArr[9], (TextView) objArr[8]);
        this.mDirtyFlags = -1;
        // views without a field are still type-checked
        CardView matchedProfileContainer = (CardView) objArr[6];
        TextView timeView = (TextView) objArr[5];
        ((RelativeLayout) objArr[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        // invalidateAll replaces the initial -1 with 1 and schedules the first rebind.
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
        // The layout has no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields exist, so a field change never marks this binding dirty.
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
