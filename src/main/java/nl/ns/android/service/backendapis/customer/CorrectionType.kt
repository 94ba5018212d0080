/*
 * Gives the two correction types that ClaimBusinessCicoRequest carries.
 */
package nl.ns.android.service.backendapis.customer

enum class CorrectionType {
    NO_CHECKIN,
    NO_CHECKOUT
}
