/*
 * Wraps an ordered, serializable option list with index lookup, a truncated view ending in
 * CROWDEDNESS, a price check and a default built from a fixed order.
 */
package nl.ns.lib.mivatec.domain.options

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

@Serializable
data class MivaTecOptions(
    val options: List<MivaTecOption>,
) {
    fun getOption(index: Int): MivaTecOption {
        return options[index]
    }

    /**
     * Takes the first count-1 options and appends CROWDEDNESS, so count 3 on the default order
     * gives DURATION, TRANSFERS, CROWDEDNESS.
     */
    fun getOptions(count: Int): List<MivaTecOption> {
        return options
            .subList(0, count - 1)
            .plus(MivaTecOption.CROWDEDNESS)
    }

    fun containsPriceOption(): Boolean {
        return options.contains(MivaTecOption.PRICE)
    }

    companion object {
        @JvmField
        val OPTIONS_DEFAULT_ORDER = listOf(
            MivaTecOption.DURATION,
            MivaTecOption.TRANSFERS,
            MivaTecOption.PRICE,
            MivaTecOption.OVERCHECK,
            MivaTecOption.PUNCTUALITY,
            MivaTecOption.PLATFORM,
        )

        @JvmStatic
        fun defaultForDevice(): MivaTecOptions {
            return MivaTecOptions(OPTIONS_DEFAULT_ORDER)
        }
    }
}
