/*
 * Obtains MijnNsViewModel through Koin's resolveViewModel against the activity's ViewModelStore,
 * so the instance is kept in that store, using the activity's Koin scope and the optional
 * qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.android.ui.mijnns

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class ResolveMijnNsViewModel(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> MijnNsViewModel {
    /**
     * Extras come from extrasProducer when given; when it is null, the activity's
     * defaultViewModelCreationExtras are used.
     */
    override fun invoke(): MijnNsViewModel = resolveViewModel(
        vmClass = MijnNsViewModel::class,
        viewModelStore = activity.viewModelStore,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parameters,
    )
}
