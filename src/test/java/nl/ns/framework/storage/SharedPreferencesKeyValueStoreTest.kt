/*
 * Checks the SharedPreferences-backed key-value store under Robolectric. Each setter's value reads
 * back through the matching getter, and absent keys give the getter's default or null. Writing
 * null or calling remove deletes the key. flowOf emits the stored value, or the given default, as
 * its first element.
 */
package nl.ns.framework.storage

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPreferencesKeyValueStoreTest {

    /**
     * Built for each test instance from the Robolectric application context, and every test opens
     * the same preferences file name.
     */
    private val store = SharedPreferencesKeyValueStore(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("test", Context.MODE_PRIVATE)
    )

    @Test
    fun `values round trip and absent keys give their defaults`() {
        store.setString("name", "Utrecht")
        store.setInt("count", 3)
        store.setBoolean("enabled", true)
        store.setStringSet("tips", setOf("a", "b"))

        assertEquals("Utrecht", store.getString("name"))
        assertEquals(3, store.getInt("count"))
        assertEquals(true, store.getBoolean("enabled"))
        assertEquals(setOf("a", "b"), store.getStringSet("tips"))
        // getLong with an explicit default returns that default, 7L, for a key that was never
        // written.
        assertEquals(7L, store.getLong("missing", 7L))
        assertNull(store.getStringOrNull("missing"))
    }

    @Test
    fun `storing null or removing drops the key`() {
        store.setString("name", "Utrecht")
        store.setString("name", null)
        store.setInt("count", 3)
        store.remove("count")

        assertFalse("name" in store)
        // Called without a default, getInt on the removed key gives 0.
        assertEquals(0, store.getInt("count"))
    }

    @Test
    fun `a flow starts with the stored value`() = runBlocking {
        store.setBoolean("enabled", true)

        // first() takes only the initial emission, so the test does not wait for later changes;
        // "other" was never set, so its flow starts with the passed default.
        assertEquals(true, store.flowOf("enabled", false).first())
        assertEquals("none", store.flowOf("other", "none").first())
    }
}
