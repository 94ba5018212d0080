/*
 * Binds the shared account-edit view model to phone data. It fixes the data type to DataType.Phone
 * and the analytics screen name to the phone account-detail screen. Cache, update, JSON-patch and
 * analytics dependencies pass straight to EditAccountViewModel. Every hook it overrides is a
 * no-op.
 */
package nl.ns.feature.mijnns.account.edit.phone

import nl.ns.feature.mijnns.account.edit.ConsumerAccountInfoCache
import nl.ns.feature.mijnns.account.edit.DataType
import nl.ns.feature.mijnns.account.edit.EditAccountViewModel
import nl.ns.feature.mijnns.account.edit.EditableDataType
import nl.ns.feature.mijnns.account.edit.Extras
import nl.ns.feature.mijnns.account.edit.GenerateAccountInfoJsonPatch
import nl.ns.framework.account.usecase.UpdateConsumerAccountInfo
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo

internal class EditAccountPhoneViewModel(
    consumerAccountInfoCache: ConsumerAccountInfoCache,
    updateConsumerAccountInfo: UpdateConsumerAccountInfo,
    generateAccountInfoJsonPatch: GenerateAccountInfoJsonPatch,
    analyticsTracker: AnalyticsTracker
) : EditAccountViewModel(
    dataType = DataType.Phone,
    consumerAccountInfoCache = consumerAccountInfoCache,
    updateConsumerAccountInfo = updateConsumerAccountInfo,
    generateAccountInfoJsonPatch = generateAccountInfoJsonPatch,
    analyticsTracker = analyticsTracker,
    screenName = Avo.ScreenName.MYNS_ACCOUNTDETAILTELEPHONE
) {
    /**
     * No extra state goes to the screen for phone editing.
     */
    override val stateExtras: Extras?
        get() = null

    /**
     * No setup runs beyond what EditAccountViewModel does itself.
     */
    override fun customInitialization() = Unit

    /**
     * Nothing is stopped before a save starts.
     */
    override fun cancelRunningTasksBeforeSaving() = Unit

    /**
     * A value change triggers no follow-up work for any field type.
     */
    override fun <T> onPostValueChange(type: EditableDataType<T>) = Unit
}
