/*
 * Hashes the input string's UTF-8 bytes with SHA-1, SHA-256 or SHA-512 and returns the digest as
 * uppercase hex, two characters per byte.
 */
package nl.ns.lib.nsanalytics.domain.util

import java.security.MessageDigest

class HashUtils {
    private fun digestHex(type: String, input: String): String {
        val digest = MessageDigest.getInstance(type)
        val bytes = digest.digest(input.toByteArray())
        val result = StringBuilder(bytes.size * 2)
        bytes.forEach {
            val i = it.toInt()
            // Masking with 0x0f is needed for negative bytes: byte -1 gives i = -1, and both
            // nibbles become 15, so it appends "FF".
            result.append("0123456789ABCDEF"[i shr 4 and 0x0f])
            result.append("0123456789ABCDEF"[i and 0x0f])
        }
        return result.toString()
    }

    fun sha1(input: String): String = digestHex("SHA-1", input)

    fun sha256(input: String): String = digestHex("SHA-256", input)

    fun sha512(input: String): String = digestHex("SHA-512", input)
}
