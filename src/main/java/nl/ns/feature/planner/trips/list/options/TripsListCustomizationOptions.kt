/*
 * Holds an ordered choice of overview options for the trip list. It is Serializable, and Gson maps
 * its list to the name "options". Filtering returns a new instance rather than changing this one,
 * and defaultForDevice builds an instance from the fixed default order.
 */
package nl.ns.feature.planner.trips.list.options

import androidx.annotation.CheckResult
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class TripsListCustomizationOptions(
    @SerializedName("options") val options: List<OverviewOptionPossibility>,
) : Serializable {
    fun containsPriceCustomizationOption(): Boolean {
        return OverviewOptionPossibility.PRICE in options
    }

    fun getOption(index: Int): OverviewOptionPossibility {
        // Throws IndexOutOfBoundsException when index is outside the list.
        return options.get(index)
    }

    @CheckResult
    fun withoutCO2(): TripsListCustomizationOptions {
        return TripsListCustomizationOptions(
            options.filter { filterOption -> filterOption != OverviewOptionPossibility.CO2_EMISSIONS },
        )
    }

    /**
     * Returns limit items: the first limit minus one options, followed by CROWDEDNESS. For limit 4
     * and the default order this gives DURATION, TRANSFERS, PRICE, CROWDEDNESS. limit must be from
     * 1 to options.size + 1, or subList throws.
     */
    fun getOptions(limit: Int): List<OverviewOptionPossibility> {
        val offEdge = limit - 1
        return options.subList(0, offEdge).plus(OverviewOptionPossibility.CROWDEDNESS)
    }

    companion object {
        /**
         * The default order leaves out CROWDEDNESS, which getOptions appends itself.
         */
        @JvmField
        val POSSIBILITIES_DEFAULT_ORDER =
            listOf(
                OverviewOptionPossibility.DURATION,
                OverviewOptionPossibility.TRANSFERS,
                OverviewOptionPossibility.PRICE,
                OverviewOptionPossibility.OVERCHECK,
                OverviewOptionPossibility.PUNCTUALITY,
                OverviewOptionPossibility.PLATFORM,
                OverviewOptionPossibility.CO2_EMISSIONS,
            )

        @JvmStatic
        fun defaultForDevice(): TripsListCustomizationOptions {
            return TripsListCustomizationOptions(POSSIBILITIES_DEFAULT_ORDER)
        }
    }
}
