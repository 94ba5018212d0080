/*
 * Adds a legacy OV-chipkaart to the user's account, reporting the outcome as a Result.
 */
package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard

interface AddOvChipCardToMyNS {
    suspend operator fun invoke(card: MyOvChipcard): Result<Unit>
}
