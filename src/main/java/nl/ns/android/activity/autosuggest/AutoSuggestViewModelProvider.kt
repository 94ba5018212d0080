/*
 * Resolves the SearchViewModel through Koin for a fragment. The store comes from the owner
 * producer, the creation extras from the extras producer or the fragment's defaults, and the
 * dependencies from the fragment's Koin scope.
 */
package nl.ns.android.activity.autosuggest

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import nl.ns.feature.search.SearchViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class AutoSuggestViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SearchViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): SearchViewModel {
        // The owner producer is called on each invoke, so the store used, and thus the instance
        // reused, follows whichever owner it returns.
        val viewModelStore = ownerProducer().viewModelStore
        // Fall back to the fragment's default extras when none are produced
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The store keeps the resolved view-model, so later calls with the same store and
        // qualifier get that instance instead of building a new one.
        return resolveViewModel(
            vmClass = SearchViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
