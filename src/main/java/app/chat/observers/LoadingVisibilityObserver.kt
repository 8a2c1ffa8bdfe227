/*
 * Shows the activity's network error dialog when given true; false does nothing here.
 */
package app.chat.observers

import com.tortario.qandateacher.presentation.chat.ChatActivity

class LoadingVisibilityObserver(private val activity: ChatActivity) : Function1<Boolean, Unit> {
  override fun invoke(show: Boolean) {
    if (show) activity.networkErrorDialog.show()
  }
}
