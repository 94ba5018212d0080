package nl.ns.lib.mijnns.legacy.usecase

/**
 * Provides the persisted properties of a selected or favorite card.
 *
 * The currently selected card is the one that the user chooses during browsing in the OV-Chipcard section.
 * A favorite card is also stored in MijnNS and can be chosen by the user.
 */
interface GetSelectedOrFavoriteCardProperties {
    /**
     * Returns a Boolean flag if the selected or favorite card is a business card.
     */
    fun isBusinessCard(): Boolean

    /**
     * Returns a Boolean flag if the selected or favorite card is an imported card.
     */
    fun isImported(): Boolean
}
