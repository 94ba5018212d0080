/*
 * Binds an already inflated fragment view to the generated FragmentAutoSuggestBinding, as a
 * function object taking the view.
 */
package nl.ns.android.activity.autosuggest

import android.view.View
import nl.ns.spaghetti.databinding.FragmentAutoSuggestBinding

private object AutoSuggestFragmentBinding : Function1<View, FragmentAutoSuggestBinding> {

    override fun invoke(view: View): FragmentAutoSuggestBinding {
        return FragmentAutoSuggestBinding.bind(view)
    }
}
