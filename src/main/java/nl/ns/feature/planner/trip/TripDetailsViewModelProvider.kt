/*
 * Lazily obtains TripDetailsViewModel via Koin's resolveViewModel, in the store of a
 * producer-supplied owner, using the fragment's Koin scope and creation extras from an optional
 * producer or the fragment's defaults.
 */
package nl.ns.feature.planner.trip

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class TripDetailsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<*>,
    private val extrasProducer: Function0<*>?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    /**
     * Casts throw unless the owner is a ViewModelStoreOwner; a missing extras producer or null
     * extras falls back to defaultViewModelCreationExtras; no key is passed.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel = resolveViewModel(
        TripDetailsViewModel::class,
        (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore,
        null,
        extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        fragment.getKoinScope(),
        parameters
    )
}
