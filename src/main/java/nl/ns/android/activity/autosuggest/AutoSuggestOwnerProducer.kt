/*
 * Supplies the same fragment as owner on every invocation.
 */
package nl.ns.android.activity.autosuggest

import androidx.fragment.app.Fragment

private class AutoSuggestOwnerProducer(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
