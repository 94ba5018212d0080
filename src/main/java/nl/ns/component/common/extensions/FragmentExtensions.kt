/*
 * Observes LiveData on the fragment's view lifecycle, so observation ends when its view is
 * destroyed.
 */
package nl.ns.component.common.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

public fun <T> Fragment.observe(liveData: LiveData<T>, onChanged: (T) -> Unit) {
    liveData.observe(this.viewLifecycleOwner) { onChanged.invoke(it) }
}
