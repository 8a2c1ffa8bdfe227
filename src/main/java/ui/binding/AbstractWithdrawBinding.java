/*
 * Base data binding holding a button and an included ToolbarContentBinding; the 1 passed to
 * ViewDataBinding reserves one observed local field, which the subclass uses for the included
 * binding.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.baseapp.base.view.CButton;

import app.databinding2.ToolbarContentBinding;

public abstract class AbstractWithdrawBinding extends ViewDataBinding {
    public final CButton button;
    public final ToolbarContentBinding withdrawInfo;

    public AbstractWithdrawBinding(Object bindingComponent, View view, CButton cButton, ToolbarContentBinding toolbarContentBinding) {
        super(bindingComponent, view, 1);
        this.button = cButton;
        this.withdrawInfo = toolbarContentBinding;
    }
}
