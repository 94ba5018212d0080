package nl.ns.feature.planner.advice.options

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import nl.ns.android.ReisplannerApplication
import nl.ns.feature.planner.advice.options.MivaTecOptionView.Companion.findTripsListItemOptionViews
import nl.ns.framework.localization.content.R
import nl.ns.lib.mivatec.domain.options.MivaTecOption
import nl.ns.lib.mivatec.domain.options.MivaTecOptions
import nl.ns.lib.mivatec.domain.options.MivaTecOptionsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.StartRunner

/**
 * The display options screen in the app as it starts (Koin from the startup initializers, the
 * app's options repository): it shows the chosen and the available options, and an available
 * option chosen for a slot through its accessibility action is stored.
 */
@RunWith(StartRunner.Host::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ReisplannerApplication::class)
class MivaTecOptionsActivityTest {

    /** The application starts Koin itself, so none may be left running by an earlier test. */
    @Before
    @After
    fun stopKoinContext() {
        stopKoin()
    }

    @Test
    fun `an available option chosen for the second slot is shown and stored`() {
        val activity = Robolectric.buildActivity(MivaTecOptionsActivity::class.java).setup().get()
        val chosen = activity.optionViews(nl.ns.spaghetti.R.id.chosenOptionsHolder)
        val available = activity.optionViews(nl.ns.spaghetti.R.id.overviewOptionsHolder)

        assertEquals(listOf(MivaTecOption.DURATION, MivaTecOption.TRANSFERS).map { activity.getString(it.title) }, chosen.map { it.title() })
        assertEquals(MivaTecOptions.OPTIONS_DEFAULT_ORDER.map { activity.getString(it.title) }, available.map { it.title() })

        val price = available.single { it.mivaTecOption == MivaTecOption.PRICE }
        val label = activity.getString(R.string.travel_planner_view_settings_accessibility_add_option_slot_two_action_label, activity.getText(MivaTecOption.PRICE.title))
        val action = price.createAccessibilityNodeInfo().actionList.single { it.label == label }
        assertTrue(price.performAccessibilityAction(action.id, null))

        assertEquals(listOf(MivaTecOption.DURATION, MivaTecOption.PRICE).map { activity.getString(it.title) }, chosen.map { it.title() })
        assertEquals(
            MivaTecOptions(listOf(MivaTecOption.DURATION, MivaTecOption.PRICE, MivaTecOption.TRANSFERS, MivaTecOption.OVERCHECK, MivaTecOption.PUNCTUALITY, MivaTecOption.PLATFORM)),
            KoinJavaComponent.get<MivaTecOptionsRepository>(MivaTecOptionsRepository::class.java).currentOptions,
        )
    }

    private fun Activity.optionViews(holder: Int) = findViewById<ViewGroup>(holder).findTripsListItemOptionViews()

    private fun MivaTecOptionView.title() = findViewById<TextView>(nl.ns.spaghetti.R.id.title).text.toString()
}
