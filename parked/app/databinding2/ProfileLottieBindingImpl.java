package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tortario.qandateacher.R;

public final class ProfileLottieBindingImpl extends ProfileLottieBinding {
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.imgv_profile, 1);
        VIEW_IDS.put(R.id.imgv_active, 2);
        VIEW_IDS.put(R.id.txtv_nickname, 3);
        VIEW_IDS.put(R.id.imgv_role, 4);
        VIEW_IDS.put(R.id.txtv_time, 5);
        VIEW_IDS.put(R.id.lottie, 6);
    }

    public ProfileLottieBindingImpl(androidx.databinding.d_2 component, View view) {
        // There are 7 slots: the root RelativeLayout at 0 and VIEW_IDS entries at 1 to 6.
        this(component, view, ViewDataBinding.E(component, view, 7, (d_2) null, VIEW_IDS));
    }

    private ProfileLottieBindingImpl(androidx.databinding.d_2 component, View view, Object[] objArr) {
        // Slot 2 (imgv_active) is the first ImageView, and slot 1 (imgv_profile) is the second.
        // Swapping them would swap the fields.
        super(view, (ImageView) objArr[2], (ImageView) objArr[1], (ImageView) objArr[4], (TextView) objArr[3], (TextView) objArr[5], (LottieAnimationView) objArr[6], component);
        this.mDirtyFlags = -1;
        ((RelativeLayout) objArr[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        A();
    }

    @Override
    public final void A() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            this.mDirtyFlags = 1;
        }
        H();
    }

    @Override
    public final boolean F(int localFieldId, int fieldId, Object obj) {
        // Nothing is observed, so a change is never reported.
        return false;
    }

    @Override
    public final void u() {
        synchronized (this) {
            // There are no expressions to apply, so clearing the flags completes the rebind.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean x() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
