/*
 * Serializable enum of usage states: active, ended, pending or rejected.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
@Serializable
enum class Status {
    USAGE_ACTIVE,
    USAGE_ENDED,
    PENDING,
    REJECTED
}
