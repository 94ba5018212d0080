/*
 * Stores the favorite stop card settings through Gson: the companion extension turns repository
 * settings into this record for writing, and toSettings rebuilds a settings object after reading.
 * When parsing, each field accepts either its full key or its alternate key.
 */
package nl.ns.lib.btm.data.favorites

import com.google.gson.annotations.SerializedName
import nl.ns.lib.btm.data.favorites.DirectionToggleStateDTO.Companion.toDTO
import nl.ns.lib.btm.domain.favorites.FavoriteStopsCardRepository

internal data class FavoriteStopCardSettingsDTO(
    @SerializedName("stopCode", alternate = ["a"]) val stopCode: String,
    @SerializedName(value = "isShowStopSelectorFirstTime", alternate = ["b"]) val isShowStopSelectorFirstTime: Boolean,
    @SerializedName(value = "numberOfDepartureTimesToShow", alternate = ["c"]) val numberOfDepartureTimesToShow: Int?,
    @SerializedName(value = "directionToggleState", alternate = ["d"]) val directionToggleState: DirectionToggleStateDTO?,
) {
    companion object {
        @JvmStatic
        fun FavoriteStopsCardRepository.Settings.toDTO(): FavoriteStopCardSettingsDTO {
            return FavoriteStopCardSettingsDTO(
                stopCode = this.stopCode.orElse(""),
                isShowStopSelectorFirstTime = this.isShowStopSelectorFirstTime,
                numberOfDepartureTimesToShow = this.numberOfDepartureTimesToShow,
                directionToggleState = this.directionToggleState.toDTO(),
            )
        }
    }

    fun toSettings(): FavoriteStopsCardRepository.Settings {
        // The settings start fresh, and null stored fields are skipped below, so those keep
        // whatever a new Settings object starts with.
        val settings = FavoriteStopsCardRepository.Settings()
        settings.setStopCode(stopCode)
        settings.setShowStopSelectorFirstTime(isShowStopSelectorFirstTime)
        numberOfDepartureTimesToShow?.also { settings.setNumberOfDepartureTimesToShow(it) }
        directionToggleState?.also { settings.setDirectionToggleState(directionToggleState.toDirectionToggleState()) }
        return settings
    }
}
