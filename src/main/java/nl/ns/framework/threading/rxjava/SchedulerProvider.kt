/*
 * Groups the computation, io and main-thread schedulers behind one injectable type.
 */
package nl.ns.framework.threading.rxjava

import io.reactivex.Scheduler

interface SchedulerProvider {
    val computation: Scheduler
    val io: Scheduler
    val mainThread: Scheduler
}
