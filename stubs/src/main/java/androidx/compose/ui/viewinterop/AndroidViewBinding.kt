// Stand-in for androidx.compose.ui:ui-viewbinding, not that library's code.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

/**
 * Shows the layout of a ViewBinding in Compose: [factory] inflates it once, [update] runs on the
 * binding after inflation and on every recomposition. Fragments that the layout's
 * FragmentContainerViews host are removed when the layout leaves the composition.
 */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    val holder = remember { BindingHolder<T>() }
    AndroidView(
        factory = { context ->
            factory(LayoutInflater.from(context), FrameLayout(context), false)
                .also { holder.binding = it }
                .root
        },
        modifier = modifier,
        onRelease = { root -> removeFragments(root) },
        update = { holder.binding?.update() },
    )
}

private class BindingHolder<T : ViewBinding> {
    var binding: T? = null
}

private fun removeFragments(view: View) {
    if (view is FragmentContainerView) {
        val fragment = view.getFragment<Fragment?>()
        if (fragment != null && !fragment.parentFragmentManager.isStateSaved) {
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()
        }
    }
    if (view is ViewGroup) {
        for (index in 0 until view.childCount) removeFragments(view.getChildAt(index))
    }
}
