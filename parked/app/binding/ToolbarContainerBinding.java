package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

/**
 * Holds the two views passed in. Neither reference is checked for null.
 */
public final class ToolbarContainerBinding implements v4.a_2 {
  public final LinearLayout container;

  public final Toolbar toolbar;

  public ToolbarContainerBinding(LinearLayout container, Toolbar toolbar) {
    this.container = container;
    this.toolbar = toolbar;
  }
}
