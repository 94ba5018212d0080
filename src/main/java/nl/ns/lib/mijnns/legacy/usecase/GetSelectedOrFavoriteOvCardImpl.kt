package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Provides the selected or favorite chipcard.
 *
 * The currently selected card is the one that the user chooses during browsing in the OV-Chipcard section.
 * A favorite card is also stored in MijnNS and can be chosen by the user.
 */
class GetSelectedOrFavoriteOvCardImpl(
    private val getSelectedOvCard: GetSelectedOvCard,
    private val getFavoriteOvCard: GetFavoriteOvCard
) : GetSelectedOrFavoriteOvCard {
    /**
     * @return a [MyOvChipcard] from the selected card or
     * favorite if nothing has been selected or null if there is
     * no favorite card.
     */
    override fun invoke(): MyOvChipcard? = getSelectedOvCard() ?: getFavoriteOvCard()
}
