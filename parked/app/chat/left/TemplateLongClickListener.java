/*
 * Routes a long-press to the owning view holder's text long-click listener, passing the holder's
 * content TextView and a string; kind decides how first and second are cast and where that string
 * comes from.
 */
package app.chat.left;

import android.view.View;
import android.widget.TextView;

import app.chat.Message;
import app.chat.MessageText;
import app.ui.click.CarouselAdapter;

import chat.template2.ChatTemplateButtons;

/** Long-click on a template button (kind 0) or on a right-side message bubble (any other kind). */
public final class TemplateLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Both branches return false, so the long click is reported as not consumed; a first and
     * second that do not match kind throw ClassCastException.
     */
    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                {
                    ChatTemplateButtons buttons = (ChatTemplateButtons) this.first;
                    TemplateViewHolder holder = (TemplateViewHolder) this.second;
                    String text = buttons.text;
                    // A button with null text produces no callback at all.
                    if (text != null) {
                        CarouselAdapter.TextLongClickListener listener = holder.textLongClickListener;
                        TextView content = holder.binding.txtvContent;
                        listener.onTextLongClick(content, text);
                    }
                    return false;
                }
            default:
                {
                    RightMessageViewHolder holder = (RightMessageViewHolder) this.first;
                    Message message = (Message) this.second;
                    CarouselAdapter.TextLongClickListener listener = holder.textLongClickListener;
                    TextView content = holder.binding.txtvContent;
                    // The message must be a MessageText or this cast throws.
                    listener.onTextLongClick(content, ((MessageText) message).text);
                    return false;
                }
        }
    }

    public TemplateLongClickListener(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
