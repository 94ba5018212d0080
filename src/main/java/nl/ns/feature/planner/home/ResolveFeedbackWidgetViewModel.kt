/*
 * Fetches a FeedbackWidgetViewModel through Koin while holding it in the activity's
 * ViewModelStore, so it survives for as long as the activity keeps its ViewModels. The creation
 * extras, the store and the Koin scope all come from the activity, and are read on each invoke.
 * The file opts into internal Koin API for getKoinScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.feature.planner.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import nl.ns.feature.planner.home.components.widget.card.feedback.FeedbackWidgetViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Resolves the [FeedbackWidgetViewModel] from the activity's ViewModelStore using its Koin scope.
 * Falls back to the activity's default creation extras when none are supplied.
 */
class ResolveFeedbackWidgetViewModel(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val creationExtras: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    /**
     * Returns the base ViewModel type, so the result needs a cast to FeedbackWidgetViewModel.
     */
    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // Caller-supplied extras win; otherwise the activity's defaultViewModelCreationExtras feed
        // creation.
        val extras = creationExtras?.invoke() ?: activity.defaultViewModelCreationExtras
        val koinScope = activity.getKoinScope()
        // Koin creates the instance only when the store lacks one for this class and qualifier;
        // otherwise the stored one comes back.
        return resolveViewModel(
            FeedbackWidgetViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
