/*
 * Adapts a Kotlin function to a lifecycle Observer, passing every onChanged value straight to it.
 * Equality and hash come from the wrapped function, so two wrappers around one function compare
 * equal, as does any other Observer that is a FunctionAdapter with that delegate.
 */
package nl.ns.component.widgets.mijnns.compose.emv

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionAdapterObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode() = functionDelegate.hashCode()
}
