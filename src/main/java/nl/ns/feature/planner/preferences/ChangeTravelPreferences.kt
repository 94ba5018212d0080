/*
 * Activity result contract that opens the travel preferences screen and reads back a
 * TravelRequest. Only a RESULT_OK reply whose intent extras hold a TravelRequest under
 * "travel-request" yields Success. Anything else yields Failure.
 */
package nl.ns.feature.planner.preferences

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.plugin.planner.preferences.ui.TravelPreferencesActivity

internal class ChangeTravelPreferences : ActivityResultContract<Unit, ChangeTravelPreferences.Result>() {
    override fun createIntent(context: Context, input: Unit): Intent = TravelPreferencesActivity.getIntent(context)

    override fun parseResult(resultCode: Int, intent: Intent?): Result = when {
        resultCode == Activity.RESULT_OK && intent != null -> {
            val data = intent.extras
            // SDK levels above 33 use the typed getSerializable. Level 33 and below take the
            // deprecated call with a safe cast, so a value of another type becomes null and
            // returns Failure.
            val travelRequest = if (Build.VERSION.SDK_INT > 33) {
                data?.getSerializable("travel-request", TravelRequest::class.java)
            } else {
                @Suppress("Deprecation")
                data?.getSerializable("travel-request") as? TravelRequest
            }
                ?: return Result.Failure
            Result.Success(travelRequest)
        }
        else -> Result.Failure
    }

    sealed interface Result {
        data class Success(val travelRequest: TravelRequest) : Result
        data object Failure : Result
    }
}
