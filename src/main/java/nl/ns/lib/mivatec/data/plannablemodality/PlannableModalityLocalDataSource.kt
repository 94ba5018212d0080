/*
 * Caches the modality list as JSON in SharedPreferences and falls back to the bundled asset file
 * when no usable copy is stored.
 */
package nl.ns.lib.mivatec.data.plannablemodality

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * @suppress
 */
class PlannableModalityLocalDataSource(
    private val fileDataSource: PlannableModalityFileDataSource,
    private val modalityPreferences: SharedPreferences,
) {
    private val json = Json

    fun getPlannableModalities(): List<PlannableModalityResponse> {
        return try {
            // A missing key or a stored JSON null both leave savedModalities null, and that
            // selects the asset file.
            val savedModalities =
                modalityPreferences.getString(KEY_PLANNABLE_MODALITIES, null)
                    ?.let { json.decodeFromString<List<PlannableModalityResponse>?>(it) }
            savedModalities ?: fileDataSource.getModalities()
        } catch (exception: Exception) {
            fileDataSource.getModalities()
        }
    }

    fun storePlannableModalities(modalities: List<PlannableModalityResponse>) {
        // edit applies the change asynchronously and overwrites any earlier list under the same
        // key.
        modalityPreferences.edit {
            putString(
                KEY_PLANNABLE_MODALITIES,
                json.encodeToString(modalities),
            )
        }
    }

    companion object {
        private const val KEY_PLANNABLE_MODALITIES = "KEY_PLANNABLE_MODALITIES"
    }
}
