/*
 * Persists the user's travel assistance settings in a key-value store under three string keys: two
 * support-tool choices and a transfer time. Support tools are stored only by id and are resolved
 * on read against the tools listed in the travel assistance feature held by the Mijn NS
 * preferences. A stored id therefore reads back as null when that feature is absent or no longer
 * lists it. Transfer time is stored as its constant name and mapped back by name.
 */
package nl.ns.android.activity.travelassistance

import androidx.compose.runtime.internal.StabilityInferred
import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.framework.storage.KeyValueStore
import nl.ns.lib.travelassistance.settings.TransferTime
import nl.ns.lib.travelassistance.settings.TravelAssistanceSettings
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool

private const val KEY_SUPPORT_TOOL_1 = "pas_hulpmiddel1"

private const val KEY_SUPPORT_TOOL_2 = "pas_hulpmiddel2"

private const val KEY_TRANSFER_TIME = "pas_overstaptijd"

@StabilityInferred(parameters = 0)
internal class TravelAssistanceSettingsImpl(
    private val keyValueStore: KeyValueStore,
    private val mijnNsPrefs: MijnNsPreferences
) : TravelAssistanceSettings {

    /**
     * Returns null for a missing id, a missing feature, an id not among the feature's tools, or an
     * id that matches the NONE tool.
     */
    private fun getSupportToolById(id: String?): TravelAssistanceSupportTool? {
        val feature = mijnNsPrefs.travelAssistanceFeature
        return if (id != null && feature != null) {
            feature.supportTools.firstOrNull {
                it.id == id && it != TravelAssistanceSupportTool.NONE
            }
        } else {
            null
        }
    }

    /**
     * Writing null removes the key, so a later read yields null instead of a stale id.
     */
    private fun setPasSupportTool(
        supportTool: TravelAssistanceSupportTool?,
        key: String
    ) {
        if (supportTool == null) {
            keyValueStore.remove(key)
        } else {
            keyValueStore.setString(key, supportTool.id)
        }
    }

    override var supportTool1: TravelAssistanceSupportTool?
        get() {
            val id = keyValueStore.getString(KEY_SUPPORT_TOOL_1, null)
            return getSupportToolById(id)
        }
        set(supportTool) {
            setPasSupportTool(supportTool, KEY_SUPPORT_TOOL_1)
        }

    override var supportTool2: TravelAssistanceSupportTool?
        get() {
            val id = keyValueStore.getString(KEY_SUPPORT_TOOL_2, null)
            return getSupportToolById(id)
        }
        set(supportTool) {
            setPasSupportTool(supportTool, KEY_SUPPORT_TOOL_2)
        }

    override var transferTime: TransferTime
        get() {
            val value = keyValueStore.getString(KEY_TRANSFER_TIME, null)
            // An absent or unrecognized stored value falls back to STANDARD, so a fresh install
            // reads as STANDARD.
            return when (value) {
                "STANDARD" -> TransferTime.STANDARD
                "PLUS_5" -> TransferTime.PLUS_5
                "PLUS_10" -> TransferTime.PLUS_10
                "PLUS_15" -> TransferTime.PLUS_15
                "PLUS_20" -> TransferTime.PLUS_20
                "PLUS_25" -> TransferTime.PLUS_25
                "PLUS_30" -> TransferTime.PLUS_30
                "PLUS_35" -> TransferTime.PLUS_35
                else -> TransferTime.STANDARD
            }
        }
        set(transferTime) {
            // Because this when is exhaustive, a new TransferTime constant fails to compile until
            // it gets a stored name here. The read mapping above also needs a matching branch, or
            // the new value will read back as STANDARD.
            val value =
                when (transferTime) {
                    TransferTime.STANDARD -> "STANDARD"
                    TransferTime.PLUS_5 -> "PLUS_5"
                    TransferTime.PLUS_10 -> "PLUS_10"
                    TransferTime.PLUS_15 -> "PLUS_15"
                    TransferTime.PLUS_20 -> "PLUS_20"
                    TransferTime.PLUS_25 -> "PLUS_25"
                    TransferTime.PLUS_30 -> "PLUS_30"
                    TransferTime.PLUS_35 -> "PLUS_35"
                }
            keyValueStore.setString(KEY_TRANSFER_TIME, value)
        }
}
