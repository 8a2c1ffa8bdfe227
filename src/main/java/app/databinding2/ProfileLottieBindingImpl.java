/*
 * Maps an inflated profile row into seven slots, hands six of them to the abstract binding and
 * tags itself on the root view. There are no variables or expressions. The only state is therefore
 * a dirty flag, which invalidateAll sets to 1 and executeBindings clears.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.tortario.qandateacher.R;

public final class ProfileLottieBindingImpl extends ProfileLottieBinding {
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Slot 0 is the root RelativeLayout; these six IDs fill slots 1 to 6, for the 7 slots
        // given to mapBindings.
        sparseIntArray.put(R.id.imgv_profile, 1);
        VIEW_IDS.put(R.id.imgv_active, 2);
        VIEW_IDS.put(R.id.txtv_nickname, 3);
        VIEW_IDS.put(R.id.imgv_role, 4);
        VIEW_IDS.put(R.id.txtv_time, 5);
        VIEW_IDS.put(R.id.lottie, 6);
    }

    public ProfileLottieBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 7, null, VIEW_IDS));
    }

    private ProfileLottieBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        // Slots 2, 1 and 4 become the active, profile and role icons, 3 and 5 the nickname and
        // time texts, and 6 the animation; the component goes last to match the base constructor.
        super(view, (ImageView) objArr[2], (ImageView) objArr[1], (ImageView) objArr[4], (TextView) objArr[3], (TextView) objArr[5], (LottieAnimationView) objArr[6], component);
        // This -1 is overwritten with 1 by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1;
        ((RelativeLayout) objArr[0]).setTag((Object) null);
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
        // The layout declares no variables, so every id returns false.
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
