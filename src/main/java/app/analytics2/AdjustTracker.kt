/*
 * Tracker that reports an event to Adjust under the event's token, attaching each parameter as a
 * callback parameter, and then logs the event through Timber.
 */
package app.analytics2

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import tracking.AdjustEvent2
import tracking.Tracker
import javax.inject.Inject
import timber.log.Timber

class AdjustTracker @Inject constructor() : Tracker() {
    override fun trackEvent(event: AdjustEvent2, params: Map<String, String>) {
        val adjustEvent = AdjustEvent(event.token)
        params.forEach { (key, value) ->
            adjustEvent.addCallbackParameter(key, value)
        }
        Adjust.trackEvent(adjustEvent)

        Timber.d("Adjust logEvent eventName: ${event.name} params: ${params.toList()} revenue: ${0}")
    }
}
