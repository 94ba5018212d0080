package nl.ns.feature.departures.station

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.mockk.coEvery
import io.mockk.mockk
import java.io.IOException
import nl.ns.component.navigation.manager.DisruptionsNavigationManager
import nl.ns.feature.departures.station.list.SimpleEmptyView
import nl.ns.lib.departures.domain.usecase.GetArrivalTimes
import nl.ns.lib.departures.domain.usecase.GetDepartureTimes
import nl.ns.lib.disruption.domain.usecase.GetDisruptionsForStation
import nl.ns.lib.locations.TEST_STATION
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrainDeparturesPresenterTest {

    private val departures = mockk<GetDepartureTimes> {
        coEvery { this@mockk(any()) } returns Result.failure(IOException("offline"))
    }

    init {
        startKoin {
            modules(module {
                single { departures }
                single<GetArrivalTimes> { mockk() }
                single<GetDisruptionsForStation> { mockk() }
                factory<DisruptionsNavigationManager> { mockk() }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `a failed first load of the departures shows the empty row with its message`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val presenter = TrainDeparturesPresenter(list, SwipeRefreshLayout(activity)) { }

        presenter.refresh(TEST_STATION, getDepartures = true)
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val empty = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<SimpleEmptyView>().single()
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("Departure times could not be loaded", empty.findViewById<TextView>(R.id.label).text.toString())
    }
}
