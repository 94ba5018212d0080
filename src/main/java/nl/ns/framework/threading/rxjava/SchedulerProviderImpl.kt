/*
 * Implements SchedulerProvider by reading the standard RxJava and RxAndroid schedulers on every
 * property access, with no caching, since those library calls return shared instances.
 */
package nl.ns.framework.threading.rxjava

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProviderImpl : SchedulerProvider {
    override val computation: Scheduler
        get() = Schedulers.computation()
    override val io: Scheduler
        get() = Schedulers.io()
    override val mainThread: Scheduler
        get() = AndroidSchedulers.mainThread()
}
