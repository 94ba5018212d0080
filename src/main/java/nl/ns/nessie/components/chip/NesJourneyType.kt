package nl.ns.nessie.components.chip

/**
 * Defines the possible journey types.
 */
sealed class NesJourneyType {
    /**
     * Represents a specific time duration in minutes.
     *
     * @property minutes The duration in minutes.
     */
    data class Time(val minutes: Int) : NesJourneyType()

    /**
     * Represents a journey with a custom text label.
     *
     * @param text The text to display.
     */
    data class Label(val text: String) : NesJourneyType()
}
