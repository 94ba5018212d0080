/*
 * Production scheduler provider that maps computation and io to the standard RxJava pools and ui
 * to the Android main thread.
 */
package nl.ns.cardscanner.firebase.generic

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import nl.ns.cardscanner.firebase.domain.BaseSchedulerProvider

class SchedulerProvider : BaseSchedulerProvider {

    override fun computation(): Scheduler = Schedulers.computation()

    override fun io(): Scheduler = Schedulers.io()

    override fun ui() = AndroidSchedulers.mainThread()
}
