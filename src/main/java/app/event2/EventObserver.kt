/*
 * Observer for LiveData of Event that runs the callback only with content not yet read.
 */
package app.event2

import androidx.lifecycle.Observer

class EventObserver<T>(private val onUnhandledContent: (T) -> Unit) : Observer<Event<T>> {

    override fun onChanged(event: Event<T>) {
        event.getContent()?.let { content -> onUnhandledContent(content) }
    }
}
