/*
 * Lists the widget's navigation targets: a page for using a code, a page for sharing one, and one
 * error sheet per action that carries its CoTravelCodeException.
 */
package nl.ns.plugin.cotraveldiscount.widget

import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException

sealed interface Navigation {
    data object UseCoTravelDiscountCodePage : Navigation

    data class ShareCoTravelDiscountCodePage(val code: String) : Navigation

    data class EnterCodeErrorBottomSheet(val exception: CoTravelCodeException) : Navigation

    data class ShareCodeErrorBottomSheet(val exception: CoTravelCodeException) : Navigation
}
