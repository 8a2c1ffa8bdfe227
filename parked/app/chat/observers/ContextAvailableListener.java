/*
 * Runs when the owning HiltChatActivity gets a context and hands that activity to its generated
 * component. The component is cast to ChatActivityCallback and the owner's injected flag guards
 * the call.
 */
package app.chat.observers;

import android.content.Context;

import contextaware.ContextListener;

import com.tortario.qandateacher.presentation.chat.ChatActivity;

public final class ContextAvailableListener implements ContextListener {
    public final HiltChatActivity owner;

    public ContextAvailableListener(HiltChatActivity hiltChatActivity) {
        this.owner = hiltChatActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltChatActivity hiltChatActivity = this.owner;
        // Inject the activity only once
        if (!hiltChatActivity.injected) {
            // The flag is set before the callback, so if onChatActivityReady throws, later context
            // events still skip it and no retry happens.
            hiltChatActivity.injected = true;
            ((ChatActivityCallback) hiltChatActivity.generatedComponent()).onChatActivityReady((ChatActivity) hiltChatActivity);
        }
    }
}
