/*
 * Click handler that forwards a stored message, reply token and JSON extras to the chat callbacks'
 * onReplyClick.
 */
package app.chat.observers;

import android.view.View;

import json.JsonValue;

import com.tortario.qandateacher.presentation.chat.ChatActivity.Callbacks;

public final class ReplyClickListener implements View.OnClickListener {
    public final Callbacks owner;
    public final String message;
    public final JsonValue extras;
    public final String replyToken;

    public ReplyClickListener(Callbacks callbacks, String str, JsonValue jsonValue, String str2) {
        this.owner = callbacks;
        this.message = str;
        this.extras = jsonValue;
        this.replyToken = str2;
    }

    @Override
    public final void onClick(View view) {
        Callbacks callbacks = this.owner;
        String str = this.message;
        JsonValue jsonValue = this.extras;
        String str2 = this.replyToken;
        // Argument order differs from the constructor: the token goes second and the extras last.
        callbacks.onReplyClick(str, str2, jsonValue);
    }
}
