/*
 * Enumerates the two correction kinds a claim can carry: NO_CHECKIN or NO_CHECKOUT.
 */
package nl.ns.framework.authentication.network.request

import nl.ns.framework.json.JsonClass

@JsonClass
enum class CorrectionType {
    NO_CHECKIN,
    NO_CHECKOUT,
}
