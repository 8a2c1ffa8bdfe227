/*
 * Fills CameraAnimationBinding's fields from an already inflated view tree and keeps the
 * dirty-flag cycle of Android data binding, although there are no variables or observed fields to
 * bind. The constructor maps views by id into a slot array, hands four of them to the parent, tags
 * the root with this binding and marks it dirty. invalidateAll sets the flag and requests a
 * rebind, and executeBindings only clears it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CameraAnimationBindingImpl extends CameraAnimationBinding  {

  public static final android.util.SparseIntArray sViewsWithIds =
      new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(com.tortario.qandateacher.R.id.imgv_profile, 1);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.imgv_active, 2);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.txtv_nickname, 3);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.imgv_role, 4);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.txtv_time, 5);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.camera_animation_view, 6);
  }

  /**
   * Starts at -1, but the constructor's invalidateAll replaces it with 1 before the object is
   * returned. A value of 0 means no rebind is pending.
   */
  public long mDirtyFlags = -1L;

  public CameraAnimationBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // 7 is the array size: the root in slot 0 plus the six ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private CameraAnimationBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final Object[] bindings) {
    // Slot numbers come from sViewsWithIds. For example, imgv_active is 2, so bindings[2] becomes
    // activeImage, and imgv_profile is 1, so bindings[1] becomes profileImage.
    super(root, ((android.widget.ImageView) bindings[2])
        , ((android.widget.ImageView) bindings[1])
        , ((android.widget.ImageView) bindings[4])
        , ((android.widget.TextView) bindings[3])
        , bindingComponent);
    // the remaining views of the layout are only type-checked
    final com.airbnb.lottie.LottieAnimationView animationView =
        (com.airbnb.lottie.LottieAnimationView) bindings[6];
    final android.widget.TextView timeText = (android.widget.TextView) bindings[5];
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    root.setTag(com.tortario.qandateacher.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, @Nullable final Object variable) {
    return false;
  }

  @Override
  protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
