/*
 * Routes a click by its action code: code 0 passes the target CheckBoxLayout to a
 * CheckBoxLayout.CheckBoxListener, and any other code dismisses a BasicDialog and then ends the
 * process for a VerifyActivity. One class serves both cases, so target and payload are typed
 * loosely and must match the action, or the casts in onClick throw ClassCastException.
 */
package com.tortario.qandateacher.baseapp.base.view;

import android.view.KeyEvent;
import android.view.View;

import com.tortario.qandateacher.verify.presentation.VerifyActivity;

import app.dialog.BasicDialog;

public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final KeyEvent.Callback target;
    public final Object payload;

    public ClickHandler(KeyEvent.Callback target, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                CheckBoxLayout checkBoxLayout = (CheckBoxLayout) target;
                CheckBoxLayout.CheckBoxListener checkBox = (CheckBoxLayout.CheckBoxListener) payload;
                checkBox.onCheckBoxClick(checkBoxLayout);
                return;
            // Every non-zero action takes this path.
            default:
                BasicDialog basicDialog = (BasicDialog) target;
                VerifyActivity activity = (VerifyActivity) payload;
                basicDialog.dismiss();
                // Close the activity's task, then shut down the process.
                a3.b_2.a_2.a(activity);
                // Asks for finalizers to run on exit before System.exit(0) halts the process.
                System.runFinalizersOnExit(true);
                System.exit(0);
                // System.exit does not return when it halts the VM, so this line is reached only
                // if it returns.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
    }
}
