package start

import android.app.Application
import android.view.View
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WindowsTest {

    private fun window(flags: Int) =
        View(ApplicationProvider.getApplicationContext()).apply { layoutParams = WindowManager.LayoutParams().also { it.flags = flags } }

    @Test
    fun `a touch reaches the windows from the top down to the first that takes every touch`() {
        val suggestions = window(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        val dialog = window(0)
        val activity = window(0)

        assertEquals(listOf(suggestions, dialog), Windows.reachable(listOf(suggestions, dialog, activity)))
        assertEquals(listOf(suggestions, activity), Windows.reachable(listOf(suggestions, activity)))
    }
}
