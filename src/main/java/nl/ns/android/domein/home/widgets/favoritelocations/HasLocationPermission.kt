/*
 * Reports whether the app holds location permission by asking PermissionHelper with the injected
 * context; lint's MissingPermission warning is suppressed.
 */
package nl.ns.android.domein.home.widgets.favoritelocations

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import nl.ns.component.permissions.PermissionHelper

@SuppressLint("MissingPermission")
@StabilityInferred(parameters = 0)
class HasLocationPermission(private val context: Context) {

    operator fun invoke() = PermissionHelper.hasLocationPermission(context)
}
