/*
 * Does nothing: every event name and parameter key is accepted, so nothing is ever thrown.
 */
package nl.ns.framework.analytics.firebase

internal class FirebaseParamValidatorReleaseImpl : FirebaseParamValidator {
    override fun validateEventNameOrThrow(name: String, maxLength: Int) = Unit
    override fun validateParamKeyOrThrow(key: String) = Unit
}
