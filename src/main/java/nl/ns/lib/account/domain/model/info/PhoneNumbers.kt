/*
 * Both phone numbers are optional and default to null.
 */
package nl.ns.lib.account.domain.model.info

data class PhoneNumbers(
    val mobile: String? = null,
    val `private`: String? = null
)
