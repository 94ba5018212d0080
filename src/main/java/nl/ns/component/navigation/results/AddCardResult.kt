/*
 * Declares one compile-time string constant naming an add-card result extra.
 */
package nl.ns.component.navigation.results

const val ADD_CARD_RESULT_EXTRA_CARD_TYPE = "ADD_CARD_RESULT_EXTRA_CARD_TYPE"
