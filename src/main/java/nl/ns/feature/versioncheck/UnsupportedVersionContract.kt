package nl.ns.feature.versioncheck

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import nl.ns.lib.versioncheck.domain.model.VersionResult

/**
 * Provides implementation for [UnsupportedVersionActivity] launch; the result is `true` when the
 * activity finished with [Activity.RESULT_OK].
 */
internal class UnsupportedVersionContract : ActivityResultContract<VersionResult.Unsupported, Boolean>() {

    override fun createIntent(context: Context, input: VersionResult.Unsupported): Intent =
        UnsupportedVersionActivity.createIntent(context, input)

    /**
     * Any result other than RESULT_OK, including a cancelled activity, maps to false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK
}
