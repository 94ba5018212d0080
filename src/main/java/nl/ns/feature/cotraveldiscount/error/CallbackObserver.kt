/*
 * Adapts a plain function into a LiveData Observer that passes each value on to it; equality and
 * hashing follow the wrapped function's own equality.
 */
package nl.ns.feature.cotraveldiscount.error

import androidx.lifecycle.Observer

internal class CallbackObserver<T>(private val function: (T) -> Any?) : Observer<T> {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is CallbackObserver<*>)
            return function == other.function
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
