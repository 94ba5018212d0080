/*
 * Builds a 10-character state, drawing each character independently from 62 letters and digits
 * through a SecureRandom-backed Kotlin random.
 */
package nl.ns.oauthpkce.internal

import java.security.SecureRandom
import kotlin.random.asKotlinRandom

internal class StateGeneratorImpl : StateGenerator {
    override fun generate(): String {
        val random = SecureRandom().asKotlinRandom()
        return buildString {
            for (i in 1..10) {
                append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".random(random))
            }
        }
    }

    companion object
}
