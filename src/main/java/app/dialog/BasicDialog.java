/*
 * Builds a two-button message dialog from the dialog_basic layout on top of CallbackDialog. Both
 * constructors inflate and bind the views once through initView. The setter methods then show or
 * hide each part: a null text hides its view with GONE, so the layout closes the gap. The negative
 * button falls back to ButtonDismissListener when no listener is supplied, so by default it closes
 * the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.popup.PopupOptions;
import com.tortario.qandateacher.R;

public final class BasicDialog extends CallbackDialog {

    public TextView titleView;
    public TextView contentView;
    public TextView positiveButton;
    public TextView negativeButton;

    public BasicDialog(Context context) {
        super(context, null);
        initView(context);
    }

    public BasicDialog(Context context, PopupOptions listener) {
        super(context, listener);
        initView(context);
    }

    public final void initView(Context context) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_basic, null);
        titleView = contentView.findViewById(R.id.txtv_title);
        this.contentView = contentView.findViewById(R.id.txtv_content);
        positiveButton = contentView.findViewById(R.id.btn_positive);
        negativeButton = contentView.findViewById(R.id.btn_negative);

        // requestWindowFeature must come before setContentView, because Android rejects a feature
        // request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
    }

    public final void setContentText(String text) {
        if (text != null) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(text);
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    public final void setNegativeButton(String text, View.OnClickListener listener) {
        if (text != null) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(text);
            if (listener != null) {
                negativeButton.setOnClickListener(listener);
            } else {
                // With no listener given, type 0 makes the button do nothing but dismiss this
                // dialog.
                negativeButton.setOnClickListener(new ButtonDismissListener(this, 0));
            }
        } else {
            negativeButton.setVisibility(View.GONE);
        }
    }

    public final void setPositiveButton(String text, View.OnClickListener listener) {
        if (text != null) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(text);
            // The listener is set as given, so a null listener leaves the positive button with no
            // click handler.
            positiveButton.setOnClickListener(listener);
        } else {
            positiveButton.setVisibility(View.GONE);
        }
    }

    public final void setTitleText(String text) {
        if (text != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }
}
