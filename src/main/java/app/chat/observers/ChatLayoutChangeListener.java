/*
 * Layout listener for the chat screen. When the view's bottom edge moves up while the message
 * field has focus, it posts a smooth scroll to the list's item count.
 */
package app.chat.observers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ChatBinding;


import com.tortario.qandateacher.presentation.chat.ChatActivity;

public final class ChatLayoutChangeListener implements View.OnLayoutChangeListener {
    public final ChatActivity activity;

    public ChatLayoutChangeListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        final ChatActivity chatActivity = this.activity;
        // When the layout shrinks while typing, keep the last message in view
        if (oldBottom > bottom) {
            ChatBinding chatBinding = chatActivity.getBinding();
            if (chatBinding.layoutChatKeyboard.messageEdit.hasFocus()) {
                ChatBinding chatBinding2 = chatActivity.getBinding();
                RecyclerView.Adapter adapter = chatBinding2.recyclerView.getAdapter();
                // A missing adapter counts as zero items, so no scroll is posted.
                final int itemCount = adapter != null ? adapter.getItemCount() : 0;
                if (itemCount > 0) {
                    ChatBinding chatBinding3 = chatActivity.getBinding();
                    // Posting runs the scroll after the current layout pass rather than inside
                    // this callback.
                    chatBinding3.recyclerView.post(new ScrollToPositionTask(chatActivity, itemCount));
                }
            }
        }
    }
}
