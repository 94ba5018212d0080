package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Provides the selected or favorite chipcard.
 *
 * The currently selected card is the one that the user chooses during browsing in the OV-Chipcard section.
 * A favorite card is also stored in MijnNS and can be chosen by the user.
 */
interface GetSelectedOrFavoriteOvCard {
    /**
     * @return a [MyOvChipcard] from the selected card or
     * favorite if nothing has been selected or null if there is
     * no favorite card.
     */
    operator fun invoke(): MyOvChipcard?
}
