/*
 * Base dialog for the popups here. It holds the context and an optional PopupOptions listener,
 * which is told when the dialog is shown or when a click is routed to it. A null listener turns
 * both notifications off.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.popup.PopupOptions;
import com.tortario.qandateacher.presentation.main.MainActivity;

public class CallbackDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public PopupOptions listener;

    public CallbackDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CallbackDialog(Context context, PopupOptions listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Given a MainActivity, the dialog takes the full-screen theme with no title bar instead of
     * the default dialog theme.
     */
    public CallbackDialog(MainActivity activity, PopupOptions listener) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = activity;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            listener.onDialogClick();
        }
    }

    @Override
    public final void show() {
        // The listener is notified before super.show, so its code runs before the window appears.
        if (listener != null) {
            listener.onDialogShow();
        }
        super.show();
    }

}
