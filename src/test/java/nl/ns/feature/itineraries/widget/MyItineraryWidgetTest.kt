package nl.ns.feature.itineraries.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.itineraries.R
import nl.ns.feature.itineraries.widget.configuration.ConfigureMyItineraryWidgetViewModel
import nl.ns.feature.itineraries.widget.configuration.MyItineraryWidgetProvider
import nl.ns.framework.storage.KeyValueStore
import nl.ns.framework.storage.SharedPreferencesKeyValueStore
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.locations.stations.GetStationByCode
import nl.ns.lib.mivatec.domain.model.MivaTec
import nl.ns.lib.mivatec.domain.model.MivaTecResult
import nl.ns.lib.mivatec.domain.model.MivaTecUpdatePosition
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.usecase.GetMivaTec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyItineraryWidgetTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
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
                    single<GetMivaTec> { getMivaTec }
                    single<GetStationByCode> {
                        object : GetStationByCode {
                            override suspend fun invoke(code: StationCode) = listOf(utrecht, amersfoort).firstOrNull { it.code == code }
                        }
                    }
                    factory<CoroutineDispatcher>(named("io-thread")) { Dispatchers.Unconfined }
                },
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `saving the configured itinerary shows its next two departures in the placed widget`() {
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val widgetId = 31
        widgets.bindAppWidgetId(widgetId, ComponentName(context, MyItineraryWidgetProvider::class.java))

        val viewModel = GlobalContext.get().get<ConfigureMyItineraryWidgetViewModel>()
        val navigation = mutableListOf<ConfigureMyItineraryWidgetViewModel.Navigation>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.navigation.collect { navigation += it } }
        viewModel.appWidgetId = widgetId
        viewModel.setOrigin(utrecht)
        viewModel.setDestination(amersfoort)
        viewModel.onSaveClick()
        shadowOf(Looper.getMainLooper()).idle()
        collector.cancel()

        assertEquals(listOf(ConfigureMyItineraryWidgetViewModel.Navigation.Finish(widgetId)), navigation)
        val view = widgets.getViewFor(widgetId)
        val time = DateTimeFormatter.ofPattern("HH:mm")
        assertEquals("Utrecht C.", view.findViewById<TextView>(R.id.from).text.toString())
        assertEquals(now.plusMinutes(10).format(time), view.findViewById<TextView>(R.id.vertrekTijd_first).text.toString())
        assertEquals(now.plusMinutes(40).format(time), view.findViewById<TextView>(R.id.vertrekTijd_second).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.travelAdvices).visibility)
    }
}
