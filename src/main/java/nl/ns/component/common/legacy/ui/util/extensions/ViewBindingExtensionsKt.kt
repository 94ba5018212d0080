/*
 * Delegates for view binding: fragments bind an existing view through a factory, and activities
 * inflate their binding lazily.
 */
@file:JvmName("ViewBindingExtensionsKt")

package nl.ns.component.common.legacy.ui.util.extensions

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** Creates a delegate that binds the fragment's view with [viewBindingFactory] */
fun <T : ViewBinding> Fragment.fragmentViewBinding(
    viewBindingFactory: (View) -> T
) = FragmentViewBindingDelegate(this, viewBindingFactory)

fun <T : ViewBinding> AppCompatActivity.viewBinding(
    bindingInflater: (LayoutInflater) -> T
) = lazy(LazyThreadSafetyMode.NONE) {
    bindingInflater.invoke(layoutInflater)
}
