/*
 * Stores itself as the process-wide context in attachBaseContext and starts Koin with every module
 * when startKoin is called. getJobManager looks the queue up in Koin, so it throws if Koin has not
 * started, and the static getters throw before attachBaseContext has run.
 */
package nl.ns.android

import android.content.Context
import android.content.res.Configuration
import com.birbit.android.jobqueue.JobManager
import nl.ns.framework.startup.KoinApplicationStarter
import nl.ns.startup.startKoinForNSApp
import org.koin.java.KoinJavaComponent

/**
 * The process's Application: starts Koin with every module when KoinInitializer asks for it, and
 * keeps the application context for code that has no context of its own.
 */
class ReisplannerApplication : SpaghettiApplication(), KoinApplicationStarter {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Set here, before the startup initializers and onCreate run, so their code can read it.
        appContext = this
    }

    override fun startKoin() {
        startKoinForNSApp(this, this)
    }

    /**
     * The one job queue of the process, as Koin holds it.
     */
    fun getJobManager(): JobManager = KoinJavaComponent.get(JobManager::class.java)

    companion object {
        // Holds the Application itself, so getInstance can cast it back.
        private lateinit var appContext: Context

        @JvmStatic
        fun getAppContext(): Context = appContext

        @JvmStatic
        fun getInstance(): ReisplannerApplication = appContext as ReisplannerApplication

        // Reads the application's resources on every call instead of caching the orientation.
        @JvmStatic
        fun isLandscape(): Boolean =
            appContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }
}
