/*
 * Click listener that stores a callback plus a query, extras and a reply token, and on each click
 * forwards them to the callback's onPostbackClicked.
 */
package app.activity;

import android.view.View;

import app.ui.click.ButtonTemplateAdapter;

import kotlinx.serialization.json.JsonObject;

public final class ReplyClickListener implements View.OnClickListener {
  public final ButtonTemplateAdapter.Callback listener;

  public final String query;

  public final JsonObject extras;

  public final String replyToken;

  @Override
  public final void onClick(final View it) {
    // The call passes query, replyToken, extras, which differs from the constructor's order of
    // query, extras, replyToken.
    listener.onPostbackClicked(query, replyToken, extras);
  }

  public ReplyClickListener(ButtonTemplateAdapter.Callback listener, String query,
      JsonObject extras, String replyToken) {
    super();
    this.listener = listener;
    this.query = query;
    this.extras = extras;
    this.replyToken = replyToken;
  }
}
