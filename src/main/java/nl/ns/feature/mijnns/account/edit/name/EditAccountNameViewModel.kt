/*
 * Binds the shared edit view model to the Name data type and the name-detail analytics screen
 * name, passing its four dependencies straight through. Every hook is left empty: no state extras,
 * no custom initialization, nothing to cancel before saving and no reaction after a value change.
 */
package nl.ns.feature.mijnns.account.edit.name

import nl.ns.feature.mijnns.account.edit.ConsumerAccountInfoCache
import nl.ns.feature.mijnns.account.edit.DataType
import nl.ns.feature.mijnns.account.edit.EditAccountViewModel
import nl.ns.feature.mijnns.account.edit.EditableDataType
import nl.ns.feature.mijnns.account.edit.Extras
import nl.ns.feature.mijnns.account.edit.GenerateAccountInfoJsonPatch
import nl.ns.framework.account.usecase.UpdateConsumerAccountInfo
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo

class EditAccountNameViewModel(
    consumerAccountInfoCache: ConsumerAccountInfoCache,
    updateConsumerAccountInfo: UpdateConsumerAccountInfo,
    generateAccountInfoJsonPatch: GenerateAccountInfoJsonPatch,
    analyticsTracker: AnalyticsTracker,
) : EditAccountViewModel(
    dataType = DataType.Name,
    consumerAccountInfoCache = consumerAccountInfoCache,
    updateConsumerAccountInfo = updateConsumerAccountInfo,
    generateAccountInfoJsonPatch = generateAccountInfoJsonPatch,
    analyticsTracker = analyticsTracker,
    screenName = Avo.ScreenName.MYNS_ACCOUNTDETAILNAME,
) {

    override val stateExtras: Extras? = null

    override fun customInitialization() {}

    override fun cancelRunningTasksBeforeSaving() {}

    /**
     * Because this is left empty, a change to one name field triggers no follow-up work on other
     * fields.
     */
    override fun <T> onPostValueChange(type: EditableDataType<T>) {}
}
