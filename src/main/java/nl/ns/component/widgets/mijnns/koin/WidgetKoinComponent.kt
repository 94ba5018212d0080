package nl.ns.component.widgets.mijnns.koin

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Lazily resolves a ViewModel via Koin from this Activity, stored in the widget store when the
 * Activity is a [WidgetHostActivity] and in its own store otherwise.
 */
@MainThread
inline fun <reified T : ViewModel> ComponentActivity.widgetViewModel(
    qualifier: Qualifier? = null,
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        resolveWidgetViewModel(
            activity = this,
            extrasProducer = extrasProducer,
            parameters = parameters,
            qualifier = qualifier,
        )
    }

/**
 * Lazy variant of [widgetViewModel] for property-delegate use, resolved through the
 * Fragment's host Activity on first access.
 */
@MainThread
inline fun <reified T : ViewModel> Fragment.widgetViewModel(
    qualifier: Qualifier? = null,
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> {
    // NONE skips synchronisation; safe only because access is confined to the main thread per
    // @MainThread.
    return lazy(LazyThreadSafetyMode.NONE) {
        // requireActivity runs on first access, not at declaration, so the property may be
        // declared before the fragment is attached but throws if read while detached.
        val activity = requireActivity()
        resolveWidgetViewModel(
            activity = activity,
            extrasProducer = extrasProducer,
            parameters = parameters,
            qualifier = qualifier,
        )
    }
}

/**
 * Shared resolver for all widgetViewModel variants; it resolves immediately on each call, so
 * caching comes only from the store.
 */
@MainThread
@OptIn(KoinInternalApi::class)
inline fun <reified T : ViewModel> resolveWidgetViewModel(
    activity: ComponentActivity,
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition?,
    qualifier: Qualifier?,
): T {
    // The store decides ViewModel sharing: in a WidgetHostActivity every widget and fragment of
    // that activity gets the same instance per type and qualifier, kept apart from ViewModels in
    // the activity's own store.
    val store = if (activity is WidgetHostActivity) activity.widgetsViewModelStore else activity.viewModelStore
    // A supplied extrasProducer replaces the activity's default extras entirely rather than adding
    // to them.
    val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    return resolveViewModel(
        T::class,
        store,
        extras = extras,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parameters,
    )
}

/**
 * Lazy variant of [widgetViewModel] for property-delegate use.
 *
 * Defers resolution until first access, then caches. Requires [context] to be the
 * hosting [ComponentActivity]; otherwise the returned [Lazy] throws on access.
 */
@MainThread
inline fun <reified T : ViewModel> widgetViewModel(
    context: Context,
    qualifier: Qualifier? = null,
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> =
    if (context is ComponentActivity) {
        // Resolved once, then cached by the Lazy; later calls on the delegate reuse the same
        // instance.
        lazy(LazyThreadSafetyMode.NONE) {
            resolveWidgetViewModel(
                activity = context,
                extrasProducer = extrasProducer,
                parameters = parameters,
                qualifier = qualifier,
            )
        }
    } else {
        // The check runs eagerly, but the failure is deferred to first access so a delegate can
        // still be declared with any context.
        lazy {
            error("Context is not a ComponentActivity, cannot resolve widgetViewModel")
        }
    }
