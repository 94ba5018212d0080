/*
 * Declares checks that throw when an analytics event name or parameter key is invalid.
 */
package nl.ns.framework.analytics.firebase

interface FirebaseParamValidator {
    fun validateEventNameOrThrow(name: String, maxLength: Int = 40)
    fun validateParamKeyOrThrow(key: String)
}
