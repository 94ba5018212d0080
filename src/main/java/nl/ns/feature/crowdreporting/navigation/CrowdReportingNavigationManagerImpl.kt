/*
 * Launches the crowd reporting screen for a trip and, when that screen comes back with a
 * confirmation, shows a bottom sheet on top of the current screen. registerForCrowdReportingResult
 * stores a launcher in the nullable resultLauncher field, and navigateTo reads that same field, so
 * registration has to happen first. navigateTo builds the intent through
 * CrowdReportingActivity.createIntent and starts it through the stored launcher. handleResult
 * receives the returned result and decides whether the sheet is shown.
 */
package nl.ns.feature.crowdreporting.navigation

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import java.time.LocalDateTime
import nl.ns.component.common.extensions.isResultOk
import nl.ns.component.navigation.destinations.CrowdReportingDestination
import nl.ns.component.navigation.manager.CrowdReportingNavigationManager
import nl.ns.component.navigation.util.registerForActivityResultWrapper
import nl.ns.feature.crowdreporting.ui.CrowdReportingActivity
import nl.ns.feature.crowdreporting.ui.bottomsheet.CrowdReportingBottomSheetFragment
import nl.ns.lib.locations.StationCode

class CrowdReportingNavigationManagerImpl(
    private val activity: ComponentActivity,
    private val fragmentManager: FragmentManager
) : CrowdReportingNavigationManager {
    /**
     * Stays null until registerForCrowdReportingResult runs; navigateTo depends on it being set.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun navigateTo(destination: CrowdReportingDestination) {
        when (destination) {
            is CrowdReportingDestination.ReportCrowd -> {
                // Throws IllegalStateException with this message if navigateTo is called before
                // registerForCrowdReportingResult.
                val launcher = checkNotNull(resultLauncher) { "ActivityResultCallback should be registered before launching the activity" }
                launcher.launch(
                    createIntent(
                        destination.date,
                        destination.tripNumber,
                        destination.startStation,
                        destination.endStation
                    )
                )
            }
        }
    }

    private fun createIntent(
        date: LocalDateTime,
        tripNumber: String,
        startStation: StationCode,
        endStation: StationCode
    ): Intent {
        return CrowdReportingActivity.createIntent(
            context = activity,
            date = date,
            tripNumber = tripNumber,
            startStation = startStation,
            endStation = endStation
        )
    }

    override fun registerForCrowdReportingResult() {
        // Each call replaces the stored launcher, and results from launches through it are passed
        // to handleResult.
        resultLauncher = activity.registerForActivityResultWrapper(
            null,
            ActivityResultContracts.StartActivityForResult()
        ) { result -> handleResult(result) }
    }

    private fun handleResult(result: ActivityResult) {
        // The sheet needs both a result that isResultOk accepts and the extra that
        // CrowdReportingActivity.finishWithResult sets to true. A missing data intent or a missing
        // extra gives null or false, and the == true check then skips the sheet. This happens when
        // the back button closes the activity without setting a result.
        if (result.isResultOk() && result.data?.getBooleanExtra(
                CrowdReportingActivity.EXTRA_CROWD_REPORTING_INFO,
                false
            ) == true
        ) {
            // The tag is a fixed string, so each confirmation adds a new sheet under the same tag.
            CrowdReportingBottomSheetFragment.getInstance()
                .show(
                    fragmentManager,
                    "CrowdReportingBottomSheetFragment"
                )
        }
    }
}
