package nl.ns.android.activity.vertrektijden.v5

import androidx.lifecycle.ViewModel

/**
 * View model of [StationDetailsActivity]; the screen keeps its state in its views and mediators.
 */
class StationDetailsViewModel : ViewModel()
