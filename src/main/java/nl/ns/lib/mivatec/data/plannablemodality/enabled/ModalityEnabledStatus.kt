package nl.ns.lib.mivatec.data.plannablemodality.enabled

/**
 * Built from a card modality response, mapping its raw status to a flag.
 */
internal data class ModalityEnabledStatus(
    /**
     * Indicates which mode of transport is managed by this status.
     */
    val id: String,
    /*
     * Indicates whether this mode of transport is enabled
     */
    val isEnabled: Boolean,
)
