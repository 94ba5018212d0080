/*
 * Produces a PKCE verifier paired with its S256 challenge.
 */
package nl.ns.oauthpkce.internal

interface CodeGenerator {

    fun generate() : Sha256Code

    data class Sha256Code(val codeVerifier: String, val codeChallenge: String, val method : String = "S256")
}
