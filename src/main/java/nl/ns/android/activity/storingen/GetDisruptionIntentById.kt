/*
 * Contract for building an Intent that opens a disruption by id.
 */
package nl.ns.android.activity.storingen

import android.content.Context
import android.content.Intent

interface GetDisruptionIntentById {

    fun getIntent(
        context: Context,
        id: String
    ): Intent
}
