/*
 * Hook a generated component implements to receive the chat activity once its context exists.
 */
package app.chat.observers;

import com.tortario.qandateacher.presentation.chat.ChatActivity;

public interface ChatActivityCallback {
    void onChatActivityReady(ChatActivity chatActivity);
}
