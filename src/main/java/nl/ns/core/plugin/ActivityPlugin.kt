/*
 * A plugin whose screen opens through an Android Intent built from parameters.
 */
package nl.ns.core.plugin

import android.content.Context
import android.content.Intent

interface ActivityPlugin : Plugin {
    fun getIntent(context: Context, parameters: Map<String, Any?>?): Intent
}
