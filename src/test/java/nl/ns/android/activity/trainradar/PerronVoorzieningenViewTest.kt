/*
 * Checks that PerronVoorzieningenView works out its width again when it gets a new facility list
 * after it has already been measured and laid out. The second list adds a facility whose numbers
 * 40 and 60 add up to the expected width of 100. A width kept from the first measure would
 * therefore show up in the assertion.
 */
package nl.ns.android.activity.trainradar

import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import nl.ns.lib.traindetails.model.PlatformFacility
import nl.ns.lib.traindetails.model.PlatformFacilityType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PerronVoorzieningenViewTest {

    @Test
    fun `a new facility list after layout is measured again`() {
        val view = PerronVoorzieningenView(ApplicationProvider.getApplicationContext())
        // An UNSPECIFIED width lets the view report the width its content needs, while the height
        // is fixed at 50.
        val widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val heightSpec = MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY)
        view.setPerronVoorzieningen(listOf(PlatformFacility("a", 0, PlatformFacilityType.LIFT, 40)), 1f)
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, 50)

        view.setPerronVoorzieningen(
            listOf(
                PlatformFacility("a", 0, PlatformFacilityType.LIFT, 40),
                PlatformFacility("b", 40, PlatformFacilityType.TRAP, 60),
            ),
            1f,
        )
        view.measure(widthSpec, heightSpec)

        // The expected 100 is 40 plus 60, taken from the numbers of the second facility.
        assertEquals(100, view.measuredWidth)
    }
}
