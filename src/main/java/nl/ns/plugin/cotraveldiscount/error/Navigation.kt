/*
 * Lists the destinations the error view model can emit. Only the e-ticket order carries data, the
 * co-travel code.
 */
package nl.ns.plugin.cotraveldiscount.error

internal sealed interface Navigation {

    data object MijnNS : Navigation

    data object OpenHelpLink : Navigation

    data object CloseScreen : Navigation

    data class ConfigureCoTravelDiscountOrder(
        val coTravelDiscountCode: String,
    ) : Navigation
}
