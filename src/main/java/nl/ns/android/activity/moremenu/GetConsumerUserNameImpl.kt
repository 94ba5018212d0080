package nl.ns.android.activity.moremenu

import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.authentication.usecase.consumer.GetConsumerUserName

/**
 * Implementation for retrieving the currently logged in user's email address.
 */
class GetConsumerUserNameImpl(
    val mijnNsPreferences: MijnNsPreferences
) : GetConsumerUserName {

    /**
     * Returns the email address of the currently logged in user or null if there is none.
     */
    override fun invoke(): String? = mijnNsPreferences.consumerCustomerInfo?.emailaddress
}
