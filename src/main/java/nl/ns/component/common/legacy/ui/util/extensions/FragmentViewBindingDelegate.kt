/*
 * A property delegate that makes a ViewBinding from the fragment's current view through the given
 * factory. The binding is cached until the view lifecycle is destroyed, so one fragment instance
 * can bind several successive views.
 */
package nl.ns.component.common.legacy.ui.util.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first access and drops the binding when the view is destroyed.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBindingFactory: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A cached binding is returned as is; the observer below is added only on the miss that
        // creates a binding.
        binding?.let { return it }
        // viewLifecycleOwner throws while the fragment has no view, so the property must be read
        // between onCreateView and onDestroyView.
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Clearing here makes the first access after the view is recreated bind the new
                // view rather than the destroyed one.
                binding = null
            }
        })
        return viewBindingFactory(fragment.requireView()).also { binding = it }
    }
}
