/*
 * Launches the travel preferences screen with no input and turns its reply into Success, carrying
 * the returned TravelRequest, or Failure. parseResult reads the request from the result extras
 * under a fixed key, choosing the typed getter or an untyped read plus type check depending on SDK
 * level.
 */
package nl.ns.android.travelpreferences

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import androidx.activity.result.contract.ActivityResultContract
import nl.ns.plugin.planner.preferences.ui.TravelPreferencesActivity
import nl.ns.lib.mivatec.domain.model.TravelRequest

class ChangeTravelPreferences : ActivityResultContract<Unit, ChangeTravelPreferences.Result>() {

    sealed interface Result {
        data class Success(val travelRequest: TravelRequest) : Result

        data object Failure : Result
    }

    override fun createIntent(context: Context, input: Unit): Intent =
        TravelPreferencesActivity.getIntent(context)

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): Result =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            val travelRequest =
                if (SDK_INT > TIRAMISU) {
                    intent.extras?.getSerializable("intent:travelrequest", TravelRequest::class.java)
                } else {
                    // A value of any other type under the key is treated like a missing one and
                    // yields null.
                    when (val t = intent.extras?.getSerializable("intent:travelrequest")) {
                        is TravelRequest -> t
                        else -> null
                    }
                }
            // A missing or mistyped extra ends in Failure even though the screen reported
            // RESULT_OK.
            if (travelRequest == null) {
                Result.Failure
            } else {
                Result.Success(travelRequest)
            }
        } else {
            // A cancelled screen, or RESULT_OK without an intent, also ends in Failure.
            Result.Failure
        }
}
