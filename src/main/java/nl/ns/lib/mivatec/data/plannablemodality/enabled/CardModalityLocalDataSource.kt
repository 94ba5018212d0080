/*
 * Stores each card's modality statuses in SharedPreferences as two sets of ids, one enabled and
 * one disabled, under keys formed from a prefix plus the card number. Reading rebuilds the
 * responses with the enabled entries first, and a missing key gives no entries.
 */
package nl.ns.lib.mivatec.data.plannablemodality.enabled

import android.content.SharedPreferences

internal class CardModalityLocalDataSource(
    private val modalityPreferences: SharedPreferences,
) {
    fun getCardModalities(cardNumber: String): List<CardModalityResponse> {
        val enabled = modalityPreferences.getStringSet("$KEY_ENABLED_MODALITY_IDS$cardNumber", null)
        val disabled = modalityPreferences.getStringSet("$KEY_DISABLED_MODALITY_IDS$cardNumber", null)
        return (enabled.orEmpty().toList().map {
            CardModalityResponse(it, "ENABLED")
        } + disabled.orEmpty().toList().map {
            CardModalityResponse(it, "DISABLED")
        })
    }

    /**
     * Responses whose status is neither ENABLED nor DISABLED are dropped, and duplicate ids
     * collapse into one. The two edits are applied separately and asynchronously.
     */
    fun setCardModalities(cardNumber: String, modalities: List<CardModalityResponse>) {
        modalityPreferences.edit()
            .putStringSet(
                "$KEY_ENABLED_MODALITY_IDS$cardNumber",
                modalities.filter { it.status == "ENABLED" }.map { it.id }.toSet()
            )
            .apply()
        modalityPreferences.edit()
            .putStringSet(
                "$KEY_DISABLED_MODALITY_IDS$cardNumber",
                modalities.filter { it.status =="DISABLED" }.map { it.id }.toSet()
            )
            .apply()
    }

    companion object {
        /**
         * For example, card 123 is stored under ENABLED_MODALITY_IDS_123 and
         * DISABLED_MODALITY_IDS_123.
         */
        const val KEY_ENABLED_MODALITY_IDS = "ENABLED_MODALITY_IDS_"
        const val KEY_DISABLED_MODALITY_IDS = "DISABLED_MODALITY_IDS_"
    }
}
