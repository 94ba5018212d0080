/*
 * Defines an activity-result contract that opens the travel preferences screen with no input and
 * turns its reply into either the returned TravelRequest or the single Failure value. A result
 * code other than RESULT_OK, a null intent, or a missing or wrongly typed "travel-request" extra
 * all map to Failure.
 */
package nl.ns.plugin.planner.preferences.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.plugin.planner.preferences.ui.TravelPreferencesActivity

@Suppress("DEPRECATION")
class ChangeTravelPreferences : ActivityResultContract<Unit, ChangeTravelPreferences.Result>() {

    sealed interface Result {
        data class Success(val travelRequest: TravelRequest) : Result
        data object Failure : Result
    }

    override fun createIntent(context: Context, input: Unit): Intent {
        return TravelPreferencesActivity.getIntent(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            val travelRequest: TravelRequest? =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    intent.extras?.getSerializable(
                        "travel-request",
                        TravelRequest::class.java
                    )
                } else {
                    intent.extras?.getSerializable("travel-request") as? TravelRequest?
                }

            if (travelRequest != null) {
                Result.Success(travelRequest)
            } else {
                Result.Failure
            }
        } else {
            Result.Failure
        }
    }
}
