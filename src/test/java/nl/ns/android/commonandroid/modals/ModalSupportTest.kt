/*
 * Checks that getModalSupport installs the modal holder in an activity's content view once and
 * reuses it on later calls, and that back presses pass through while no modal is shown.
 */
package nl.ns.android.commonandroid.modals

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModalSupportTest {

    @Test
    fun `the modal holder and its transparency layer are added to the screen once`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A FrameLayout is set as the content so the modal holder has a known parent to attach to.
        val content = FrameLayout(activity)
        activity.setContentView(content)

        val modalSupport = activity.getModalSupport()
        assertSame(content, modalSupport.modalViewHolder.parent)
        assertSame(modalSupport.modalViewHolder, activity.getModalSupport().modalViewHolder)
        // Two children, the holder and its transparency layer, with no duplicates added by the
        // second call.
        assertEquals(2, content.childCount)
    }

    @Test
    fun `a back press is left to the activity while no modal is shown`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity))

        // False means the press was not consumed and stays with the activity.
        assertFalse(activity.getModalSupport().onBackPressed())
    }
}
