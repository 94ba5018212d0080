/*
 * Produces the state value that the presenter compares on return.
 */
package nl.ns.oauthpkce.internal

internal interface StateGenerator {
    fun generate() : String
}
