/*
 * Builds a backend User from an AppUser, attaching the current push id as a notifier and copying
 * the backend id when present.
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking.boundary

import kotlinx.coroutines.runBlocking
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.AppUser
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.User
import nl.ns.lib.pushmessaging.domain.usecase.GetPushId
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object AppUserToUserFactory : KoinComponent {

    private val getPushId: GetPushId by inject()

    @JvmStatic
    fun create(appUser: AppUser): User = runBlocking {
        val user = User()
        user.apply {
            getPushId()?.let { addNotifier(it) }
            if (appUser.backendId.isPresent) {
                id = appUser.backendId.get()
            }
        }
    }
}
