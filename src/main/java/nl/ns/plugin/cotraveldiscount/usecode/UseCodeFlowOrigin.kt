/*
 * Marks where the use-code flow started: from MyNS with an OV chip card number, from the shop, or
 * from an external link carrying a code.
 */
package nl.ns.plugin.cotraveldiscount.usecode

import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber

internal sealed interface UseCodeFlowOrigin {
    data class MyNS(
        val ovChipCardNumber: OVChipCardNumber
    ) : UseCodeFlowOrigin
    data object Shop : UseCodeFlowOrigin
    data class ExternalLink(
        val code: String,
    ) : UseCodeFlowOrigin
}
