package nl.ns.component.permissions

import android.content.Context

class PermissionHelperInjectable(private val context: Context) {
    fun isPermissionAvailable(permission: String): Boolean = PermissionHelper.hasPermission(context, permission)
}
