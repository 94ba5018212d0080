/*
 * Checks whether the app holds the runtime permission behind a WebView permission, and turns the
 * resources of a WebView permission request into the matching enum entries. Requested resources
 * with no matching entry are dropped, so the result may be shorter than the request.
 */
@file:JvmName("WebViewPermissionKt")

package nl.ns.component.navigation.arguments.webflow

import android.content.Context
import android.webkit.PermissionRequest
import androidx.core.content.PermissionChecker

fun WebViewPermission.isGrantedToApp(context: Context): Boolean =
    context.checkSelfPermission(androidPermission) ==
        PermissionChecker.PERMISSION_GRANTED

fun PermissionRequest.webViewPermissions(): List<WebViewPermission> {
    return resources
        .mapNotNull { resource ->
            WebViewPermission.entries.firstOrNull { it.resource == resource }
        }
}
