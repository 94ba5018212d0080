/*
 * Checks that a tap on the title of the second item in a NewsItemDoubleView row opens
 * NewsItemActivity for that item. The row is attached to a running NewsListActivity and laid out,
 * and a down-up touch pair is sent to the centre of the title view. The chosen item is expected as
 * a sticky NewsItemSelectedEvent.
 */
package nl.ns.android.activity.news

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import de.greenrobot.event.EventBus
import nl.ns.android.ReisplannerApplication
import nl.ns.android.domein.nieuws.News
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.StartRunner

/** A two-item news row on the news list, in the app as it starts (Koin from the startup initializers). */
@RunWith(StartRunner.Host::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = ReisplannerApplication::class)
class NewsItemDoubleViewTest {

    /** The application starts Koin itself, so none may be left running by an earlier test. */
    @Before
    @After
    fun stopKoinContext() {
        stopKoin()
    }

    @Test
    fun `a tap on the title of a news item in a two-item row opens that item`() {
        val activity = Robolectric.buildActivity(NewsListActivity::class.java).setup().get()
        // Two items that differ only in their title, so the title in the sticky event shows which
        // one was chosen.
        val (left, right) = listOf("Left item", "Right item").map { Gson().fromJson("""{"longtitel":"$it"}""", News::class.java) }
        val row = NewsItemDoubleView(activity, left, right)
        // Adding the row to the activity's content gives it a real layout, which the touch
        // coordinates below depend on.
        activity.addContentView(row, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        shadowOf(Looper.getMainLooper()).idle()

        val text = row.findViewById<View>(nl.ns.spaghetti.R.id.text2)
        // The title's own bounds are moved into the row's coordinates, because dispatchTouchEvent
        // on the row reads x and y relative to the row.
        val title = Rect().also { text.getDrawingRect(it); row.offsetDescendantRectToMyCoords(text, it) }
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point and time make a tap, not a long press or a drag.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            row.dispatchTouchEvent(MotionEvent.obtain(time, time, it, title.exactCenterX(), title.exactCenterY(), 0))
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(NewsItemActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        // text2 is the title of the right item, so the sticky event must carry "Right item".
        assertEquals("Right item", EventBus.getDefault().getStickyEvent(NewsItemSelectedEvent::class.java).nieuws.longtitel)
    }
}
