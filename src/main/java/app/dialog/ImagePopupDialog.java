/*
 * Popup with a title, text, one image and a positive button, inflated from dialog_image_popup. The
 * layout has two image slots: initView keeps one of them in imageView and hides the other. No
 * PopupOptions listener is passed to CallbackDialog, so its show and click notifications stay off.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortario.qandateacher.R;

public final class ImagePopupDialog extends CallbackDialog {

    public TextView titleView;
    public TextView contentView;
    public TextView positiveButton;
    public ImageView imageView;

    public int type;

    public ImagePopupDialog(Context context) {
        super(context);
        this.context = context;
        // type must be set before initView, which reads it once to pick the slot. With 1 the upper
        // image is used, and changing type later has no effect.
        type = 1;
        initView(context);
    }

    private void initView(Context context) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_image_popup, null);

        ImageView upperImageView = contentView.findViewById(R.id.imageViewUpper);
        ImageView lowerimageView = contentView.findViewById(R.id.imageViewLower);

        // Only one of the two image slots is shown, depending on the type
        imageView = type == 1 ? upperImageView : lowerimageView;

        if (imageView == upperImageView) {
            lowerimageView.setVisibility(View.GONE);
        }else {
            upperImageView.setVisibility(View.GONE);
        }

        titleView = contentView.findViewById(R.id.txtv_title);
        positiveButton = contentView.findViewById(R.id.btn_positive);
        TextView negativeButton = contentView.findViewById(R.id.btn_negative);
        this.contentView = contentView.findViewById(R.id.txtv_content);

        // As in the other dialogs, the window title is removed before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
    }
}
