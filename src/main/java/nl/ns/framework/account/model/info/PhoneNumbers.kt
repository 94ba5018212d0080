/*
 * Holds optional mobile and private phone numbers, each null when absent.
 */
package nl.ns.framework.account.model.info

data class PhoneNumbers(
    val mobile: String? = null,
    val `private`: String? = null,
)
