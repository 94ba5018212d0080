/*
 * Saves one license plate under a fixed key in the key-value store and reads it back. Only set
 * changes the value, normalizing it before writing; get and observe return whatever is stored.
 */
package nl.ns.lib.sharedmodality.data.licenseplate

import kotlinx.coroutines.flow.Flow
import nl.ns.framework.storage.KeyValueStore
import nl.ns.lib.sharedmodality.domain.licenseplate.LastSelectedLicensePlate

class LastSelectedLicensePlateImpl(
    private val keyValueStore: KeyValueStore
) : LastSelectedLicensePlate {

    override fun get(): String? {
        return keyValueStore.getString(LAST_SELECTED_LICENSE_PLATE_FOR_SHARED_MODALITY_KEY)
    }

    override fun observe(): Flow<String?> {
        // The null default is cast to String? so the flow's element type is nullable. The flow
        // then carries "no plate stored" as null.
        return keyValueStore.flowOf(LAST_SELECTED_LICENSE_PLATE_FOR_SHARED_MODALITY_KEY, null as String?)
    }

    override fun set(licensePlateNumber: String) {
        // Removes every hyphen and space, then uppercases. For example, "ab-12 cd" is stored as
        // "AB12CD", and that is the value get and observe later return.
        val formattedLicensePlate = licensePlateNumber
            .replace("-", "")
            .replace(" ", "")
            .uppercase()
        keyValueStore.setString(LAST_SELECTED_LICENSE_PLATE_FOR_SHARED_MODALITY_KEY, formattedLicensePlate)
    }

    companion object {
        private const val LAST_SELECTED_LICENSE_PLATE_FOR_SHARED_MODALITY_KEY =
            "last_selected_license_plate_for_shared_modality"
    }
}
