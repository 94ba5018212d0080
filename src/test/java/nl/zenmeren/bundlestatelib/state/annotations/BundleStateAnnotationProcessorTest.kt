/*
 * Exercises the IntentExtra and BundleState annotations through StateActivity under Robolectric.
 * Fields marked IntentExtra take the matching extra from the intent. Fields marked BundleState
 * come back when the controller recreates the activity, and a field with both annotations keeps a
 * later change over the extra. A direct saveState call checks that a plain Any value is refused.
 */
package nl.zenmeren.bundlestatelib.state.annotations

import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import nl.zenmeren.bundlestatelib.state.fragment.BundleStateFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BundleStateAnnotationProcessorTest {

    class StateActivity : BundleStateFragmentActivity() {
        @IntentExtra(name = "trip")
        var trip: String? = null

        @IntentExtra(name = "count")
        var count: Int = 7

        @BundleState
        var choice: String? = null

        @IntentExtra(name = "seat")
        @BundleState
        var seat: String? = null
    }

    @Test
    fun `intent extras fill their fields and saved state comes back after recreation`() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), StateActivity::class.java)
            .putExtra("trip", "Utrecht-Amsterdam")
        val controller = Robolectric.buildActivity(StateActivity::class.java, intent).setup()
        val activity = controller.get()
        assertEquals("Utrecht-Amsterdam", activity.trip)
        assertEquals(7, activity.count)
        assertNull(activity.choice)

        activity.choice = "first class"
        // recreate saves instance state and builds a new activity with the same intent.
        val recreated = controller.recreate().get()

        assertEquals("first class", recreated.choice)
        // trip is not marked BundleState, so its value comes from the intent again.
        assertEquals("Utrecht-Amsterdam", recreated.trip)
    }

    @Test
    fun `a field changed after its intent extra keeps the change across recreation`() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), StateActivity::class.java)
            .putExtra("seat", "window")
        val controller = Robolectric.buildActivity(StateActivity::class.java, intent).setup()
        controller.get().seat = "aisle"

        // The saved value aisle wins over the window extra that is still in the intent.
        assertEquals("aisle", controller.recreate().get().seat)
    }

    @Test
    fun `an activity started without extras keeps its field defaults`() {
        val activity = Robolectric.buildActivity(StateActivity::class.java).setup().get()

        assertNull(activity.trip)
        assertEquals(7, activity.count)
    }

    @Test
    fun `a field that is neither parcelable nor serializable cannot be saved`() {
        class Holder {
            @BundleState
            var value: Any? = Any()
        }
        val error = runCatching { BundleStateAnnotationProcessor.saveState(Holder(), Bundle(), null) }.exceptionOrNull()
        // The exact classes are compared, so a subclass of IllegalArgumentException would fail
        // this test.
        assertEquals(IllegalArgumentException::class.java, error?.javaClass)
    }
}
