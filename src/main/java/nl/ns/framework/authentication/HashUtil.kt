/*
 * Gives uppercase hex SHA-256 digests, 64 characters long; an Int is hashed through its decimal
 * text, so 42 hashes "42".
 */
package nl.ns.framework.authentication

import java.security.MessageDigest

internal object HashUtil {
    fun hashString(i: Int) = hashString(i.toString())

    fun hashString(string: String): String = MessageDigest
        .getInstance("SHA-256")
        .digest(string.toByteArray())
        .toHexString(HexFormat.UpperCase)
}
