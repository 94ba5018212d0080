/*
 * Models a class switch as a sealed hierarchy of loading, an error with a localized message, or
 * success with the result, the chosen duration and an optional formatted end date.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch

import nl.ns.framework.localization.ResString
import nl.ns.lib.authentication.data.network.request.ClassSwitchDuration
import nl.ns.lib.authentication.data.network.response.auth.ClassSwitchResult

sealed class ClassSwitchStatus {
    object Loading : ClassSwitchStatus()
    data class Error(val errorMessage: ResString) : ClassSwitchStatus()
    data class Success(
            val classSwitchResult: ClassSwitchResult,
            val classSwitchDuration: ClassSwitchDuration,
            val formattedEndDate: String?
    ) : ClassSwitchStatus()
}
