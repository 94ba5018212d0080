/*
 * A singleton that reads and writes travel assistance options as loose keys in one key-value
 * store. Each property reads the store on every access, so nothing is cached here. A support tool
 * is spread over three keys, derived from its base key with the suffixes _id, _name and _selected.
 * The id key alone decides whether a tool exists.
 */
package nl.ns.android.activity.personalassistance

import nl.ns.android.travelplanner.ui.pas.PasTransferTime
import nl.ns.framework.storage.KeyValueStore
import nl.ns.lib.authentication.domain.model.features.SupportTool
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * Keeps the travel assistance (PAS) options of the travel planner in the travel planner
 * preferences: whether assistance is requested, the extra transfer time and up to two support
 * tools. A tool that was never chosen reads as null.
 */
object PasSettingsImpl : KoinComponent {
    private const val KEY_PAS_ENABLED = "pas_enabled"
    private const val KEY_TRANSFER_TIME = "pas_overstaptijd"
    private const val KEY_SUPPORT_TOOL_1 = "pas_support_tool_1"
    private const val KEY_SUPPORT_TOOL_2 = "pas_support_tool_2"

    /**
     * Resolved from Koin on every access under the named qualifier, so Koin must be started before
     * any setting is touched.
     */
    private val store: KeyValueStore get() = get(named("TRAVELPLANNER_PREFS_STORAGE"))

    fun isPasEnabled(): Boolean = store.getBoolean(KEY_PAS_ENABLED)

    fun setPasEnbled(enabled: Boolean) = store.setBoolean(KEY_PAS_ENABLED, enabled)

    /**
     * The setter stores the enum constant's name. fromValue therefore receives that name, or the
     * store's result for a key that was never written.
     */
    val pasOverstaptijd: PasTransferTime
        get() = PasTransferTime.fromValue(store.getString(KEY_TRANSFER_TIME))

    fun setPasOverstaptijd(transferTime: PasTransferTime) = store.setString(KEY_TRANSFER_TIME, transferTime.name)

    var pasSupportTool1: SupportTool?
        get() = readSupportTool(KEY_SUPPORT_TOOL_1)
        set(value) = writeSupportTool(KEY_SUPPORT_TOOL_1, value)

    var pasSupportTool2: SupportTool?
        get() = readSupportTool(KEY_SUPPORT_TOOL_2)
        set(value) = writeSupportTool(KEY_SUPPORT_TOOL_2, value)

    /**
     * For example, for pas_support_tool_1 the id is read from pas_support_tool_1_id. A stored id
     * with no name key gives an empty name rather than null.
     */
    private fun readSupportTool(key: String): SupportTool? {
        val id = store.getString("${key}_id") ?: return null
        return SupportTool(
            id = id,
            name = store.getString("${key}_name").orEmpty(),
            selected = store.getBoolean("${key}_selected"),
        )
    }

    /**
     * Null removes all three keys, so the next read returns null. Otherwise all three keys are
     * overwritten together, which keeps a tool's id, name and flag in step.
     */
    private fun writeSupportTool(key: String, tool: SupportTool?) {
        if (tool == null) {
            store.remove("${key}_id")
            store.remove("${key}_name")
            store.remove("${key}_selected")
        } else {
            store.setString("${key}_id", tool.id)
            store.setString("${key}_name", tool.name)
            store.setBoolean("${key}_selected", tool.selected)
        }
    }
}
