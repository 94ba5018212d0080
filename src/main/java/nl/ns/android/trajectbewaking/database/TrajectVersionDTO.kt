/*
 * Wraps a sync version number for JSON storage. The property is named value but is serialized
 * under the key "version".
 */
package nl.ns.android.trajectbewaking.database

import com.google.gson.annotations.SerializedName
import nl.ns.android.util.sync.SyncVersion
import nl.ns.framework.json.JsonClass

@JsonClass
internal data class TrajectVersionDTO(@SerializedName("version") val value: Long) {
    internal companion object {
        internal fun SyncVersion.toDTO() = TrajectVersionDTO(value = version)
    }
}
