/*
 * Checks that the travel preferences tip resolver shows its text until it is dismissed, and that
 * the dismissal outlasts the resolver. Every resolver is built over one repository. That
 * repository is backed by real SharedPreferences under Robolectric, so later resolvers read the
 * flag the first one wrote.
 */
package nl.ns.component.planner.tooltips

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import nl.ns.android.travelplanner.data.MivaTecToolTipPreferencesDataSource
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.mivatec.data.tooltip.MivaTecToolTipRepositoryImpl
import nl.ns.lib.mivatec.domain.tooltip.MarkMivaTecFeatureTipAsShown
import nl.ns.lib.mivatec.domain.tooltip.ShouldShowMivaTecFeatureTip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TravelPreferencesFeatureTipTest {

    private val repository = MivaTecToolTipRepositoryImpl(
        MivaTecToolTipPreferencesDataSource(
            ApplicationProvider.getApplicationContext<Context>()
                .getSharedPreferences("PREFS_TRAVEL_ADVICE_TOOLTIP", Context.MODE_PRIVATE)
        )
    )

    /**
     * Builds a new resolver on each call over the same repository, so only stored state carries
     * over between resolvers.
     */
    private fun resolver() = DefaultTravelPreferencesFeatureTipResolver(
        ShouldShowMivaTecFeatureTip(repository),
        MarkMivaTecFeatureTipAsShown(repository),
    )

    @Test
    fun tipIsShownUntilDismissedAndNotAgainAfterwards() {
        val first = resolver()
        // Before any dismissal the tip text is the travel preferences string resource.
        assertEquals(ResString.ResId(R.string.travel_preferences_tooltip), first.featureTipText.value)

        first.onFeatureTipDismissed()

        assertNull(first.featureTipText.value)
        // A fresh resolver also starts with no tip. This shows the dismissal was stored, not only
        // held in the first resolver.
        assertNull(resolver().featureTipText.value)
    }
}
