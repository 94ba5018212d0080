package nl.ns.android.activity.moremenu

import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.lib.authentication.domain.usecase.consumer.GetConsumerUserName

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
