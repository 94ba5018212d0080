/*
 * Starts the process-wide Koin container for the app and fills it with its dependency modules.
 * startKoinForNSApp opens the global context and hands the KoinApplication it receives to
 * configureKoin. configureKoin sets a Timber-backed logger, binds the Application as the Android
 * context and then loads the full module list. The LiveActivitiesCounter passes through both
 * functions only to build liveActivitiesModule, the one entry in the list created by a call with a
 * runtime argument. Lookups through the global Koin context can succeed only after this has run.
 */
package nl.ns.startup

import android.app.Application
import nl.ns.android.activity.auth.di.authenticationModule
import nl.ns.android.cards.addCardModule
import nl.ns.component.widgets.mijnns.compose.cardstatus.cardStatusWidgetModule
import nl.ns.component.widgets.mijnns.compose.emv.paymentOverviewWidgetModule
import nl.ns.component.widgets.mijnns.compose.parkandride.parkAndRideWidgetModule
import nl.ns.component.widgets.mijnns.compose.product.productWidgetModule
import nl.ns.component.widgets.mijnns.transactions.transactionsWidgetModule
import nl.ns.android.activity.autosuggest.autoSuggestModule
import nl.ns.android.activity.mijnns.overview.widgets.cardnotifications.cardNotificationsModule
import nl.ns.android.activity.mijnns.overview.widgets.cardsettings.cardSettingsModule
import nl.ns.android.activity.mijnns.data.cico.cicoModule
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.di.classSwitchModule
import nl.ns.component.widgets.mijnns.compose.classchange.classChangeWidgetModule
import nl.ns.component.widgets.mijnns.compose.nsgo.usecase.nsGoWidgetModule
import nl.ns.component.widgets.mijnns.compose.ovfiets.ovFietsWidgetModule
import nl.ns.android.activity.mijnns.overview.widgets.simplewidget.simpleWidgetModule
import nl.ns.android.activity.mijnns.transactions.detail.transactionModule
import nl.ns.android.activity.moremenu.moreMenuModule
import nl.ns.android.activity.mytrips.itineraries.myItineraryModule
import nl.ns.android.activity.news.newsModule
import nl.ns.android.activity.ovfiets.ovFietsModule
import nl.ns.android.activity.service.serviceModule
import nl.ns.feature.settings.di.settingsModule
import nl.ns.feature.settings.di.developOptionsModule
import nl.ns.android.activity.start.startModule
import nl.ns.android.activity.storingen.disruptionModule
import nl.ns.android.activity.travelassistance.travelAssistanceModule
import nl.ns.android.activity.vertrektijden.di.departuresModule
import nl.ns.android.di.apiServiceModule
import nl.ns.android.di.appModule
import nl.ns.android.di.legacyTravelHistoryModule
import nl.ns.android.di.travelPreferencesModule
import nl.ns.android.navigation.managers.spaghettiNavigationModule
import nl.ns.android.pushmessaging.fcm.remoteMessageHandlerModule
import nl.ns.android.activity.feedbackKto.ktoModule
import nl.ns.android.feedbackLorrovia.feedbackLorroviaModule
import nl.ns.android.mobiletickets.di.ticketModule
import nl.ns.android.registerjourney.ovChipCardModule
import nl.ns.android.activity.reisplanner.reisadviesv5.mivaTecModule
import nl.ns.android.travelplanner.travelPlannerModule
import nl.ns.android.ui.account.accountModule
import nl.ns.feature.mijnns.account.di.accountsModule
import nl.ns.feature.planner.home.components.widget.card.homeWidgetsModule
import nl.ns.android.activity.home.widget.traindetection.trainDetectionModule
import nl.ns.android.ui.mijnns.mijnNsModule
import nl.ns.android.ui.tickets.importing.importTicketsModule
import nl.ns.component.componentsModule
import nl.ns.feature.featuresModule
import nl.ns.feature.crowdreporting.crowdReportingModule
import nl.ns.feature.directcontact.directContactModule
import nl.ns.feature.welnetia.welneTiaModule
import nl.ns.feature.planner.notifications.tripNotificationsModule
import nl.ns.feature.planner.trip.tripDetailsModule
import nl.ns.feature.savedtravels.savedTravelsModule
import nl.ns.feature.sharedmodality.use.pauseOrResumeBikeModule
import nl.ns.feature.tickets.di.ticketFeatureModule
import nl.ns.feature.tickets.tab.ticketsTabFeatureModule
import nl.ns.framework.application.LiveActivitiesCounter
import nl.ns.framework.application.liveActivitiesModule
import nl.ns.framework.frameworksModule
import nl.ns.framework.deviceinfo.deviceInfoModule
import nl.ns.lib.libsModule
import nl.ns.lib.mijnns.data.legacy.mijnNsLegacyModule
import nl.ns.lib.nsanalytics.data.nsAnalyticsModule
import nl.ns.lib.places.data.placesModule
import nl.ns.lib.ticket.data.walletModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.error.KoinApplicationAlreadyStartedException

/**
 * Sets up Koin for the NS app, providing [application] as the Android context.
 *
 * @param application Instance of the NS [Application]
 */
@Throws(KoinApplicationAlreadyStartedException::class)
fun startKoinForNSApp(
	application: Application,
	liveActivitiesCounter: LiveActivitiesCounter
) {
	// startKoin throws KoinApplicationAlreadyStartedException when a global Koin context is already
	// running, so call this once per process, from Application startup.
	startKoin {
		// Inside the startKoin block, this is the KoinApplication being built; passing it
		// explicitly keeps the configuration in a plain private function instead of a lambda with
		// receiver.
		configureKoin(application, liveActivitiesCounter, this)
	}
}

/**
 * Applies the setup steps in a fixed order: logger, then Android context, then modules. It changes
 * the given koinApplication and returns nothing, so it only has an effect when run on the instance
 * that startKoin is building.
 */
private fun configureKoin(
	application: Application,
	liveActivitiesCounter: LiveActivitiesCounter,
	koinApplication: KoinApplication
) {
	// apply makes each following call target koinApplication; the value apply returns is
	// discarded.
	koinApplication.apply {
		// Set before the modules are loaded, so logging that Koin does while loading them goes
		// through TimberLogger rather than the default logger.
		logger(TimberLogger())

		// Registers application so that module definitions can obtain it with androidContext() or
		// androidApplication(); without this step those lookups throw when a definition needing
		// them is created.
		androidContext(application)

		// A module must appear in this call for its definitions to be resolvable; a type whose
		// module is left out fails when Koin tries to create it, not at this call. The list is
		// mostly alphabetical by name and ends with apiServiceModule, componentsModule,
		// featuresModule, frameworksModule and libsModule. liveActivitiesModule is built here from
		// liveActivitiesCounter rather than referenced as an existing value.
		modules(
			accountModule,
			accountsModule,
			addCardModule,
			appModule,
			authenticationModule,
			autoSuggestModule,
			cardStatusWidgetModule,
			cardNotificationsModule,
			cardSettingsModule,
			cicoModule,
			classSwitchModule,
			classChangeWidgetModule,
			crowdReportingModule,
			departuresModule,
			developOptionsModule,
			deviceInfoModule,
			directContactModule,
			disruptionModule,
			feedbackLorroviaModule,
			homeWidgetsModule,
			importTicketsModule,
			ktoModule,
			legacyTravelHistoryModule,
			liveActivitiesModule(liveActivitiesCounter),
			mijnNsModule,
			mijnNsLegacyModule,
			moreMenuModule,
			myItineraryModule,
			welneTiaModule,
			newsModule,
			nsAnalyticsModule,
			nsGoWidgetModule,
			ovChipCardModule,
			ovFietsModule,
			ovFietsWidgetModule,
			parkAndRideWidgetModule,
			pauseOrResumeBikeModule,
			paymentOverviewWidgetModule,
			placesModule,
			productWidgetModule,
			remoteMessageHandlerModule,
			savedTravelsModule,
			serviceModule,
			settingsModule,
			simpleWidgetModule,
			spaghettiNavigationModule,
			startModule,
			ticketFeatureModule,
			ticketModule,
			ticketsTabFeatureModule,
			trainDetectionModule,
			transactionModule,
			transactionsWidgetModule,
			mivaTecModule,
			travelAssistanceModule,
			travelPlannerModule,
			travelPreferencesModule,
			tripDetailsModule,
			tripNotificationsModule,
			walletModule,
			apiServiceModule,
			componentsModule,
			featuresModule,
			frameworksModule,
			libsModule,
		)
	}
}
