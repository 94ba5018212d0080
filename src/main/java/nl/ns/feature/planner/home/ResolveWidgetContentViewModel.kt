/*
 * Provides a WidgetContentViewModel resolved by Koin but owned by the activity's ViewModelStore,
 * so its lifetime matches the activity's ViewModels rather than a Koin definition. Each invoke
 * reads the store, the extras and the Koin scope from the activity at that moment. The opt-in is
 * needed for the internal getKoinScope call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.feature.planner.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import nl.ns.feature.planner.home.components.widget.WidgetContentViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Resolves the [WidgetContentViewModel] from the activity's ViewModelStore using its Koin scope.
 * Falls back to the activity's default creation extras when none are supplied.
 */
class ResolveWidgetContentViewModel(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val creationExtras: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    /**
     * Returns a plain ViewModel; a cast to WidgetContentViewModel is needed at the call site.
     */
    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // Explicit extras from the caller replace the activity's defaultViewModelCreationExtras
        // entirely.
        val extras = creationExtras?.invoke() ?: activity.defaultViewModelCreationExtras
        val koinScope = activity.getKoinScope()
        // Koin only invokes the definition, with the parameters, when the store lacks an instance
        // for this class and qualifier.
        return resolveViewModel(
            WidgetContentViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
