/*
 * A LiveData that delivers each set value once. setValue raises a pending flag, and the observer
 * wrapper clears it before forwarding, so a value is not delivered again when an observer
 * resubscribes.
 */
package nl.ns.cardscanner.firebase.generic

import android.util.Log

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    @MainThread
    fun call() {
        // Emits null as an event with no payload, so observers must accept null.
        value = null
    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Each observer gets its own wrapper, but the first wrapper whose compareAndSet succeeds
        // consumes the value, and the others skip it.
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag must be raised before super.setValue, because that call dispatches to active
        // observers.
        pending.set(true)
        super.setValue(t)
    }
}
