/*
 * Lists the destinations the widget's view model can emit: the share page with the generated code,
 * the use-code page, and one error bottom sheet per button carrying the CoTravelCodeException.
 */
package nl.ns.feature.cotraveldiscount.widget

import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException

internal sealed interface Navigation {
    data class ShareCoTravelDiscountCodePage(
        val code: String,
    ) : Navigation

    data object UseCoTravelDiscountCodePage : Navigation

    data class EnterCodeErrorBottomSheet(
        val exception: CoTravelCodeException,
    ) : Navigation

    data class ShareCodeErrorBottomSheet(
        val exception: CoTravelCodeException,
    ) : Navigation
}
