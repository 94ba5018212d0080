/*
 * Gathers the Koin modules of the app's separate features and plugins into one aggregate module,
 * so that loading featuresModule into Koin also loads every definition those modules declare. The
 * file has no logic of its own. Each feature or plugin declares its own ViewModels, factories and
 * other bindings in its own module, and this file only references those modules. To make a new
 * feature's dependencies resolvable, import its module here and add it to the includes call below.
 */
package nl.ns.feature

import nl.ns.feature.addcard.di.addCardFeatureModule
import nl.ns.feature.btm.btmModule
import nl.ns.feature.buytickets.di.buyTicketsFeatureModule
import nl.ns.feature.crowdreporting.crowdReportingModule
import nl.ns.feature.departures.station.di.stationDeparturesModule
import nl.ns.feature.departures.stop.di.btmDeparturesModule
import nl.ns.feature.di.subscriptionsModule
import nl.ns.feature.directcontact.di.directContactFeatureModule
import nl.ns.feature.disruptions.disruptionsFeatureModule
import nl.ns.feature.favorite.location.di.favoriteLocationModule
import nl.ns.feature.featuretoggle.featureToggleFeatureModule
import nl.ns.feature.feedback.di.feedbackFeatureModule
import nl.ns.feature.inappreview.inAppReviewFeatureModule
import nl.ns.feature.itineraries.widget.myItinerariesFeatureModule
import nl.ns.feature.login.loginModule
import nl.ns.feature.mijnns.transactions.transactions.mijnNSTransactionsModule
import nl.ns.feature.mijnns.account.di.accountFeatureModule
import nl.ns.feature.mijnns.di.mijnNsFeatureModule
import nl.ns.feature.moremenu.di.moreMenuFeatureModule
import nl.ns.feature.welnetia.di.welneTiaFeatureModule
import nl.ns.feature.onboarding.mijnNSOnboardingModule
import nl.ns.feature.planner.advice.mivaTecFeatureModule
import nl.ns.feature.planner.home.plannerHomeModule
import nl.ns.feature.planner.notifications.tripNotificationsModule
import nl.ns.feature.planner.trip.tripDetailsModule
import nl.ns.feature.products.productsFeatureModule
import nl.ns.feature.savedtravels.savedTravelsModule
import nl.ns.feature.search.searchFeatureModule
import nl.ns.feature.startup.deeplink.deepLinkModule
import nl.ns.feature.settings.di.settingsModule
import nl.ns.feature.train.details.trainDetailsModule
import nl.ns.feature.trainradar.di.trainRadarModule
import nl.ns.feature.travelassistance.di.travelAssistanceFeatureModule
import nl.ns.feature.usetickets.legacy.di.useTicketsFeatureModule
import nl.ns.feature.versioncheck.di.unsupportedVersionFeatureModule
import nl.ns.feature.webflow.di.webFlowFeatureModule
import nl.ns.plugin.cotraveldiscount.di.coTravelDiscountFeatureModule
import nl.ns.plugin.notification.list.di.notificationListModule
import nl.ns.plugin.pluginModule
import nl.ns.plugin.planner.preferences.di.travelPreferencesFeatureModule
import nl.ns.plugin.taxi.booking.di.taxiFeatureModule

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The module block declares no definitions of its own, so everything it can provide comes from the
 * included modules. It is a top-level value, created when this file's class is first used.
 */
val featuresModule: Module = module {
    // includes links each listed module into this one, so loading featuresModule loads all of
    // them. A module left out of this list is not loaded through featuresModule. Its definitions
    // then cannot be resolved by get() unless something else loads that module. The list takes
    // modules from both the nl.ns.feature and nl.ns.plugin packages.
    includes(
        accountFeatureModule,
        addCardFeatureModule,
        btmDeparturesModule,
        btmModule,
        buyTicketsFeatureModule,
        coTravelDiscountFeatureModule,
        crowdReportingModule,
        deepLinkModule,
        directContactFeatureModule,
        disruptionsFeatureModule,
        favoriteLocationModule,
        featureToggleFeatureModule,
        feedbackFeatureModule,
        inAppReviewFeatureModule,
        loginModule,
        mijnNSOnboardingModule,
        mijnNSTransactionsModule,
        mijnNsFeatureModule,
        myItinerariesFeatureModule,
        moreMenuFeatureModule,
        welneTiaFeatureModule,
        plannerHomeModule,
        productsFeatureModule,
        savedTravelsModule,
        searchFeatureModule,
        settingsModule,
        stationDeparturesModule,
        subscriptionsModule,
        taxiFeatureModule,
        pluginModule,
        trainDetailsModule,
        trainRadarModule,
        mivaTecFeatureModule,
        travelAssistanceFeatureModule,
        travelPreferencesFeatureModule,
        tripDetailsModule,
        tripNotificationsModule,
        unsupportedVersionFeatureModule,
        useTicketsFeatureModule,
        webFlowFeatureModule,
        notificationListModule,
    )
}
