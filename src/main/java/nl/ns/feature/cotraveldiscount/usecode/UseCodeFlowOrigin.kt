package nl.ns.feature.cotraveldiscount.usecode

import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber

/**
 * This sealed interface carries the reason the user is in the co-travel discount use code flow.
 */
sealed interface UseCodeFlowOrigin {
  /**
   * Carries no data, unlike the other origins.
   */
  data object Shop : UseCodeFlowOrigin

  /**
   * Keeps the card number the flow started from.
   */
  data class MyNS(val ovChipCardNumber: OVChipCardNumber) : UseCodeFlowOrigin

  /**
   * Holds the code taken from the link.
   */
  data class ExternalLink(val code: String) : UseCodeFlowOrigin
}
