package nl.ns.lib.mivatec.data.options

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import nl.ns.framework.storage.PropertyService
import nl.ns.lib.mivatec.domain.options.MivaTecOptions
import timber.log.Timber

const val KEY_CUSTOMIZATION_OPTIONS = "reismogelijkhedenCustomizationOptions"
/**
 * Stored values containing any of these keywords fail decoding silently, without an error log.
 */
private val co2EmissionKeywords = listOf("CO2_EMISSIONS")

class MivaTecOptionsStorage(private val propertyService: PropertyService) {
    private val json = Json

    // Never returns null: blank, missing or undecodable data yields the device defaults.
    fun getOptions(): MivaTecOptions {
        val property = propertyService.getProperty(key = KEY_CUSTOMIZATION_OPTIONS)
        var optionsToReturn = MivaTecOptions.defaultForDevice()

        // Return the default options if nothing is stored yet
        if (property.isNullOrBlank()) {
            return optionsToReturn
        }

        try {
            optionsToReturn = json.decodeFromString<MivaTecOptions>(string = property)
        } catch (exception: SerializationException) {
            // Log exception only if it is not about CO2_EMISSIONS.
            if (co2EmissionKeywords.none { property.contains(it) }) {
                Timber.e(exception, exception.message)
            }
            // set property to default, to avoid SerializationException
            saveOptions(optionsToReturn)
        } catch (exception: IllegalArgumentException) {
            // If decoded input is not a valid instance of MivaTecOptions.
            // Return the default values
            Timber.e(
                exception,
                "Decoded input is not a valid instance of MivaTecOptions. Value :$property.",
            )
        }

        return optionsToReturn
    }

    fun saveOptions(options: MivaTecOptions?) {
        // Null options are not written, so any previously stored value stays.
        options?.let {
            try {
                val value = json.encodeToString(value = it)
                propertyService.createOrUpdateProperty(key = KEY_CUSTOMIZATION_OPTIONS, value = value)
            } catch (exception: SerializationException) {
                Timber.e(exception, exception.message)
            }
        }
    }
}
