/*
 * Helpers for creating view bindings: fragments get a delegate that wraps the factory, and
 * activities get a lazy binding built from their own inflater on first access.
 */
package nl.ns.android.util.extensions

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import nl.ns.component.common.legacy.ui.util.extensions.FragmentViewBindingDelegate
import kotlin.LazyThreadSafetyMode

fun <T : ViewBinding> Fragment.fragmentViewBinding(viewBindingFactory: (View) -> T) = FragmentViewBindingDelegate(this, viewBindingFactory)

fun <T : ViewBinding> AppCompatActivity.viewBinding(bindingInflater: (LayoutInflater) -> T) =
    lazy(LazyThreadSafetyMode.NONE) {
        bindingInflater.invoke(layoutInflater)
    }
