/*
 * Checks the touch handling and sizing of PageIndicatorView. The first test taps a view with no
 * items and expects no click. The second attaches the view to a real activity with wrap-content
 * width and lets layout run on the main looper. It then sets three items and expects the width to
 * grow to fit three circles, the gaps between them and an extra 2dp.
 */
package nl.ns.commonandroid.customviews

import android.app.Activity
import android.app.Application
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup.LayoutParams
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import nl.ns.commonandroid.util.Optional
import nl.ns.commonandroid.util.ScreenDensityUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PageIndicatorViewTest {

    @Test
    fun `a tap before any items are set is ignored`() {
        val view = PageIndicatorView(ApplicationProvider.getApplicationContext(), null)
        var clicked = false
        view.setOnItemClickListener { clicked = true }

        // The touch is at x 10, y 5, and no items have been set, so no click is expected.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 5f, 0))

        assertFalse(clicked)
    }

    @Test
    fun `items set after the first layout widen the view to hold them`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PageIndicatorView(activity, null)
        // A radius of 20 makes each circle 40 pixels across. The padding of 6 appears in the
        // expected width as the gap between circles.
        view.setCircleRadius(20)
        view.setPadding(6)
        activity.setContentView(view, LayoutParams(LayoutParams.WRAP_CONTENT, 50))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // This is the width before any items are set, used as the baseline that the items must
        // widen.
        assertEquals(110, view.width)

        val dot = object : PaintableIndicator {
            override fun getPaint(isSelected: Boolean) = Paint()
            override fun getIcon(isSelected: Boolean) = Optional.absent<Drawable>()
        }
        view.setItems(listOf(dot, dot, dot))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // Three circles of 40 plus two gaps of 6 give 132, and 2dp converted to pixels at this
        // activity's density is added to that.
        assertEquals(3 * 40 + 2 * 6 + ScreenDensityUtil.convertToPixels(2f, activity), view.width)
    }
}

