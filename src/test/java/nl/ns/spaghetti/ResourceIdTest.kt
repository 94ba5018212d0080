/*
 * Checks that the string id compiled into nl.ns.oauthpkce.R is the id that the running app
 * resolves for the same resource name, and that it loads the expected text.
 */
package nl.ns.spaghetti

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourceIdTest {

    @Test
    fun `an id written in a first-commit R file is the id of the resource at run time`() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val written = nl.ns.oauthpkce.R.string.app_name

        // getIdentifier looks the name up in the app's own package, so the two agree only when the
        // compiled constant equals the id in the app's resource table.
        assertEquals(written, context.resources.getIdentifier("app_name", "string", context.packageName))
        assertEquals("Spaghetti", context.getString(written))
    }
}
