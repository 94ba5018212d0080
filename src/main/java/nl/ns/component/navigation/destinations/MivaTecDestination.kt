/*
 * Closed set of Destination targets: Home and TimePicker carry their arguments as fields compared
 * by value, while AdviceDisplayOptions is a single instance with no arguments.
 */
package nl.ns.component.navigation.destinations

import java.time.LocalDateTime

sealed interface MivaTecDestination : Destination {

    data class Home(val planDirect: Boolean = false) : MivaTecDestination

    data class TimePicker(
        val isDeparture: Boolean,
        val date: LocalDateTime,
        val showPriceTimeDeal: Boolean
    ) : MivaTecDestination

    data object AdviceDisplayOptions : MivaTecDestination
}
