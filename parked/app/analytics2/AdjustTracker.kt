package app.analytics2

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import tracking.AdjustEvent2
import tracking.Tracker

class AdjustTracker : Tracker() {
    override fun trackEvent(event: AdjustEvent2, params: Map<String, String>) {
        // The event token identifies the event. Every param is attached as a callback parameter.
        val adjustEvent = AdjustEvent(event.token)
        params.forEach { (key, value) ->
            adjustEvent.addCallbackParameter(key, value)
        }
        Adjust.trackEvent(adjustEvent)

        iu.a_2.a.a("Adjust logEvent eventName: ${event.name} params: ${params.toList()} revenue: ${0}")
    }
}
