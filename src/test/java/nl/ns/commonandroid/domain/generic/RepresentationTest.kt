/*
 * Checks that a Representation parsed by Gson with a meta block, including a resource status map,
 * can still be written with Java serialization. writeObject throws NotSerializableException if any
 * object reachable from the representation cannot be serialized, and that fails the test. The size
 * check only confirms that bytes were written.
 */
package nl.ns.commonandroid.domain.generic

import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertTrue
import org.junit.Test

class RepresentationTest {

    @Test
    fun `a representation read with its meta can be serialized`() {
        val representation = Gson().fromJson(
            """{"payload":"x","meta":{"resourceStatus":{"stations":"OK"}}}""",
            Representation::class.java,
        )

        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(representation) }

        assertTrue(bytes.size() > 0)
    }
}
