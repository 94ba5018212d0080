/*
 * Refreshes the profile of each logged-in account type, business first and then consumer. Each
 * refresh runs on its own: a failure is logged as a warning and does not stop the other, while
 * coroutine cancellation is passed on.
 */
package nl.ns.android.activity.auth.usecase

import java.util.concurrent.CancellationException
import nl.ns.framework.account.usecase.RefreshBusinessProfile
import nl.ns.framework.account.usecase.RefreshConsumerProfile
import nl.ns.framework.account.usecase.RefreshUserProfiles
import nl.ns.framework.authentication.CheckUserLoggedIn
import timber.log.Timber

class RefreshUserProfilesImpl(
    private val refreshConsumerProfile: RefreshConsumerProfile,
    private val refreshBusinessProfile: RefreshBusinessProfile,
    private val checkUserLoggedIn: CheckUserLoggedIn,
) : RefreshUserProfiles {

    override suspend operator fun invoke() {
        if (checkUserLoggedIn.isBusinessLoggedIn()) {
            try {
                refreshBusinessProfile.invoke()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.w(e)
            }
        }

        // This early return skips only the consumer refresh, because the business step has already
        // run.
        if (!checkUserLoggedIn.isConsumerLoggedIn()) return

        try {
            refreshConsumerProfile.invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.w(e)
        }
    }
}
