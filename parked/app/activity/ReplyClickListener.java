package app.activity;

import android.view.View;

import com.tortario.qandateacher.presentation.ContactActivity;

import model.JsonValue;

public final class ReplyClickListener implements View.OnClickListener {
  public final ContactActivity.PostbackListener listener;

  public final String query;

  public final JsonValue extras;

  public final String replyToken;

  @Override
  public final void onClick(final View it) {
    listener.onPostbackClicked(query, replyToken, extras);
  }

  public ReplyClickListener(ContactActivity.PostbackListener listener, String query,
      JsonValue extras, String replyToken) {
    super();
    this.listener = listener;
    this.query = query;
    this.extras = extras;
    this.replyToken = replyToken;
  }
}
