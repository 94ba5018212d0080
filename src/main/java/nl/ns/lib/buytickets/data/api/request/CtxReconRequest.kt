package nl.ns.lib.buytickets.data.api.request

import kotlinx.serialization.Serializable

/**
 * Serializable request body that carries only a ctxRecon string.
 */
@Serializable
data class CtxReconRequest(
    val ctxRecon: String
)
