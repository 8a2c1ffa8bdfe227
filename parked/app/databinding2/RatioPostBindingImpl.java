package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.d_2;

public final class RatioPostBindingImpl extends RatioPostBinding {

  /**
   * Slot numbers differ from the other post bindings. txtv_time is 1 here and 5 in
   * PostBindingImpl, and container_image is 5 here and 7 there.
   */
  public static final android.util.SparseIntArray sViewsWithIds =
      new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(com.tortario.qandateacher.R.ViewIds.txtv_time, 1);
    sViewsWithIds.put(com.tortario.qandateacher.R.ViewIds.imgv_role, 2);
    sViewsWithIds.put(com.tortario.qandateacher.R.ViewIds.txtv_nickname, 3);
    sViewsWithIds.put(com.tortario.qandateacher.R.ViewIds.txtv_content, 4);
    sViewsWithIds.put(com.tortario.qandateacher.R.ViewIds.container_image, 5);
    sViewsWithIds.put(com.tortario.qandateacher.R.ViewIds.ratioRelative, 6);
    sViewsWithIds.put(com.tortario.qandateacher.R.ViewIds.imgv_content, 7);
    sViewsWithIds.put(com.tortario.qandateacher.R.ViewIds.txtv_label, 8);
  }

  public long mDirtyFlags = -1L;

  public RatioPostBindingImpl(@NonNull final d_2 bindingComponent,
      @NonNull final View root) {
    // Length 9 covers slot 0 and slots 1 to 8, including ratioRelative at 6.
    this(bindingComponent, root, E(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private RatioPostBindingImpl(@NonNull final d_2 bindingComponent,
      @NonNull final View root, @NonNull final Object[] bindings) {
    // Superclass order puts containerLayout first, from slot 5, and timeText last, from slot 1.
    // The four TextView casts compile in any order, so a swap goes unnoticed.
    super(bindingComponent, root
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    // the ratio layout is only type-checked
    final android.widget.RelativeLayout ratioLayout = (android.widget.RelativeLayout) bindings[6];
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    root.setTag(com.tortario.qandateacher.R.ViewIds.dataBinding, this);
    A();
  }

  @Override
  public final void A() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    H();
  }

  @Override
  public final boolean x() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean F(final int localFieldId, final int fieldId, final Object object) {
    return false;
  }

  @Override
  public final void u() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
