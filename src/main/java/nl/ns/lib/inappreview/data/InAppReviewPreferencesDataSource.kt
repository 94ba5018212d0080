/*
 * Reads and writes the review's last-shown value as a Long in SharedPreferences under one fixed
 * key.
 */
package nl.ns.lib.inappreview.data

import android.content.SharedPreferences
import androidx.core.content.edit

class InAppReviewPreferencesDataSource(private val inAppReviewPreferences: SharedPreferences) {

    /**
     * Yields 0 before any value has been written.
     */
    val inAppReviewLastShownEpoch: Long
        get() = inAppReviewPreferences.getLong(APP_REVIEW_LAST_SHOWN_EPOCH_KEY, 0L)

    fun updateInAppReviewLastShown(epoch: Long) {
        // The KTX edit block applies the change asynchronously by default.
        inAppReviewPreferences.edit {
            putLong(APP_REVIEW_LAST_SHOWN_EPOCH_KEY, epoch)
        }
    }

    companion object {
        private const val APP_REVIEW_LAST_SHOWN_EPOCH_KEY = "APP_REVIEW_LAST_SHOWN_EPOCH_KEY"
    }
}
