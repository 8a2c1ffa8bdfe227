/*
 * Ignores the received value and notifies the stored event's listener. The event must be a
 * WebBridge.Event.Complete, or the cast throws.
 */
package webcallback;

import android.webkit.ValueCallback;

public final class EventValueCallback implements ValueCallback {
    public final WebBridge.Event event;

    public EventValueCallback(WebBridge.Event event) {
        this.event = event;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        WebBridge.Event event = this.event;
        ((WebBridge.Event.Complete) event).listener.onComplete();
    }
}
