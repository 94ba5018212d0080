/*
 * Registers the NS GO dependencies with Koin. The view models and use cases are built again on
 * each lookup. The remote message handler is a single instance, also bound as RemoteMessageHandler
 * so it resolves by that interface type.
 */
package nl.ns.component.widgets.mijnns.compose.nsgo

import nl.ns.component.widgets.mijnns.compose.nsgo.pushmessaging.NSGoRemoteMessageHandler
import nl.ns.component.widgets.mijnns.compose.nsgo.usecase.GetNSGoUrl
import nl.ns.framework.pushmessaging.RemoteMessageHandler
import nl.ns.lib.nsgo.domain.usecase.GetAvailableActions
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val nsGoWidgetBaseModule = module {
    factory { NSGoWidgetViewModel(get(), get()) }
    viewModel { NSGoCardViewModel(get(), get(), get(), get()) }
    factory { GetAvailableActions(get()) }
    factory { GetNSGoUrl(get(), get()) }
    single {
        NSGoRemoteMessageHandler(androidContext(), get(), get(), get())
    } bind RemoteMessageHandler::class
}
