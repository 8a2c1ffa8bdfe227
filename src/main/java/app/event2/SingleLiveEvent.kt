/*
 * LiveData that delivers each value set through setValue at most once. setValue raises a shared
 * pending flag, and the wrapper registered in observe clears it before forwarding. A value is then
 * not redelivered when an observer becomes active again.
 */
package app.event2

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val TAG = "SingleLiveEvent"
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner) {
            // compareAndSet lets only the first wrapper to run take the value, so any other
            // observer misses it.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }

    override fun setValue(t: T) {
        pending.set(true)
        super.setValue(t)
    }
}
