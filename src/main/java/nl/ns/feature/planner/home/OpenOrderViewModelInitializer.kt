/*
 * Works as a `() -> OpenOrderViewModel` initializer. When invoked, it asks Koin for the
 * OpenOrderViewModel held in the activity's ViewModelStore, together with the activity's creation
 * extras and Koin scope.
 */
package nl.ns.feature.planner.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import nl.ns.component.tickets.openorder.OpenOrderViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class OpenOrderViewModelInitializer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> ParametersHolder)?,
) : () -> OpenOrderViewModel {
    /**
     * The opt-in is required because resolveViewModel is marked as internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): OpenOrderViewModel {
        val viewModelStore = activity.viewModelStore
        // When extrasProducer is null, the activity's default creation extras are used.
        val creationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // Parameters are handed over as the producer function, not as its result.
        return resolveViewModel(
            OpenOrderViewModel::class,
            viewModelStore,
            extras = creationExtras,
            qualifier = qualifier,
            scope = scope,
            parameters = parametersProducer,
        )
    }
}
