/*
 * Defines the selectable options, each with a lowercase code; JSON decoding also accepts the
 * uppercase alternative names, and strings map back to entries by code.
 */
package nl.ns.lib.mivatec.domain.options

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
enum class MivaTecOption(val code: String) {

    @JsonNames("DRUKTE")
    CROWDEDNESS("drukte"),

    @JsonNames("PRIJS")
    PRICE("prijs"),

    @JsonNames("OVERSTAPPEN")
    TRANSFERS("overstappen"),

    @JsonNames("OVERCHECK")
    OVERCHECK("overcheck"),

    @JsonNames("REISDUUR")
    DURATION("reisduur"),

    @JsonNames("STIPTHEID")
    PUNCTUALITY("stiptheid"),

    @JsonNames("VERTREK_SPOOR")
    PLATFORM("vertrekspoor");

    companion object {
        /**
         * Returns the first entry whose code matches ignoring case, so "PRIJS" gives PRICE; an
         * unmatched string throws IllegalArgumentException.
         */
        fun String.toMivaTecOption(): MivaTecOption {
            return entries.firstOrNull { option ->
                this.equals(option.code, ignoreCase = true)
            } ?: throw IllegalArgumentException("No value found for ${this}.")
        }
    }
}
