/*
 * Builds a blank MyOvChipcard of the given type with empty or null fields and isFavorite false. In
 * unit-test mode, it also sets skipKoinForUnitTest on the new card.
 */
package nl.ns.lib.mijnns.data.sync

import nl.ns.lib.mijnns.legacy.MyOvChipcard

class GetEmptyMyOvChipCard(val unitTest: Boolean = false) {
    fun invoke(type: MyOvChipcard.OvChipcardType): MyOvChipcard =
        MyOvChipcard(
            type,
            null,
            "",
            null,
            null,
            true,
            null,
            isFavorite = false
        ).apply {
            if (unitTest) {
                skipKoinForUnitTest = true
            }
        }
}
