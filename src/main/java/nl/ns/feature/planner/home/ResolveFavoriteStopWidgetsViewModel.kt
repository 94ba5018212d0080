/*
 * Obtains a FavoriteStopWidgetsViewModel through Koin but stores it in the activity's
 * ViewModelStore, so the instance follows the activity's ViewModel lifetime instead of Koin's. The
 * activity supplies three things: the store, the fallback creation extras and the Koin scope used
 * to build the ViewModel. The opt-in is needed because getKoinScope is internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.feature.planner.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import nl.ns.feature.planner.home.components.widget.card.stops.FavoriteStopWidgetsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Resolves the [FavoriteStopWidgetsViewModel] from the activity's ViewModelStore using its Koin scope.
 * Falls back to the activity's default creation extras when none are supplied.
 */
class ResolveFavoriteStopWidgetsViewModel(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val creationExtras: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    /**
     * Declared as returning ViewModel, so callers must cast to FavoriteStopWidgetsViewModel.
     */
    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // The extras lambda runs on every call; without it, the activity's default extras are
        // used.
        val extras = creationExtras?.invoke() ?: activity.defaultViewModelCreationExtras
        val koinScope = activity.getKoinScope()
        // An existing instance in the store for this class and qualifier is returned as is, so the
        // parameters are only used when a new one must be created.
        return resolveViewModel(
            FavoriteStopWidgetsViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
