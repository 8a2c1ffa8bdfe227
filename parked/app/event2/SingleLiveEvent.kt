package app.event2

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.h0_2
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : h0_2<T>() {
    private val TAG = "SingleLiveEvent"
    private val pending = AtomicBoolean(false)

    override fun e(owner: LifecycleOwner, observer: Observer<in T>) {
        if (c > 0) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // The first observer to clear pending gets the value; any other observer skips it.
        super.e(owner) {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }

    override fun k(t: T) {
        // Set before passing the value on so the wrapped observer sees it as pending.
        pending.set(true)
        super.k(t)
    }
}
