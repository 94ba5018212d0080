/*
 * Retrieves the TravelPlannerViewModel through Koin, keeping it in the activity's ViewModelStore
 * so that repeated resolutions within that store share one instance. The activity provides the
 * store, the default creation extras and the Koin scope. The opt-in covers the internal
 * getKoinScope call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.feature.planner.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Resolves the [TravelPlannerViewModel] from the activity's ViewModelStore using its Koin scope.
 * Falls back to the activity's default creation extras when none are supplied.
 */
class ResolveTravelPlannerViewModel(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val creationExtras: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    /**
     * The declared return type is ViewModel, so callers must cast to TravelPlannerViewModel.
     */
    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // A caller's extras lambda is evaluated on each call; absent that, the activity defaults
        // apply.
        val extras = creationExtras?.invoke() ?: activity.defaultViewModelCreationExtras
        val koinScope = activity.getKoinScope()
        // A stored instance keyed by class and qualifier is reused; otherwise Koin constructs it
        // using the parameters.
        return resolveViewModel(
            TravelPlannerViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
