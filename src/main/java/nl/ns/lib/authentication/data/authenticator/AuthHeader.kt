/*
 * Gives a String a distinct type, usually held as the bare String at runtime.
 */
package nl.ns.lib.authentication.data.authenticator

@JvmInline
internal value class AuthHeader(val value: String)
