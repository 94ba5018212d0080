package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen

import androidx.lifecycle.Observer

// Wraps a function as a LiveData observer; equality follows the wrapped function
internal class PrijzenCardObserver<ResourceType>(
    private val function: (ResourceType) -> Unit
) : Observer<ResourceType> {

    override fun onChanged(value: ResourceType) = function(value)

    /**
     * Two observers wrapping the same function instance are equal, so removing a freshly wrapped
     * observer matches the registered one.
     */
    override fun equals(other: Any?): Boolean =
        other is PrijzenCardObserver<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
