/*
 * Lists the kinds of information a trip list item can be set to show. Each constant has a
 * lowercase code, a title string resource and an icon drawable resource. Gson writes and reads
 * each constant under its uppercase SerializedName, which is kept apart from code. fromCode maps a
 * code back to its constant.
 */
package nl.ns.feature.planner.trips.list.options

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import nl.ns.framework.localization.content.R
import nl.ns.nessie.icons.R as nessieR

enum class OverviewOptionPossibility(
    val code: String,
    @StringRes val titleResource: Int,
    @DrawableRes val iconResource: Int
) {
    @SerializedName("DRUKTE") CROWDEDNESS(
        code = "drukte",
        titleResource = R.string.travel_planner_trips_list_occupancy,
        iconResource = nessieR.drawable.ic_nes_32x32_rush_3
    ),
    @SerializedName("PRIJS") PRICE(
        code = "prijs",
        titleResource = R.string.travel_planner_view_settings_price,
        iconResource = nessieR.drawable.ic_nes_32x32_euro
    ),
    @SerializedName("OVERSTAPPEN") TRANSFERS(
        code = "overstappen",
        titleResource = R.string.travel_planner_view_settings_transfer,
        iconResource = nessieR.drawable.ic_nes_32x32_transfer
    ),
    @SerializedName("OVERCHECK") OVERCHECK(
        code = "overcheck",
        titleResource = R.string.travel_planner_view_settings_overcheck,
        iconResource = nessieR.drawable.ic_nes_32x32_ov_chipkaart
    ),
    @SerializedName("REISDUUR") DURATION(
        code = "reisduur",
        titleResource = R.string.travel_planner_view_settings_travel_time,
        iconResource = nessieR.drawable.ic_nes_32x32_clock
    ),
    @SerializedName("STIPTHEID") PUNCTUALITY(
        code = "stiptheid",
        titleResource = R.string.travel_planner_view_settings_punctuality,
        iconResource = nessieR.drawable.ic_nes_32x32_percentage
    ),
    /**
     * The code and the serialized name differ here beyond case, so a serialized name cannot be
     * passed to fromCode.
     */
    @SerializedName("VERTREK_SPOOR") PLATFORM(
        code = "vertrekspoor",
        titleResource = R.string.travel_planner_view_settings_departure_track,
        iconResource = nessieR.drawable.ic_nes_32x32_platform
    ),
    /**
     * Here too the code is not derived from the serialized name.
     */
    @SerializedName("CO2_EMISSIONS") CO2_EMISSIONS(
        code = "co2",
        titleResource = R.string.travel_planner_trips_list_co2_emission,
        iconResource = nessieR.drawable.ic_nes_32x32_leaf_1
    );

    companion object {
        /**
         * Matching ignores case, so "PRIJS" and "prijs" both give PRICE, and an unknown code
         * throws IllegalArgumentException instead of returning null. JvmStatic lets Java callers
         * use fromCode on the enum class directly.
         */
        @JvmStatic
        fun fromCode(code: String): OverviewOptionPossibility = entries.find { it.code.equals(code, ignoreCase = true) }
            ?: throw IllegalArgumentException("No value found for $code.")
    }
}
