package app.chat.observers;

import app.binding2.ChatBinding;

import reflect.DelegatedProperty;

import com.tortario.qandateacher.presentation.chat.ChatActivity;

/**
 * Runs later on the view's message queue and applies the stored position to the list.
 */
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
        // The position is the item count captured when the task was posted, not re-read at run
        // time.
        int i = this.position;
        DelegatedProperty<Object>[] properties = ChatActivity.delegatedProperties;
        ChatBinding chatBinding = chatActivity.binding;
        chatBinding.recyclerView.d0(i);
    }
}
