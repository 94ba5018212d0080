/*
 * Koin module that wires the feedback feature. It provides a navigation manager built for a given
 * activity, a shared KtoPreferences backed by a named key-value store, factories for the feedback
 * URL use case and view model, and two push-message handlers. Both handlers are bound to
 * RemoteMessageHandler.
 */
package nl.ns.feature.feedback.di

import androidx.activity.ComponentActivity
import nl.ns.component.navigation.manager.FeedbackNavigationManager
import nl.ns.feature.feedback.kto.domain.KtoPreferencesImpl
import nl.ns.feature.feedback.kto.domain.usecase.GetFeedbackUrl
import nl.ns.feature.feedback.kto.domain.usecase.GetFeedbackUrlImpl
import nl.ns.feature.feedback.kto.ui.FeedbackKtoViewModel
import nl.ns.feature.feedback.navigation.FeedbackNavigationManagerImpl
import nl.ns.feature.feedback.pushmessaging.KtoFeedbackRemoteMessageHandler
import nl.ns.feature.feedback.pushmessaging.QualtricsRemoteMessageHandler
import nl.ns.framework.pushmessaging.RemoteMessageHandler
import nl.ns.framework.storage.KeyValueStore
import nl.ns.lib.ehijr.domain.KtoPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val feedbackFeatureModule: Module = module {
    // Each request creates a new instance, and the caller must pass the ComponentActivity as a
    // parameter.
    factory<FeedbackNavigationManager> { (activity: ComponentActivity) ->
        FeedbackNavigationManagerImpl(activity)
    }
    // A single instance is shared by every consumer, including the KTO message handler below;
    // resolution fails if no KeyValueStore is registered under this name.
    single<KtoPreferences> { KtoPreferencesImpl(get<KeyValueStore>(qualifier = named("TRAVELPLANNER_PREFS_STORAGE"))) }
    // The nine dependencies are resolved by type in constructor order.
    factory<GetFeedbackUrl> { GetFeedbackUrlImpl(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { (params: FeedbackKtoViewModel.Params) -> FeedbackKtoViewModel(get(), get(), params) }

    single(qualifier = null) {
        KtoFeedbackRemoteMessageHandler(
            context = androidContext(),
            ktoPreferences = get<KtoPreferences>(),
        )
    } bind RemoteMessageHandler::class

    // Binding both singles to RemoteMessageHandler lets each one be resolved under that shared
    // type alongside the other.
    single(qualifier = null) {
        QualtricsRemoteMessageHandler(
            context = androidContext(),
        )
    } bind RemoteMessageHandler::class
}
