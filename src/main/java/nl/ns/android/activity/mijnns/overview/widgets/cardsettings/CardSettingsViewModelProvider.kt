/*
 * Builds the CardSettingsViewModel when invoked as a function, so it can back a lazy delegate. It
 * reads the view model store from the widget host when the fragment's activity is a
 * WidgetHostActivity, and from the activity's own store otherwise. Fragments that resolve from the
 * same store and qualifier therefore get one shared instance.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.android.activity.mijnns.overview.widgets.cardsettings

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import nl.ns.component.widgets.mijnns.koin.WidgetHostActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [CardSettingsViewModel] from the widget host's view model store when the activity
 * is a [WidgetHostActivity], otherwise from the activity's own store.
 */
internal class CardSettingsViewModelProvider(
    private val fragment: Fragment,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: ParametersDefinition? = null,
    private val qualifier: Qualifier? = null,
) : () -> CardSettingsViewModel {
    /**
     * This must run only after the fragment is attached, because requireActivity throws before
     * that.
     */
    override fun invoke(): CardSettingsViewModel {
        val activity = fragment.requireActivity()

        val viewModelStore = when (activity) {
            is WidgetHostActivity -> activity.widgetsViewModelStore
            else -> activity.viewModelStore
        }

        // Extras from the caller win; if no producer was given, the activity's default creation
        // extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

        // Koin creates or reuses the model in the chosen store, using the activity's Koin scope
        // and passing the parameters and qualifier through.
        return resolveViewModel(
            CardSettingsViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters,
        )
    }
}
