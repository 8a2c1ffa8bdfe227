/*
 * Runnable that smooth-scrolls the chat activity's message list to a position fixed at
 * construction. ChatLayoutChangeListener posts it to the list.
 */
package app.chat.observers;

import app.binding2.ChatBinding;


import com.tortario.qandateacher.presentation.chat.ChatActivity;

public final class ScrollToPositionTask implements Runnable {
    public final ChatActivity activity;
    public final int position;

    public ScrollToPositionTask(ChatActivity chatActivity, int i) {
        this.activity = chatActivity;
        this.position = i;
    }

    @Override
    public final void run() {
        ChatActivity chatActivity = this.activity;
        int i = this.position;
        // The binding is fetched when the task runs, not when it is built, so the task scrolls the
        // list bound at that moment.
        ChatBinding chatBinding = chatActivity.getBinding();
        chatBinding.recyclerView.smoothScrollToPosition(i);
    }
}
