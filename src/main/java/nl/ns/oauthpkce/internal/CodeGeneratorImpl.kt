/*
 * Creates a PKCE pair: a random verifier and its SHA-256 challenge, both as unpadded, URL-safe
 * Base64 on a single line.
 */
package nl.ns.oauthpkce.internal

import android.util.Base64
import nl.ns.oauthpkce.internal.CodeGenerator.Sha256Code

import java.security.MessageDigest
import java.security.SecureRandom

internal object CodeGeneratorImpl : CodeGenerator{

    override fun generate() : Sha256Code {
        val codeVerifier = generateCodeVerifier()
        val codeChallenge = computeCodeChallenge(codeVerifier)
        return Sha256Code(codeVerifier, codeChallenge)
    }

    private fun generateCodeVerifier(): String {
        // 64 random bytes encode to 86 characters, inside PKCE's verifier length range of 43 to
        // 128.
        val bytes = ByteArray(64)
        SecureRandom().nextBytes(bytes)
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    private fun computeCodeChallenge(codeVerifier: String): String {
        // Hashes the verifier's encoded text rather than the raw random bytes, which the server
        // can recompute; the 32-byte digest encodes to 43 characters.
        val bytes = codeVerifier.toByteArray()
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(bytes)
        val digest = messageDigest.digest()
        return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }
}
