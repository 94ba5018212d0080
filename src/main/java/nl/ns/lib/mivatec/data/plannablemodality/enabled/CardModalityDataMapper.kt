/*
 * Maps a modality response to an enabled status, where only the exact string ENABLED counts as
 * enabled, so DISABLED and any other status give false.
 */
package nl.ns.lib.mivatec.data.plannablemodality.enabled

internal class CardModalityDataMapper {

    operator fun invoke(response: CardModalityResponse) = ModalityEnabledStatus(
        id = response.id,
        isEnabled = response.status == STATUS_ENABLED,
    )

    companion object {
        const val STATUS_ENABLED = "ENABLED"
        const val STATUS_DISABLED = "DISABLED"
    }
}
