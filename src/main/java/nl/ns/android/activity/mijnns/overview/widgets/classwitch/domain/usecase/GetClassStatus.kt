/*
 * Suspending use case that passes the given card to the class-switch repository and returns
 * whatever class status it gives back.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.usecase

import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.repository.ClassSwitchRepository
import nl.ns.lib.mijnns.legacy.MyOvChipcard

internal class GetClassStatus(private val classSwitchRepository: ClassSwitchRepository) {
    suspend operator fun invoke(myOvChipcard: MyOvChipcard) =
        classSwitchRepository.getClassStatus(card = myOvChipcard)
}
