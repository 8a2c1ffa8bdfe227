/*
 * Click listener that ignores every click and does nothing with the view.
 */
package app.activity;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
  @Override
  public final void onClick(final View it) {
  }
}
