/*
 * Wraps a one-argument Kotlin function as a LiveData Observer that passes every changed value
 * straight to that function.
 */
package nl.ns.component.widgets.mijnns.compose.parkandride

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer
internal class FunctionObserverAdapter(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {

    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping an equal function; hashCode
     * uses that same function, so equal adapters hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun getFunctionDelegate() = this.function

    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(t: Any?) {
        function(t)
    }
}
