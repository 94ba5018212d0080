/*
 * Fetches a card's class status straight from the repository with no checks of its own; a null
 * result is returned to the caller unchanged.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.usecase

import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.repository.ClassSwitchRepository
import nl.ns.feature.mijnns.legacy.customerapi.ClassStatus
import nl.ns.lib.mijnns.legacy.MyOvChipcard

class LegacyGetClassStatus(
    private val classSwitchRepository: ClassSwitchRepository
) {
    suspend operator fun invoke(myOvChipcard: MyOvChipcard): ClassStatus? {
        return classSwitchRepository.getClassStatus(myOvChipcard)
    }
}
