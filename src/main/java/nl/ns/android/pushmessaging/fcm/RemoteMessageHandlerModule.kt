/*
 * Declares a Koin module that registers two push message handlers as singletons. Both are bound to
 * RemoteMessageHandler, so they can be resolved together as that interface. The module is exposed
 * through a public getter.
 */
package nl.ns.android.pushmessaging.fcm

import nl.ns.android.pushmessaging.fcm.messagehandlers.OvFietsRemoteMessageHandler
import nl.ns.android.pushmessaging.fcm.messagehandlers.TravelTransactionRemoteMessageHandler
import nl.ns.component.widgets.mijnns.compose.cardnotifications.usecases.ForgotCheckoutServiceIntentProvider
import nl.ns.framework.pushmessaging.RemoteMessageHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

private val module: Module = module {
    single { OvFietsRemoteMessageHandler(androidContext()) } bind RemoteMessageHandler::class
    // This handler also needs a ForgotCheckoutServiceIntentProvider, resolved from the Koin graph.
    single {
        TravelTransactionRemoteMessageHandler(androidContext(), get<ForgotCheckoutServiceIntentProvider>())
    } bind RemoteMessageHandler::class
}

/**
 * The getter returns the same private module instance on every access.
 */
val remoteMessageHandlerModule: Module get() = module
