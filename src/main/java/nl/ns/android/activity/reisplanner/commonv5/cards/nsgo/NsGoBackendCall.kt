/*
 * Contract for loading card actions; callers may pass a null card.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.nsgo

import nl.ns.lib.mijnns.legacy.MyOvChipcard

interface NsGoBackendCall {
    suspend fun getActions(card: MyOvChipcard?): List<NSGoCardResponse>
}
