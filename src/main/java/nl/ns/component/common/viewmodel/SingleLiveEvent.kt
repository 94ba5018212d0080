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
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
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
