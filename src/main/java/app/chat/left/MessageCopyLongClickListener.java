/*
 * Forwards a long-press on a left-side chat message to the holder's callback as a text click, with
 * the content TextView and the message's text.
 */
package app.chat.left;

import android.view.View;
import android.widget.TextView;

import app.chat.Message;
import app.chat.MessageText;

public final class MessageCopyLongClickListener implements View.OnLongClickListener {
    public final LeftChatViewHolder holder;
    public final Message message;

    @Override
    public final boolean onLongClick(View view) {
        LeftChatViewHolder holder = this.holder;
        Message message = this.message;
        TextView content = holder.getBinding().contentText;
        // The message must be a MessageText; returning false leaves the long click unconsumed.
        holder.getCallback().onTextClicked(content, ((MessageText) message).getText());
        return false;
    }

    public MessageCopyLongClickListener(LeftChatViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }
}
