/*
 * Callable check that reports whether the app currently holds one runtime permission, using the
 * stored Context.
 */
package nl.ns.component.permissions.generic

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

class HasPermission(private val context: Context) {

    operator fun invoke(permission: String) = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
