/*
 * Models what an account-details entry can trigger: show a dialog, open a browser URL, or edit a
 * data type.
 */
package nl.ns.feature.mijnns.account.accountdetails

import nl.ns.feature.mijnns.account.edit.DataType
import nl.ns.framework.localization.ResString

sealed interface Action {

    data class Dialog(val type: DialogType) : Action

    data class Browser(val url: ResString) : Action

    data class Edit(val dataType: DataType) : Action
}
