/*
 * Implements UserInfoProvider by forwarding each call to the static
 * UserPreferences.getBackendIdOrEmpty.
 */
package nl.ns.android.util.user

import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences

class UserInfoProviderImpl : UserInfoProvider {
    override fun getBackendIdOrEmpty() = UserPreferences.getBackendIdOrEmpty()
}
