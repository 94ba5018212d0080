package nl.ns.commonandroid.customviews

import android.app.Application
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PageIndicatorViewTest {

    @Test
    fun `a tap before any items are set is ignored`() {
        val view = PageIndicatorView(ApplicationProvider.getApplicationContext(), null)
        var clicked = false
        view.setOnItemClickListener { clicked = true }

        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 5f, 0))

        assertFalse(clicked)
    }
}
