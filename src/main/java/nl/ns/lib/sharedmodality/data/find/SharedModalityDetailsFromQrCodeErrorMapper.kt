/*
 * Converts a data-layer error message into the domain error message, keeping text and title and
 * turning the cause and consequence strings into enum constants.
 */
package nl.ns.lib.sharedmodality.data.find

import nl.ns.lib.sharedmodality.domain.find.ErrorCause
import nl.ns.lib.sharedmodality.domain.find.ErrorConsequence
import timber.log.Timber

class SharedModalityDetailsFromQrCodeErrorMapper {
    fun map(data: ErrorMessage): nl.ns.lib.sharedmodality.domain.find.ErrorMessage {
        // Enum valueOf needs an exact name match, so an unrecognised cause is logged and becomes
        // UNKNOWN instead of failing.
        val cause = try {
            ErrorCause.valueOf(data.cause)
        } catch (e: Exception) {
            Timber.w("unknown type ${data.cause}")
            ErrorCause.UNKNOWN
        }

        val consequence = try {
            ErrorConsequence.valueOf(data.consequence)
        } catch (e: Exception) {
            Timber.w("unknown consequence ${data.consequence}")
            ErrorConsequence.UNKNOWN
        }

        return nl.ns.lib.sharedmodality.domain.find.ErrorMessage(data.text, data.title, cause, consequence)
    }
}
