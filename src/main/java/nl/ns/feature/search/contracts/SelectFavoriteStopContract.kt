/*
 * Result contract for choosing a favorite stop. The input string becomes the correlation id of
 * SearchActivity's stop selection intent, and the result pairs the picked location with the id
 * read back from the extras.
 */
package nl.ns.feature.search.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import nl.ns.feature.search.SearchActivity
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

/**
 * Launches [SearchActivity] to pick a favorite stop for the given correlation id, which comes back
 * with the picked stop.
 */
class SelectFavoriteStopContract : ActivityResultContract<String, SelectFavoriteStopContract.Result>() {

    override fun createIntent(context: Context, input: String): Intent =
        SearchActivity.createFavoriteStopSelectionIntent(context, input)

    /**
     * Succeeds only when the result is OK and both the location and the correlation id are
     * present. Anything else, including a cancelled search, gives Failure.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Result {
        val extras = intent?.extras
        if (resultCode != Activity.RESULT_OK || extras == null) return Result.Failure
        val location = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            extras.getSerializable("location", AutoCompleteLocation::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras.getSerializable("location") as? AutoCompleteLocation
        }
        val correlationId = extras.getString("correlation-id")
        return if (location != null && correlationId != null) Result.Success(location, correlationId) else Result.Failure
    }

    /**
     * Success holds non-null values, so callers need no null checks after matching it.
     */
    sealed interface Result {
        data class Success(val selectedLocation: AutoCompleteLocation, val correlationId: String) : Result
        data object Failure : Result
    }
}
