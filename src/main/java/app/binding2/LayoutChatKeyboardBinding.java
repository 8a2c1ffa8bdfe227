/*
 * Base for the chat keyboard include. It holds the message input, the plus icon and the send icon,
 * and watches no observables.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutChatKeyboardBinding extends ViewDataBinding {

    @NonNull
    public final EditText messageEdit;

    @NonNull
    public final ImageView plusImage;

    @NonNull
    public final ImageView sendImage;

    /**
     * The impl passes slots 3, 1 and 2 in that order, so the message box comes first.
     */
    public LayoutChatKeyboardBinding(Object bindingComponent, View root,
                                        EditText messageEdit, ImageView plusImage, ImageView sendImage) {
        super(bindingComponent, root, 0);
        this.messageEdit = messageEdit;
        this.plusImage = plusImage;
        this.sendImage = sendImage;
    }
}
