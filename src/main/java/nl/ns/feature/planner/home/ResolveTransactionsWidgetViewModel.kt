/*
 * Resolves a TransactionsWidgetViewModel by combining the activity's ViewModelStore with its Koin
 * scope. The store decides whether an instance already exists, and Koin builds a new one
 * otherwise. Because the store and extras are read inside invoke, nothing about the activity is
 * captured until the resolver is called. The opt-in permits the internal getKoinScope call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.feature.planner.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import nl.ns.component.widgets.mijnns.transactions.TransactionsWidgetViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Resolves the [TransactionsWidgetViewModel] from the activity's ViewModelStore using its Koin scope.
 * Falls back to the activity's default creation extras when none are supplied.
 */
class ResolveTransactionsWidgetViewModel(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val creationExtras: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    /**
     * The result is typed as ViewModel, so callers cast it to TransactionsWidgetViewModel.
     */
    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // A null creationExtras lambda falls back to the activity's default extras.
        val extras = creationExtras?.invoke() ?: activity.defaultViewModelCreationExtras
        val koinScope = activity.getKoinScope()
        // Different qualifiers yield separate stored instances; the parameters only reach the
        // definition when an instance is built.
        return resolveViewModel(
            TransactionsWidgetViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
