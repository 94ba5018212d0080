/*
 * Registers the card-notification dependencies with Koin, so that Koin resolves each constructor
 * argument from other loaded modules.
 */
package nl.ns.component.widgets.mijnns.compose.cardnotifications

import nl.ns.component.widgets.mijnns.compose.cardnotifications.usecases.GetCommunicationPreferencesUrl
import nl.ns.lib.mijnns.data.pushmessages.PushServiceInteractor
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import org.koin.core.qualifier.named
import org.koin.dsl.module

val cardNotificationsModule = module {

    // A new view model is built on each request, and callers must pass the MyOvChipcard as a
    // definition parameter.
    factory { (myOvChipcard: MyOvChipcard) -> CardNotificationsViewModel(myOvChipcard, get(), get(), get(), get()) }
    single(createdAtStart = false) { RegisterCardNotificationsErrorMessageResolver() }
    single(createdAtStart = false) {
        // Both qualified arguments are resolved by name and must stay in constructor order, since
        // the two differ only by their qualifier.
        PushServiceInteractor(
            get(),
            get(named("TRAVEL_REGISTRATION_WITH_CONSUMER_AUTH")),
            get(named("TRAVEL_REGISTRATION_WITH_BUSINESS_AUTH")),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory { GetCommunicationPreferencesUrl(get(), get()) }
}
