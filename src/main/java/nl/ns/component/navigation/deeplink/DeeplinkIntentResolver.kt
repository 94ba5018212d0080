/*
 * Maps a typed navigation destination to an Android Intent, or returns null.
 */
package nl.ns.component.navigation.deeplink

import android.content.Intent
import nl.ns.component.navigation.destinations.Destination

interface DeeplinkIntentResolver<T : Destination> {
    fun getDeeplinkIntent(destination: T): Intent?
}
