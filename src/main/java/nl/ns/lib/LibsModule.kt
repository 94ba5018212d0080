/*
 * Gathers the app's library-level Koin modules into one module, libsModule, so that startup can
 * load them all through a single reference. It declares no definitions of its own. libsModule
 * calls includeLibModules, which passes every imported lib module to includes. Two imports are
 * renamed because modules in separate packages share the same property names.
 */
package nl.ns.lib

import nl.ns.framework.account.di.accountLibModule
import nl.ns.framework.authentication.di.authenticationLibModule
import nl.ns.framework.featureflag.di.featureToggleLibModule
import nl.ns.lib.btm.data.btmLibModule
import nl.ns.lib.buytickets.data.di.buyTicketsLibModule
import nl.ns.lib.buytickets.legacy.data.di.ticketLibModule
import nl.ns.lib.buytickets.legacy.domain.di.ticketDomainModule
import nl.ns.lib.classchange.data.di.classChangeLibModule
import nl.ns.lib.cotraveldiscount.data.di.coTravelDiscountLibModule
import nl.ns.lib.departures.data.di.departuresLibModule
import nl.ns.lib.disruption.data.disruptionsLibModule
import nl.ns.lib.ehijr.data.di.ehijrLibModule
import nl.ns.lib.featuretip.data.di.featureTipLibModule
import nl.ns.lib.featuretoggle.data.di.featureToggleLibModule as featureToggleDataLibModule
import nl.ns.lib.homepage.data.homepageLibModule
import nl.ns.lib.homepage.data.savedTripsWidgetLibModule
import nl.ns.lib.inappalerting.data.di.inAppAlertingLibModule
import nl.ns.lib.inappreview.data.di.inAppReviewLibModule
import nl.ns.lib.locations.locationsLibModule
import nl.ns.lib.pushmessaging.data.di.pushMessagingLibModule
import nl.ns.lib.mijnns.data.mijnNSLibModule
import nl.ns.lib.mijnns.mijnNSDomainModule
import nl.ns.lib.welnetia.data.di.welneTiaLibModule
import nl.ns.lib.nsgo.data.di.nsGoLibModule
import nl.ns.lib.ovfiets.data.ovFietsLibModule
import nl.ns.lib.places.data.placesModule
import nl.ns.lib.registerjourney.data.di.registerJourneyLibModule
import nl.ns.lib.remotepreference.data.di.remotePreferenceLibsModule
import nl.ns.lib.sharedmodality.data.di.sharedModalityLibModule
import nl.ns.lib.ticket.data.di.ticketLibModule as ticketShopLibModule
import nl.ns.lib.trackcoordinates.data.di.trackCoordinatesLibModule
import nl.ns.lib.traindetection.data.di.trainDetectionLibModule
import nl.ns.lib.mivatec.data.di.mivaTecLibModule
import nl.ns.lib.travelassistance.travelAssistanceLibModule
import nl.ns.lib.travelhistory.di.travelHistoryLibModule
import nl.ns.lib.tripdetails.data.di.tripDetailsLibModule
import nl.ns.lib.urlshortener.di.urlShortenerLibModule
import nl.ns.lib.userlocation.data.di.userLocationLibModule
import nl.ns.lib.userlocation.data.di.userLocationModule
import nl.ns.lib.usetickets.legacy.domain.di.useTicketsDomainModule
import nl.ns.lib.versioncheck.data.di.versionCheckLibModule
import nl.ns.lib.virtualtrain.di.virtualTrainLibModule
import nl.ns.lib.widgets.data.di.widgetsLibModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The module block runs as soon as this top-level property is initialized, so reading libsModule
 * also reads every module listed below.
 */
val libsModule =
    module {
        includeLibModules()
    }

/**
 * Written as a Module extension so that includes applies to the module being built; it adds
 * nothing besides the included modules.
 */
private fun Module.includeLibModules() {
    // Each entry is a separate Koin module. Through the import aliases, featureToggleLibModule and
    // featureToggleDataLibModule name different modules from different packages, as do
    // ticketLibModule and ticketShopLibModule, so neither pair is a duplicate. Adding a lib means
    // importing its module and listing it here, with an alias if its name clashes with one already
    // imported. The mijnNS pair and the userLocation pair are likewise distinct modules and both
    // must stay listed.
    includes(
        accountLibModule,
        authenticationLibModule,
        btmLibModule,
        buyTicketsLibModule,
        classChangeLibModule,
        coTravelDiscountLibModule,
        departuresLibModule,
        disruptionsLibModule,
        ehijrLibModule,
        featureTipLibModule,
        featureToggleLibModule,
        featureToggleDataLibModule,
        homepageLibModule,
        savedTripsWidgetLibModule,
        inAppAlertingLibModule,
        inAppReviewLibModule,
        locationsLibModule,
        mijnNSLibModule,
        mijnNSDomainModule,
        welneTiaLibModule,
        nsGoLibModule,
        ovFietsLibModule,
        placesModule,
        pushMessagingLibModule,
        remotePreferenceLibsModule,
        registerJourneyLibModule,
        sharedModalityLibModule,
        ticketLibModule,
        ticketDomainModule,
        ticketShopLibModule,
        trackCoordinatesLibModule,
        tripDetailsLibModule,
        trainDetectionLibModule,
        mivaTecLibModule,
        travelAssistanceLibModule,
        travelHistoryLibModule,
        urlShortenerLibModule,
        userLocationLibModule,
        userLocationModule,
        useTicketsDomainModule,
        versionCheckLibModule,
        virtualTrainLibModule,
        widgetsLibModule,
    )
}
