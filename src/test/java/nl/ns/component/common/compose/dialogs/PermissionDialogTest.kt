/*
 * Checks that PermissionDialog keeps its message when the activity is recreated. The test shows
 * the dialog in a host activity and recreates the activity through Robolectric. It then finds the
 * restored fragment by its tag and reads the platform message view of its dialog.
 */
package nl.ns.component.common.compose.dialogs

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionDialogTest {

    /**
     * Sets a MaterialComponents theme before super.onCreate. AppCompatActivity requires an
     * AppCompat-derived theme, and the theme has to be in place before the activity builds its
     * views.
     */
    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun `the dialog shows its explanation again after the activity is recreated`() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        PermissionDialog("Allow location access").show(controller.get().supportFragmentManager, "permission")
        // Showing a dialog fragment commits a fragment transaction. Idling the main looper runs
        // that transaction, so the fragment exists before recreation.
        shadowOf(Looper.getMainLooper()).idle()

        // recreate builds a new activity whose fragment manager restores the dialog as a new
        // instance under the same tag. The cast throws if no fragment is found.
        val restored = controller.recreate().get().supportFragmentManager.findFragmentByTag("permission") as PermissionDialog
        shadowOf(Looper.getMainLooper()).idle()

        // android.R.id.message is the platform id of an alert dialog's message text.
        assertEquals("Allow location access", restored.requireDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }
}
