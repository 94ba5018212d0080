package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.CardType

/**
 * Provides the persisted properties of a selected or favorite card.
 *
 * The currently selected card is the one that the user chooses during browsing in the OV-Chipcard section.
 * A favorite card is also stored in MijnNS and can be chosen by the user.
 */
class GetSelectedOrFavoriteCardPropertiesImpl(
    private val getSelectedOrFavoriteOvCard: GetSelectedOrFavoriteOvCard
) : GetSelectedOrFavoriteCardProperties {

    /**
     * Returns a Boolean flag if the selected or favorite card is a business card.
     */
    override fun isBusinessCard(): Boolean = getSelectedOrFavoriteOvCard()?.let {
        // A null card, from no selection and no favorite, yields false instead of failing.
        it.cardType == CardType.OV_CHIPCARD_BUSINESS
    } ?: false

    /**
     * Returns a Boolean flag if the selected or favorite card is an imported card.
     */
    override fun isImported(): Boolean =
        getSelectedOrFavoriteOvCard()?.autoImported ?: false
}
