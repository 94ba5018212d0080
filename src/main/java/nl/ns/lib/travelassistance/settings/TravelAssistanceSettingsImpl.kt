/*
 * Persists travel assistance preferences in a key-value store: two support tool slots stored by
 * tool id, and a transfer time stored by constant name. Reading a slot resolves the stored id
 * against the current feature's tool list, so a tool comes back only while that feature still
 * lists it. Writing null to a slot removes its key. Transfer time falls back to STANDARD when the
 * key is missing or its value is not recognised.
 */
package nl.ns.lib.travelassistance.settings

import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool
import nl.ns.framework.account.usecase.GetTravelAssistanceFeature
import nl.ns.framework.storage.KeyValueStore

class TravelAssistanceSettingsImpl(
    private val keyValueStore: KeyValueStore,
    private val getTravelAssistanceFeature: GetTravelAssistanceFeature
) : TravelAssistanceSettings {

    /**
     * Returns null when no id is stored or no feature is available. Otherwise it returns the first
     * listed tool whose id matches, and it never returns the NONE tool even when its id matches.
     */
    private fun findSupportTool(id: String?): TravelAssistanceSupportTool? {
        val travelAssistanceFeature = getTravelAssistanceFeature()

        if (id == null || travelAssistanceFeature == null) {
            return null
        }

        return travelAssistanceFeature.supportTools.firstOrNull {
            it.id == id && it != TravelAssistanceSupportTool.NONE
        }
    }

    /**
     * Null removes the key instead of storing a value, so the getter later reads a null id and the
     * slot comes back empty.
     */
    private fun storeSupportTool(supportTool: TravelAssistanceSupportTool?, key: String) {
        if (supportTool == null) {
            keyValueStore.remove(key)
        } else {
            keyValueStore.setString(key, supportTool.id)
        }
    }

    /**
     * Each access re-reads the store and the feature, so the result can change when the feature's
     * tool list changes, even without a write.
     */
    override var supportTool1: TravelAssistanceSupportTool?
        get() {
            val id = keyValueStore.getString(KEY_SUPPORT_TOOL1, null)

            return findSupportTool(id)
        }
        set(supportTool) {
            storeSupportTool(supportTool, KEY_SUPPORT_TOOL1)
        }

    override var supportTool2: TravelAssistanceSupportTool?
        get() {
            val id = keyValueStore.getString(KEY_SUPPORT_TOOL2, null)

            return findSupportTool(id)
        }
        set(supportTool) {
            storeSupportTool(supportTool, KEY_SUPPORT_TOOL2)
        }

    override var transferTime: TransferTime
        get() {
            val timeOfTransfer = keyValueStore.getString(KEY_TRANSFER_TIME, null)
            // Maps the stored name back to a constant. A missing key falls to STANDARD through the
            // elvis, and so does "STANDARD" or any other unlisted text; for example, "PLUS_40"
            // reads as STANDARD, which is 0 minutes.
            return timeOfTransfer?.let {
                when (it) {
                    "PLUS_5" -> TransferTime.PLUS_5
                    "PLUS_10" -> TransferTime.PLUS_10
                    "PLUS_15" -> TransferTime.PLUS_15
                    "PLUS_20" -> TransferTime.PLUS_20
                    "PLUS_25" -> TransferTime.PLUS_25
                    "PLUS_30" -> TransferTime.PLUS_30
                    "PLUS_35" -> TransferTime.PLUS_35
                    else -> TransferTime.STANDARD
                }
            } ?: TransferTime.STANDARD
        }
        set(value) {
            // This when is exhaustive over the enum, so a new constant needs a name here. That
            // name must also be parsed by the getter, or the value reads back as STANDARD.
            val storeValue = when (value) {
                TransferTime.STANDARD -> "STANDARD"
                TransferTime.PLUS_5 -> "PLUS_5"
                TransferTime.PLUS_10 -> "PLUS_10"
                TransferTime.PLUS_15 -> "PLUS_15"
                TransferTime.PLUS_20 -> "PLUS_20"
                TransferTime.PLUS_25 -> "PLUS_25"
                TransferTime.PLUS_30 -> "PLUS_30"
                TransferTime.PLUS_35 -> "PLUS_35"
            }
            keyValueStore.setString(KEY_TRANSFER_TIME, storeValue)
        }

    /**
     * These are persisted storage keys; renaming one leaves previously saved values unread.
     */
    companion object {
        private const val KEY_SUPPORT_TOOL1 = "pas_hulpmiddel1"
        private const val KEY_SUPPORT_TOOL2 = "pas_hulpmiddel2"
        private const val KEY_TRANSFER_TIME = "pas_overstaptijd"
    }
}
