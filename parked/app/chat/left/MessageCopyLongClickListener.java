package app.chat.left;

import android.view.View;
import android.widget.TextView;

import app.chat.Message;
import app.chat.MessageText;
import app.ui.click.CarouselAdapter;

/**
 * Passes a left message's text and content view to the holder's long-click listener. The message
 * must be a MessageText or the cast throws.
 */
public final class MessageCopyLongClickListener implements View.OnLongClickListener {
    public final LeftChatViewHolder holder;
    public final Message message;

    @Override
    public final boolean onLongClick(View view) {
        LeftChatViewHolder holder = this.holder;
        Message message = this.message;
        CarouselAdapter.TextLongClickListener listener = holder.textLongClickListener;
        TextView content = holder.binding.txtvContent;
        listener.onTextLongClick(content, ((MessageText) message).text);
        // The long click is left unconsumed.
        return false;
    }

    public MessageCopyLongClickListener(LeftChatViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }
}
