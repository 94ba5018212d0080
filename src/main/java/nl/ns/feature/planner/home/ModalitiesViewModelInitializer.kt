/*
 * Resolves the ModalitiesViewModel for an activity through Koin each time it is invoked, so an
 * instance can be handed wherever a `() -> ModalitiesViewModel` initializer is expected. The view
 * model lives in the activity's ViewModelStore.
 */
package nl.ns.feature.planner.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import nl.ns.component.planner.modality.viewstate.ModalitiesViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ModalitiesViewModelInitializer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> ParametersHolder)?,
) : () -> ModalitiesViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ModalitiesViewModel {
        val viewModelStore = activity.viewModelStore
        // Extras from the caller take precedence. A null producer falls back to the activity's
        // default creation extras.
        val creationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // parametersProducer is passed as the function itself rather than invoked here. The store
        // is the activity's, so the instance is shared with other users of that store.
        return resolveViewModel(
            ModalitiesViewModel::class,
            viewModelStore,
            extras = creationExtras,
            qualifier = qualifier,
            scope = scope,
            parameters = parametersProducer,
        )
    }
}
