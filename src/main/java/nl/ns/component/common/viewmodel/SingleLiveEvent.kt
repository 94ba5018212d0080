package nl.ns.component.common.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class SingleLiveEvent<T> : MutableLiveData<T>() {
    // set on each new value, cleared once an observer has been notified
    private val pending = AtomicBoolean(false)
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) Timber.w("Multiple observers registered but only one will be notified of changes.")

        // Every observer is wrapped around the same pending flag, so only the first one to see a
        // new value is notified.
        super.observe(owner, PendingObserver(pending, observer))
    }

    /**
     * Equals the observer it wraps (and any wrapper of that observer), so removeObserver with the
     * caller's observer finds and removes this wrapper, and observing the same observer again with
     * the same owner adds no second wrapper.
     */
    private class PendingObserver<T>(
        private val pending: AtomicBoolean,
        private val observer: Observer<in T>,
    ) : Observer<T> {
        override fun onChanged(value: T) {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }

        override fun equals(other: Any?): Boolean =
            other === this || other === observer || (other is PendingObserver<*> && other.observer === observer)

        override fun hashCode(): Int = observer.hashCode()
    }
    @MainThread
    override fun setValue(t: T?) {
        // The flag must be set before dispatch, because super.setValue notifies active observers
        // synchronously.
        pending.set(true)
        super.setValue(t)
    }

    companion object {
        /**
         * Lets a Unit event be fired as event() without passing a value.
         */
        operator fun SingleLiveEvent<Unit>.invoke() {
            value = Unit
        }
    }
}
