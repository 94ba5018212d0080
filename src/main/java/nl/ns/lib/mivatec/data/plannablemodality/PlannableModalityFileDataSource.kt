/*
 * Reads the bundled modality list from an asset JSON file, picking the file by the configured app
 * language. getModalities builds the file name through getFilePostfix and getTranslationPostfix,
 * then decodes it with a shared lenient Json instance.
 */
package nl.ns.lib.mivatec.data.plannablemodality

import android.content.res.AssetManager
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.decodeFromStream
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language

/**
 * @suppress
 */
class PlannableModalityFileDataSource(
    private val assets: AssetManager,
    private val getConfiguredLanguage: GetConfiguredLanguage,
) {

    private companion object {
        const val FILE_NAME = "modalities"
        const val FILE_EXTENSION = ".json"
        const val POSTFIX_NL = "_nl"
        const val POSTFIX_EN = "_en"

        /**
         * Unknown keys are skipped, so extra fields in the asset do not make decoding fail.
         */
        private val JSON_FORMAT = Json { configureJson(this) }

        private fun configureJson(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
        }
    }

    fun getModalities(): List<PlannableModalityResponse> {
        // use closes the asset stream even when decoding throws, and open throws if the asset is
        // missing.
        assets.open(getFilePostfix()).use {
            return JSON_FORMAT.decodeFromStream<PlannableModalitiesResponse>(it).modalities
        }
    }

    private fun getFilePostfix() = FILE_NAME + getTranslationPostfix() + FILE_EXTENSION

    private fun getTranslationPostfix(): String {
        // Only NL gives modalities_nl.json; every other language falls back to modalities_en.json.
        return when (getConfiguredLanguage()) {
            Language.NL -> POSTFIX_NL
            else -> POSTFIX_EN
        }
    }
}
