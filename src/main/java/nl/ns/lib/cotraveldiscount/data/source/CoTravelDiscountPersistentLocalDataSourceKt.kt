/*
 * Preferences key for the stored set of active card numbers.
 */
package nl.ns.lib.cotraveldiscount.data.source

const val ACTIVE_CO_TRAVEL_DISCOUNT_CARDS_KEY = "ACTIVE_CO_TRAVEL_DISCOUNT_CARDS"
