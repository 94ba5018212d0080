/*
 * Reads the user name from the email address in the stored consumer customer info, giving null
 * when that info or its address is missing.
 */
package nl.ns.framework.authentication.usecase.consumer

import nl.ns.framework.account.legacy.MijnNsPreferences

class GetConsumerUserNameImpl(val mijnNsPreferences: MijnNsPreferences) : GetConsumerUserName {

    override operator fun invoke(): String? = mijnNsPreferences.consumerCustomerInfo?.emailaddress
}
