/*
 * Declares a contract that launches FavoriteLocationActivity for a given AutoCompleteLocation and
 * reports whether that activity finished with a success result.
 */
package nl.ns.feature.favorite.location.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import nl.ns.feature.favorite.location.FavoriteLocationActivity
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

class FavoriteLocationActivityResultContract :
    ActivityResultContract<AutoCompleteLocation, Boolean>() {
    override fun createIntent(context: Context, input: AutoCompleteLocation): Intent {
        return FavoriteLocationActivity.createIntent(context, input)
    }

    /**
     * Only RESULT_OK yields true; a cancel or any other code yields false, and any data in the
     * returned intent is ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK
}
