/*
 * An androidx.startup Initializer that sets up logging at app start and depends on no other
 * initializer. It chooses Timber trees by package name: the .debug package gets a debug tree plus
 * OneTrust and Qualtrics SDK logging, the release package gets crash reporting, and .qa gets all
 * of these. Any other package throws. It then registers a TimberLogger with LogNes.
 */
package nl.ns.framework.logging

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.qualtrics.digital.Qualtrics
import com.qualtrics.digital.QualtricsLogLevel
import nl.ns.framework.logging.lognes.TimberLogger
import timber.log.Timber

class LoggingInitializer : Initializer<Unit> {

    private fun addTimberLogger() {
        LogNes.addLogger(TimberLogger())
    }

    private fun plantTrees(context: Context) {
        when (context.packageName) {
            "nl.ns.android.activity.debug" -> {
                plantDebugTree()
                enableOneTrustLog()
                setQualtricsLogLevel()
            }

            "nl.ns.android.activity" -> {
                plantCrashReportingTree()
            }

            "nl.ns.android.activity.qa" -> {
                plantDebugTree()
                plantCrashReportingTree()
                enableOneTrustLog()
                setQualtricsLogLevel()
            }

            else -> {
                // Throwing here halts startup under an unrecognised package instead of running
                // with no trees planted.
                throw IllegalStateException("Unexpected package name: ${context.packageName}")
            }
        }
    }

    private fun enableOneTrustLog() {
        OTPublishersHeadlessSDK.enableOTSDKLog(Log.VERBOSE)
    }

    private fun setQualtricsLogLevel() {
        Qualtrics.instance().setLogLevel(QualtricsLogLevel.INFO)
    }

    private fun plantCrashReportingTree() {
        Timber.plant(CrashReportingTree())
    }

    private fun plantDebugTree() {
        Timber.plant(Timber.DebugTree())
    }

    override fun create(context: Context) = initializeLogging(context)

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    @SuppressLint("LogNotTimber")
    fun initializeLogging(context: Context) {
        // Goes straight to android.util.Log because no Timber tree has been planted yet at this
        // point.
        Log.d("LoggingInitializer", "Initializing Logging")
        plantTrees(context = context)
        addTimberLogger()
        // Logged through Timber after planting, so it reaches the trees chosen above.
        Timber.i("Logging initialization successful")
    }
}
