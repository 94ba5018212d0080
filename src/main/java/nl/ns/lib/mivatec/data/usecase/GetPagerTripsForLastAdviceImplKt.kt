/*
 * Caps the number of trips the pager window returns.
 */
package nl.ns.lib.mivatec.data.usecase

internal const val MAX_PAGER_ITEMS = 7
