/*
 * Base data binding for a layout with an included toolbar; it keeps the child binding and tells
 * the superclass that zero fields are observed.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding2.ToolbarBinding;

public abstract class AbstractToolbarBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final ToolbarBinding toolbarBinding;

  public AbstractToolbarBinding(Object _bindingComponent, View _root, ToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, 0);
    this.toolbarBinding = toolbarBinding;
  }
}
