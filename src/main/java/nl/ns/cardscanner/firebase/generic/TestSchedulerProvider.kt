package nl.ns.cardscanner.firebase.generic

import io.reactivex.schedulers.TestScheduler

import nl.ns.cardscanner.firebase.domain.BaseSchedulerProvider

/**
 * Implementation of [BaseSchedulerProvider] that returns the same [TestScheduler] for every scheduler.
 */
class TestSchedulerProvider(private val scheduler: TestScheduler) : BaseSchedulerProvider {

    /**
     * All three return the same scheduler, so one advance or trigger drives every stream in a
     * test.
     */
    override fun computation() = scheduler

    override fun io() = scheduler

    override fun ui() = scheduler
}
