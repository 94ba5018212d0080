package nl.ns.framework.account.model.feature

/**
 * Marker interface for card types.
 */
sealed interface GenericCard
