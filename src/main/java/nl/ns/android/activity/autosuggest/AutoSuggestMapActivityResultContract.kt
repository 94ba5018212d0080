/*
 * Activity result contract that opens AutoSuggestMapActivity with an optional location to edit,
 * reporting only whether the screen succeeded.
 */
package nl.ns.android.activity.autosuggest

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation

class AutoSuggestMapActivityResultContract : ActivityResultContract<AutoCompleteLocation, Boolean>() {
    override fun createIntent(context: Context, input: AutoCompleteLocation?): Intent =
        AutoSuggestMapActivity.createIntent(context, input)

    /**
     * Only RESULT_OK counts as success; cancel and any other code give false, and the returned
     * intent is ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
