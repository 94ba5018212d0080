/*
 * Obtains TransactionsWidgetViewModel via Koin's resolveViewModel, storing it in the activity's
 * ViewModelStore and resolving definitions from the activity's Koin scope with the nullable
 * qualifier and parameter producer.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.android.ui.mijnns

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import nl.ns.component.widgets.mijnns.transactions.TransactionsWidgetViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class ResolveTransactionsWidgetViewModel(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> TransactionsWidgetViewModel {
    /**
     * A supplied extrasProducer is called on every invoke; a null one falls back to the activity's
     * defaultViewModelCreationExtras.
     */
    override fun invoke(): TransactionsWidgetViewModel = resolveViewModel(
        vmClass = TransactionsWidgetViewModel::class,
        viewModelStore = activity.viewModelStore,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parameters,
    )
}
