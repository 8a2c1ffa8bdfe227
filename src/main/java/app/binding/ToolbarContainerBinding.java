/*
 * Plain view binding that keeps a toolbar and its enclosing LinearLayout, and returns the layout
 * from getRoot as the top-level view.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarContainerBinding implements ViewBinding {
  public final LinearLayout container;

  public final Toolbar toolbar;

  public ToolbarContainerBinding(LinearLayout container, Toolbar toolbar) {
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return container;
  }
}
