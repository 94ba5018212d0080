/*
 * Registers a single JobManager in Koin. It is built from the Android context, and its custom
 * logger routes every job-queue log call to Timber.
 */
package nl.ns.android.di

import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.config.Configuration
import com.birbit.android.jobqueue.log.CustomLogger
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import timber.log.Timber

val jobManagerModule =
    module {
        single {
            // The minimum and maximum consumer counts are both 1, so queued jobs run one after
            // another on one consumer. The load factor and the keep-alive of 120 are passed to the
            // builder unchanged.
            val configuration =
                Configuration.Builder(androidContext())
                    .customLogger(
                        object : CustomLogger {
                            override fun d(
                                text: String,
                                vararg args: Any,
                            ) {
                                // The text is treated as a format pattern and filled with args
                                // before Timber receives it. The e and v overrides below do the
                                // same.
                                Timber.d(String.format(text, *args))
                            }

                            override fun e(
                                t: Throwable,
                                text: String,
                                vararg args: Any,
                            ) {
                                Timber.e(t, String.format(text, *args))
                            }

                            override fun e(
                                text: String,
                                vararg args: Any,
                            ) {
                                Timber.e(String.format(text, *args))
                            }

                            override fun v(
                                text: String,
                                vararg args: Any,
                            ) {
                                Timber.v(String.format(text, *args))
                            }

                            // Always returns true, so the library's debug output is sent on no
                            // matter what the build type is.
                            override fun isDebugEnabled(): Boolean = true
                        },
                    )
                    .minConsumerCount(1)
                    .maxConsumerCount(1)
                    .loadFactor(3)
                    .consumerKeepAlive(120).build()
            // Because this is declared with single, the configuration is built only once, on the
            // first request, and that instance is shared.
            JobManager(configuration)
        }
    }
