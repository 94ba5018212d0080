/*
 * Abstracts RxJava schedulers so that production and test code can supply different threads.
 */
package nl.ns.cardscanner.firebase.domain

import io.reactivex.Scheduler

interface BaseSchedulerProvider {
    fun computation(): Scheduler

    fun io(): Scheduler

    fun ui(): Scheduler
}
