/*
 * Wraps the suspending consumer-profile refresh in an RxJava Completable that subscribes on the IO
 * scheduler. Failures of the refresh are logged and swallowed, so the Completable completes even
 * when the refresh throws.
 */
package nl.ns.android.ui.card

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxCompletable
import nl.ns.framework.account.usecase.RefreshConsumerProfile
import timber.log.Timber

@Deprecated("Only exists till Rx Wrapper isn't needed anymore", ReplaceWith("RefreshConsumerProfile", "nl.ns.framework.account.usecase.RefreshConsumerProfile"))
class RefreshMyNSFeatures(private val refreshConsumerProfile: RefreshConsumerProfile) {

    operator fun invoke(): Completable {
        return rxCompletable {
            try {
                refreshConsumerProfile.invoke()
            } catch (e: Exception) {
                Timber.w(e)
            }
        }.subscribeOn(Schedulers.io())
    }
}
