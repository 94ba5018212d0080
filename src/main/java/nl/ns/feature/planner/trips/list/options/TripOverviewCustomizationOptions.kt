/*
 * Holds the ordered list of trip overview options and returns lookups, filtered copies and slices
 * of it, plus a fixed seven-entry default order; Gson reads and writes the list under the key
 * "options", and the class is Java-serializable.
 */
package nl.ns.feature.planner.trips.list.options

import androidx.annotation.CheckResult
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

data class TripOverviewCustomizationOptions(@SerializedName("options") val options: List<OverviewOptionPossibility>) : Serializable {

    fun containsPriceCustomizationOption(): Boolean {
        return options.contains(OverviewOptionPossibility.PRICE)
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 until options.size.
     */
    fun getOption(index: Int): OverviewOptionPossibility {
        return options[index]
    }

    /**
     * Returns a new instance with every CO2_EMISSIONS entry removed and leaves the receiver
     * unchanged, so the result must be used.
     */
    @CheckResult
    fun withoutCO2(): TripOverviewCustomizationOptions {
        return TripOverviewCustomizationOptions(options.filter { it != OverviewOptionPossibility.CO2_EMISSIONS })
    }

    /**
     * Takes the first count - 1 options and appends CROWDEDNESS, so count 3 on the default order
     * yields DURATION, TRANSFERS, CROWDEDNESS; count must lie between 1 and options.size + 1 or
     * subList throws.
     */
    fun getOptions(count: Int): List<OverviewOptionPossibility> {
        return options.subList(0, count - 1) + OverviewOptionPossibility.CROWDEDNESS
    }

    companion object {
        @JvmField
        val POSSIBILITIES_DEFAULT_ORDER = listOf(
            OverviewOptionPossibility.DURATION,
            OverviewOptionPossibility.TRANSFERS,
            OverviewOptionPossibility.PRICE,
            OverviewOptionPossibility.OVERCHECK,
            OverviewOptionPossibility.PUNCTUALITY,
            OverviewOptionPossibility.PLATFORM,
            OverviewOptionPossibility.CO2_EMISSIONS
        )

        @JvmStatic
        fun defaultForDevice(): TripOverviewCustomizationOptions {
            return TripOverviewCustomizationOptions(POSSIBILITIES_DEFAULT_ORDER)
        }
    }
}
