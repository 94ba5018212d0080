/*
 * Registers RxJava schedulers with Koin so that consumers can take either a SchedulerProvider or a
 * single Scheduler picked by a string qualifier.
 */
package nl.ns.framework.threading.rxjava

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val rxjavaModule =
    module {
        declareDefinitions()
    }

private fun Module.declareDefinitions() {
    factory<SchedulerProvider> { createSchedulerProvider() }
    // Factories run again on every lookup, and a consumer must ask for the exact qualifier string,
    // because a misspelled name matches no definition.
    factory<Scheduler>(named("default-thread")) { provideComputationScheduler() }
    factory<Scheduler>(named("io-thread")) { provideIoScheduler() }
    factory<Scheduler>(named("main-thread")) { provideMainThreadScheduler() }
}

private fun createSchedulerProvider(): SchedulerProvider {
    return SchedulerProviderImpl()
}

private fun provideComputationScheduler() = Schedulers.computation()

private fun provideIoScheduler() = Schedulers.io()

private fun provideMainThreadScheduler() = AndroidSchedulers.mainThread()
