package nl.ns.feature.itineraries.widget

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.test.core.app.ApplicationProvider
import io.mockk.every
import io.mockk.mockk
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.itineraries.R
import nl.ns.feature.itineraries.widget.configuration.ConfigureMyItineraryWidgetActivity
import nl.ns.feature.itineraries.widget.configuration.MyItineraryWidgetProvider
import nl.ns.feature.itineraries.widget.data.MyItineraryWidgetRepository
import nl.ns.feature.itineraries.widget.update.MyItineraryWidgetUpdateWorker
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.storage.KeyValueStore
import nl.ns.framework.storage.SharedPreferencesKeyValueStore
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.locations.stations.GetStationByCode
import nl.ns.lib.mivatec.domain.model.MivaTec
import nl.ns.lib.mivatec.domain.model.MivaTecResult
import nl.ns.lib.mivatec.domain.model.MivaTecUpdatePosition
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.usecase.GetMivaTec
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyItineraryWidgetTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(context))
    private val utrecht = TEST_STATION.copy(code = StationCode("UT"), names = Station.Names("Utrecht Centraal", "Utrecht C.", "Utrecht"))
    private val amersfoort = TEST_STATION.copy(code = StationCode("AMF"), names = Station.Names("Amersfoort Centraal", "Amersfoort C.", "Amersfoort"))
    private val now = ZonedDateTime.now()

    /** The advice: a trip every half hour from ten minutes after the asked time, as the planner gives it. */
    private val getMivaTec = object : GetMivaTec {
        override suspend fun invoke(
            updatePosition: MivaTecUpdatePosition?,
            preferredTravelRequest: TravelRequest?,
            isTriggeredByUser: Boolean,
        ): MivaTecResult {
            val from = preferredTravelRequest?.dateTime ?: now
            val trips = (0..2).map { i ->
                val departure = from.plusMinutes(10L + 30 * i)
                TEST_TRIP.copy(
                    legs = listOf(
                        TEST_LEG.copy(
                            origin = TEST_LEG.origin.copy(plannedDateTime = departure),
                            destination = TEST_LEG.destination.copy(plannedDateTime = departure.plusMinutes(15)),
                        ),
                    ),
                )
            }
            return MivaTecResult.Success(MivaTec(trips, null, null, null))
        }
    }

    /** The search screen: the callback the configure screen registers gets the station the user picks. */
    private var onSearchResult: ((NavigationResult.Search) -> Unit)? = null
    private val navigationManager = object : NavigationManager {
        override fun navigateTo(destination: Destination) = Unit
        override fun <R : NavigationResult> registerForNavigationResult(fragment: Fragment, resultType: KClass<R>, callback: (R) -> Unit) = Unit
        override fun <R : NavigationResult> unregisterForNavigationResult(resultType: KClass<R>) = Unit

        @Suppress("UNCHECKED_CAST")
        override fun <R : NavigationResult> registerForNavigationResult(resultType: KClass<R>, callback: (R) -> Unit) {
            if (resultType == NavigationResult.Search::class) onSearchResult = callback as (NavigationResult.Search) -> Unit
        }
    }

    @Before
    fun setUp() {
        startKoin {
            androidContext(context)
            modules(
                myItinerariesFeatureModule,
                module {
                    single<KeyValueStore>(named("TRAVELPLANNER_PREFS_STORAGE")) {
                        SharedPreferencesKeyValueStore(context.getSharedPreferences("widget-test", Context.MODE_PRIVATE))
                    }
                    single<AnalyticsTracker> { mockk(relaxed = true) }
                    single<GetMivaTec> { getMivaTec }
                    single<GetStationByCode> {
                        object : GetStationByCode {
                            override suspend fun invoke(code: StationCode) = listOf(utrecht, amersfoort).firstOrNull { it.code == code }
                        }
                    }
                    factory<CoroutineDispatcher>(named("io-thread")) { Dispatchers.Unconfined }
                    factory<NavigationManager> { navigationManager }
                },
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Places a widget and configures Utrecht - Amersfoort for it on the configure screen. */
    private fun configureWidget(widgetId: Int): Activity {
        widgets.bindAppWidgetId(widgetId, ComponentName(context, MyItineraryWidgetProvider::class.java))
        val intent = Intent(context, ConfigureMyItineraryWidgetActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val activity = Robolectric.buildActivity(ConfigureMyItineraryWidgetActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        onSearchResult!!(NavigationResult.Search(StationAutoCompleteLocation(utrecht), SearchType.TRIP_ORIGIN))
        onSearchResult!!(NavigationResult.Search(StationAutoCompleteLocation(amersfoort), SearchType.TRIP_DESTINATION))
        shadowOf(Looper.getMainLooper()).idle()
        click(activity, activity.getString(nl.ns.framework.localization.content.R.string.global_save))
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The Compose node on the screen of [activity] that shows [text]. */
    private fun node(activity: Activity, text: String): SemanticsNode? {
        fun views(view: View): Sequence<View> =
            sequenceOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } ?: node.children.firstNotNullOfOrNull(::find)
        val root = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().first()
        return find(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun click(activity: Activity, text: String) {
        generateSequence(node(activity, text)) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun `saving the chosen stations shows their next two departures in the placed widget`() {
        val activity = configureWidget(31)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(31, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        val view = widgets.getViewFor(31)
        val time = DateTimeFormatter.ofPattern("HH:mm")
        assertEquals("Utrecht C.", view.findViewById<TextView>(R.id.from).text.toString())
        assertEquals(now.plusMinutes(10).format(time), view.findViewById<TextView>(R.id.vertrekTijd_first).text.toString())
        assertEquals(now.plusMinutes(40).format(time), view.findViewById<TextView>(R.id.vertrekTijd_second).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.travelAdvices).visibility)
    }

    @Test
    fun `saving without stations keeps the configure screen open with a message that asks for both`() {
        widgets.bindAppWidgetId(35, ComponentName(context, MyItineraryWidgetProvider::class.java))
        val intent = Intent(context, ConfigureMyItineraryWidgetActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 35)
        val controller = Robolectric.buildActivity(ConfigureMyItineraryWidgetActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        click(activity, activity.getString(nl.ns.framework.localization.content.R.string.global_save))
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(node(activity, activity.getString(nl.ns.framework.localization.content.legacy.R.string.mijnreizen_toevoegenFoutOntbreken)))
        assertFalse(activity.isFinishing)
        // Gone with the screen, the message's timeout no longer wakes Compose's UI dispatcher during a later test.
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `tapping the departures opens the first trip's share link`() {
        configureWidget(32)

        widgets.getViewFor(32).findViewById<View>(R.id.travelAdvices).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("${TEST_TRIP.shareUrl!!.url}&advice=true", opened.dataString)
    }

    @Test
    fun `an update run redraws a saved itinerary's departures and marks a widget without one`() {
        listOf(33, 34).forEach { widgets.bindAppWidgetId(it, ComponentName(context, MyItineraryWidgetProvider::class.java)) }
        GlobalContext.get().get<MyItineraryWidgetRepository>().save(33, utrecht, amersfoort)

        listOf(33, 34).forEach { widgetId ->
            val parameters = mockk<WorkerParameters>(relaxed = true) {
                every { inputData } returns Data.Builder().putInt(MyItineraryWidgetUpdateWorker.KEY_WIDGET_ID, widgetId).build()
            }
            assertEquals(ListenableWorker.Result.success(), runBlocking { MyItineraryWidgetUpdateWorker(context, parameters).doWork() })
        }

        val time = DateTimeFormatter.ofPattern("HH:mm")
        assertEquals(now.plusMinutes(10).format(time), widgets.getViewFor(33).findViewById<TextView>(R.id.vertrekTijd_first).text.toString())
        assertEquals(View.GONE, widgets.getViewFor(33).findViewById<View>(R.id.unrecoverableMessage).visibility)
        assertEquals(View.VISIBLE, widgets.getViewFor(34).findViewById<View>(R.id.unrecoverableMessage).visibility)
        assertEquals(View.GONE, widgets.getViewFor(34).findViewById<View>(R.id.travelAdvices).visibility)
    }

    @Test
    fun `configuring a widget again with other stations replaces its itinerary instead of taking a second slot`() {
        val repository = GlobalContext.get().get<MyItineraryWidgetRepository>()
        (41..45).forEach { repository.save(it, utrecht, amersfoort) }

        repository.save(41, amersfoort, utrecht)
        repository.save(46, utrecht, amersfoort)

        assertEquals("AMF", repository.find(41)!!.originStationCode)
        assertNotNull(repository.find(46))
    }
}
