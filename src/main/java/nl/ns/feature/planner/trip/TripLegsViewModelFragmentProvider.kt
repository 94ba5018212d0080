package nl.ns.feature.planner.trip

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

/**
 * Supplies the fragment itself as the ViewModel store owner for TripLegsViewModel.
 */
class TripLegsViewModelFragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
