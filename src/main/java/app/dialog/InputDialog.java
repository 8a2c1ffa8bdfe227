/*
 * Single-field text prompt inflated from dialog_input. The keyboard action and the positive button
 * end in the same handler, because the editor listener calls performClick on the button. That
 * handler copies the field into text, passes it to the InputCallback and dismisses. The negative
 * button only dismisses, and PopupOptions goes to CallbackDialog for the show and click
 * notifications.
 */
package app.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.popup.PopupOptions;
import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.view.CEditText;

public final class InputDialog extends CallbackDialog {

    public static final int TYPE_INPUT = 0;
    public String text;
    public InputCallback callback;
    public CEditText editText;
    public TextView titleView;
    public TextView positiveButton;

    public InputDialog(Activity context, InputCallback listener, PopupOptions listener1) {
        super(context, listener1);
        this.context = context;
        callback = listener;
        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        editText = contentView.findViewById(R.id.edit);

        titleView = contentView.findViewById(R.id.txtv_title);
        TextView contentView1 = contentView.findViewById(R.id.txtv_content);
        positiveButton = contentView.findViewById(R.id.btn_positive);
        TextView negativeButton = contentView.findViewById(R.id.btn_negative);

        // The keyboard action and the positive button are wired separately, so a change to one
        // path does not reach the other.
        // Done (IME action 6) presses the positive button; every action is consumed.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == 6) positiveButton.performClick();
            // Returning true for any action id means the editor's default handling of that action
            // never runs.
            return true;
        });
        positiveButton.setOnClickListener(v -> {
            text = editText.getText().toString();
            // callback must be non-null, or the first submit throws. The text field keeps the last
            // submitted string after the dialog closes.
            callback.onInput(text);
            dismiss();
        });
        negativeButton.setOnClickListener(v -> dismiss());

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
    }

    /**
     * Receives the field's contents, which may be empty, once per press of the positive button or
     * Done.
     */
    public interface InputCallback {
        public void onInput(String text);
    }

}
