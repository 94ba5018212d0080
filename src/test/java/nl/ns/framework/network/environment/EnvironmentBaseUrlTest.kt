/*
 * Checks that EnvironmentStore saves and reads the chosen environment through a
 * SharedPreferences-backed store, and that each environment yields the right base url for each
 * API. Invoking the store without an argument reads the environment; invoking it with one writes
 * it. Every expected url is the environment's gateway root plus the API's path segment.
 */
package nl.ns.framework.network.environment

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.storage.SharedPreferencesKeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnvironmentBaseUrlTest {

    private lateinit var store: EnvironmentStore

    @Before
    fun setUp() {
        // Every test uses the same preferences file; Robolectric resets app state between tests,
        // so nothing stored carries over.
        val preferences = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("DEVELOPMENT_PREFERENCES", Context.MODE_PRIVATE)
        store = EnvironmentStore(SharedPreferencesKeyValueStore(preferences))
    }

    @Test
    fun `nothing stored gives production and its gateway`() {
        val environment = store()

        assertEquals(Environment.Production, environment)
        assertEquals("https://gateway.example/places-api/", environment.baseUrl(Api.Places))
    }

    @Test
    fun `stored local gateway points every api at that server`() {
        // Stored with a trailing slash. apiBaseUrl with "/push/" below shows the slash is not
        // doubled when the path is joined.
        store(Environment.Dynamic("http://localhost:8080/"))

        val environment = store()

        assertEquals(Environment.Dynamic("http://localhost:8080/"), environment)
        assertEquals("http://localhost:8080/catalogue-api/", environment.baseUrl(Api.Catalogue))
        assertEquals("http://localhost:8080/push/", (environment as Environment.Dynamic).apiBaseUrl("/push/"))
    }

    @Test
    fun `switching back from a local gateway forgets it`() {
        store(Environment.Dynamic("http://localhost:8080"))
        // Storing Acceptance over a Dynamic environment must drop the saved local url as well.
        store(Environment.Acceptance)

        assertEquals(Environment.Acceptance, store())
        assertEquals("https://gateway-acc.example/tickets-api/", store().baseUrl(Api.Tickets))
    }

    @Test
    fun `test environment serves its apis under paths of one gateway`() {
        store(Environment.Test)

        val environment = store()

        assertEquals(Environment.Test, environment)
        assertEquals("https://gateway-test.example/maas-api/", environment.baseUrl(Api.Maas))
    }
}
