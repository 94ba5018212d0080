/*
 * Runs the saved-trip flow end to end over HTTP. A trip is planned and fetched, then kept or
 * dropped through ToggleKeepTrip, and its notification preferences are saved. The results are read
 * back through fresh repositories, the homepage widgets and the bottom bar's badge. One push
 * repository and push id serve every step, and registerDevice must run before each test because
 * the trip calls use the push id. Each repository from repository() has its own in-memory DAO but
 * shares the same preferences file, so anything seen across instances comes from the backend or
 * that file.
 */
package nl.ns.lib.registerjourney

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.State
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonParser
import io.mockk.every
import io.mockk.mockk
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.ns.android.service.backendapis.CustomerApiConfig
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.bottomNavigationModule
import nl.ns.component.personaldisruptions.TravelRequestMapperImpl
import nl.ns.core.travelplanner.domain.model.TripStatus
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.pushmessaging.firebase.FirebaseCloudMessagingDataSource
import nl.ns.framework.pushmessaging.firebase.FirebaseCloudMessagingRepository
import nl.ns.framework.pushmessaging.pushapi.NotificationManagerDataSourceImpl
import nl.ns.framework.pushmessaging.pushapi.PushMessagingLocalDataSourceImpl
import nl.ns.framework.pushmessaging.pushapi.PushMessagingRemoteDataSourceImpl
import nl.ns.framework.pushmessaging.pushapi.PushMessagingRepositoryImpl
import nl.ns.framework.pushmessaging.pushapi.getPushApiService
import nl.ns.framework.pushmessaging.pushapi.network.mapper.SendTestMessageMapper
import nl.ns.framework.pushmessaging.topics.TopicNameGenerator
import nl.ns.framework.pushmessaging.usecase.GetPushIdImpl
import nl.ns.framework.pushmessaging.usecase.SyncPushTarget
import nl.ns.framework.storage.SharedPreferencesKeyValueStore
import nl.ns.lib.homepage.data.SavedTripsWidgetLocalDataSourceImpl
import nl.ns.lib.homepage.data.createHomepageApiService
import nl.ns.lib.homepage.data.usecase.GetHomepageWidgetsImpl
import nl.ns.lib.homepage.data.usecase.GetMarketingBannerImpl
import nl.ns.lib.homepage.data.usecase.GetPersonalDisruptionsImpl
import nl.ns.lib.homepage.data.usecase.GetSavedTripsWidgetImpl
import nl.ns.lib.homepage.domain.model.Button
import nl.ns.lib.homepage.domain.model.HomepageWidget
import nl.ns.lib.homepage.domain.model.InlineMessage
import nl.ns.lib.homepage.domain.model.SavedTripsWidgetContent
import nl.ns.lib.locations.UicCode
import nl.ns.lib.locations.stations.GetStationByUicCode
import nl.ns.lib.mivatec.data.trip.FetchSavedTripImpl
import nl.ns.lib.mivatec.data.trip.TripDetailsApiConfig
import nl.ns.lib.mivatec.domain.usecase.FetchTripResult
import nl.ns.lib.mivatec.domain.usecase.GetTripHeaders
import nl.ns.lib.registerjourney.data.RegisterJourneyRemoteDataSourceImpl
import nl.ns.lib.registerjourney.data.TripNotificationPreferencesDataSource
import nl.ns.lib.registerjourney.data.TripNotificationPreferencesRepositoryImpl
import nl.ns.lib.registerjourney.data.database.InMemorySavedTripsDao
import nl.ns.lib.registerjourney.data.database.SavedTravelsDatabase
import nl.ns.lib.registerjourney.data.network.createRegisterJourneyApi
import nl.ns.lib.registerjourney.data.network.mapper.RegisterJourneyErrorMapper
import nl.ns.lib.registerjourney.data.network.mapper.TripNotificationPreferencesMapper
import nl.ns.lib.registerjourney.domain.TripNotificationPreferencesRepository
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences
import nl.ns.lib.registerjourney.domain.usecase.ResetNewTripNotificationsCount
import nl.ns.lib.registerjourney.domain.usecase.SaveTripNotificationPreferences
import nl.ns.lib.registerjourney.domain.usecase.SaveTripNotificationPreferencesResult
import nl.ns.lib.registerjourney.domain.usecase.ToggleKeepTrip
import nl.ns.lib.registerjourney.domain.usecase.ToggleKeepTripResult
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Saved trips and their notifications against the backend stand-in, and what the planner home shows of them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedTripsTest {

    /**
     * Started while the test object is built, so each test gets its own server, which stop shuts
     * down afterwards.
     */
    private val backend = Backend().start()
    private val client = OkHttpClient()
    private val environment = Environment.Dynamic(backend.url)
    /**
     * Fetches trip details in English with no extra headers; plannedTrip and every repository
     * share this instance.
     */
    private val fetchTrip = FetchSavedTripImpl(TripDetailsApiConfig.create(environment, client), { Language.EN }, object : GetTripHeaders {
        override fun invoke() = emptyMap<String, String>()
    })
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Every login check in these tests answers false.
     */
    private val loggedIn = mockk<CheckUserLoggedIn> { every { isConsumerLoggedIn() } returns false }
    private val pushTargets = PushMessagingRepositoryImpl(
        PushMessagingRemoteDataSourceImpl(getPushApiService(environment, client)),
        PushMessagingLocalDataSourceImpl(PushMessagingLocalDataSourceImpl.getPrefs(context)),
        NotificationManagerDataSourceImpl(context, getConfiguredLanguage = { Language.EN }),
        SendTestMessageMapper(),
        loggedIn,
    )
    /**
     * The tests call pushId()!!, which relies on registerDevice having stored an id through the
     * same pushTargets.
     */
    private val pushId = GetPushIdImpl(pushTargets)

    /** The app's own push id: Firebase starts as its init provider starts it, then the start-up sync registers the device's messaging token. */
    @Before
    fun registerDevice() = runBlocking {
        // Runs before FirebaseMessaging.getInstance below, which needs the default app to be
        // initialized.
        FirebaseApp.initializeApp(context)
        val cloudMessaging = FirebaseCloudMessagingRepository(
            FirebaseCloudMessagingDataSource(FirebaseMessaging.getInstance(), TopicNameGenerator({ Language.EN }, environment)),
            SharedPreferencesKeyValueStore(context.getSharedPreferences("firebase", 0)),
        )
        // The sync uses the same pushTargets as pushId, so the id it stores is the one every test
        // reads.
        SyncPushTarget(pushTargets, cloudMessaging, { Language.EN }, loggedIn)()
    }

    @After
    fun stop() = backend.stop()

    /** A new repository, as after a restart of the app: it knows the saved trips only from the backend. */
    private fun repository(ioDispatcher: CoroutineDispatcher = Dispatchers.IO) = TripNotificationPreferencesRepositoryImpl(
        RegisterJourneyRemoteDataSourceImpl(CustomerApiConfig.createRegisterJourneyApi(environment, client), RegisterJourneyErrorMapper()),
        TripNotificationPreferencesDataSource(context.getSharedPreferences("trips", 0)),
        TripNotificationPreferencesMapper(),
        object : SavedTravelsDatabase {
            // One DAO per repository, so rows saved through one instance are not visible to
            // another.
            private val dao = InMemorySavedTripsDao()
            override fun savedTripsDao() = dao
        },
        fetchTrip,
        ioDispatcher = ioDispatcher,
    )

    /** The first trip from Utrecht to Amsterdam from now on, which the disruption between the two touches. */
    private fun plannedTrip() = runBlocking {
        // Asks the planner directly and parses the reply with Gson, keeping only the first trip's
        // ctxRecon; use closes the response. The full trip is then loaded through fetchTrip, and
        // the cast throws if that fetch did not succeed.
        val trips = client.newCall(Request.Builder().url("${backend.url}/planner-api/api/v3/trips?fromStation=UT&toStation=ASD").build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        (fetchTrip(trips["trips"].asJsonArray.first().asJsonObject["ctxRecon"].asString) as FetchTripResult.Success).trip
    }

    @Test
    fun `a saved trip keeps its changed notifications on the backend until it is removed`() = runBlocking {
        val trip = plannedTrip()
        val repository = repository()
        // The first toggle on a trip that is not yet saved saves it.
        assertEquals(ToggleKeepTripResult.SAVED, ToggleKeepTrip(repository, pushId)(trip))

        // Only the second flag is set, with a fifteen-minute lead, so a read-back of default
        // preferences would not match.
        val delays = NotificationPreferences(false, true, false, false, false, false, false, false, minutesInAdvance = 15)
        assertEquals(SaveTripNotificationPreferencesResult.UPDATED, SaveTripNotificationPreferences(repository, pushId)(trip, delays))
        // A fresh instance has to refresh from the backend before its flow holds anything, since
        // its DAO starts empty.
        val restarted = repository().apply { refreshRegistrationsTrips(true, pushId()!!) }
        assertEquals(listOf(delays), restarted.getRegistrationsTripsFlow().first().map { it.registration.notificationPreferences })

        // The toggle removes the trip on the refreshed instance because the trip is in its loaded
        // list.
        assertEquals(ToggleKeepTripResult.REMOVED, ToggleKeepTrip(restarted, pushId)(trip))
        // One more fresh instance confirms that the removal reached the backend.
        assertEquals(emptyList<Any>(), repository().apply { refreshRegistrationsTrips(true, pushId()!!) }.getRegistrationsTripsFlow().first())
    }

    @Test
    fun `refreshing a trip saved elsewhere brings it into a loaded list that lacks it`() = runBlocking {
        val trip = plannedTrip()
        // This instance loads its list before the trip is saved, so its DAO does not hold the
        // trip.
        val repository = repository().apply { refreshRegistrationsTrips(true, pushId()!!) }
        // Saved through a separate instance, so only the backend knows about it.
        ToggleKeepTrip(repository(), pushId)(trip)

        try {
            // Refreshing this one trip by its ctxRecon is expected to insert it into the list that
            // was already loaded.
            repository.refreshRegistrationTrip(trip.ctxRecon.value, pushId())
            assertEquals(listOf(trip.ctxRecon), repository.getRegistrationsTripsFlow().first().map { it.trip.ctxRecon })
        } finally {
            // Runs even when the assertion fails; the instance is refreshed first so the toggle
            // finds the trip and removes it instead of saving it again.
            ToggleKeepTrip(repository().apply { refreshRegistrationsTrips(true, pushId()!!) }, pushId)(trip)
        }
    }

    @Test
    fun `the home shows the banner, the saved trip, and the personal disruptions while a saved trip is disrupted`() = runBlocking {
        val service = createHomepageApiService(environment, client)
        // With nothing saved, the widget list holds only the banner and the saved-trips slot.
        assertEquals(listOf(HomepageWidget.MARKETING_BANNER, HomepageWidget.SAVED_TRIPS), GetHomepageWidgetsImpl(service)())
        assertEquals("Travel with 40% discount", GetMarketingBannerImpl(pushId, service)().getOrThrow()!!.title)

        val trip = plannedTrip()
        // The rest of the test relies on the planned trip being disrupted.
        assertEquals(TripStatus.DISRUPTION, trip.status)
        val repository = repository()
        ToggleKeepTrip(repository, pushId)(trip)
        // A new temporary file backs the widget's local data source, so no cached widget from an
        // earlier run is read.
        val widget = GetSavedTripsWidgetImpl(service, pushId, SavedTripsWidgetLocalDataSourceImpl(File.createTempFile("widget", null)))()
        val saved = widget!!.content as SavedTripsWidgetContent.Content
        assertEquals(listOf("Utrecht Centraal", "Amsterdam Centraal"), listOf(saved.departureStation, saved.arrivalStation))
        assertEquals(SavedTripsWidgetContent.SavedTripsDisruptionType.DISRUPTION, saved.disruptionType)
        // Saving a disrupted trip is expected to add the personal disruptions widget at the end of
        // the list.
        assertEquals(HomepageWidget.PERSONAL_DISRUPTIONS, GetHomepageWidgetsImpl(service)().last())
        val information = GetPersonalDisruptionsImpl(pushId, service)().getOrThrow()!!.information
        assertEquals(InlineMessage.Type.WARNING, information.type)
        assertEquals(Button.ButtonAction.TRIP_LIST, information.button!!.action)
        // Answers null for every UIC code; only the date of the mapped travel request is checked.
        val stations = object : GetStationByUicCode {
            override suspend fun invoke(uicCode: UicCode) = null
        }
        val again = TravelRequestMapperImpl(stations).fromTripListData(information.button!!.data)
        // Compared as instants, so the same moment in another zone or offset still matches.
        assertEquals(trip.departurePlannedDateTime!!.toInstant(), again.dateTime!!.toInstant())

        // Toggling again removes the trip, and the widget list goes back to the two widgets seen
        // before saving.
        ToggleKeepTrip(repository, pushId)(trip)
        assertEquals(listOf(HomepageWidget.MARKETING_BANNER, HomepageWidget.SAVED_TRIPS), GetHomepageWidgetsImpl(service)())
    }

    @Test
    fun `a newly saved trip shows a badge on the bottom bar's My trips tab until My trips is opened`() = runBlocking {
        // Unconfined lets the repository's work start on the calling thread, so the count has
        // changed before the main looper is idled.
        val repository = repository(Dispatchers.Unconfined)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // A local Koin application rather than the global one, so nothing needs stopping
        // afterwards; the extra module hands this test's repository to the bottom navigation code.
        val koin = koinApplication {
            modules(bottomNavigationModule, module { single<TripNotificationPreferencesRepository> { repository } })
        }.koin
        // The manager takes the activity as a construction parameter.
        val manager = koin.get<BottomNavigationManager> { parametersOf(activity) }
        lateinit var bar: State<BottomNavigationBarState>
        // The composition writes the latest bar state into bar, which the test reads after each
        // idle.
        activity.setContent { bar = manager.observeBottomNavigationBarState() }
        // Idling the main looper runs the first composition and any posted updates before bar is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val trip = plannedTrip()
        ToggleKeepTrip(repository, pushId)(trip)
        shadowOf(Looper.getMainLooper()).idle()
        // Read into locals so the trip can be removed before the assertions run, whatever their
        // outcome.
        val afterSave = bar.value.savedTripsCount

        ResetNewTripNotificationsCount(repository)()
        shadowOf(Looper.getMainLooper()).idle()
        val afterMyTrips = bar.value.savedTripsCount
        ToggleKeepTrip(repository, pushId)(trip)
        // One newly saved trip gives a badge of 1, and after the reset it is 0.
        assertEquals(listOf(1, 0), listOf(afterSave, afterMyTrips))
    }
}
