/*
 * Pairs each WebView permission resource with the Android runtime permission it needs; camera is
 * the only pairing.
 */
package nl.ns.component.navigation.arguments.webflow

import android.Manifest
import android.webkit.PermissionRequest

public enum class WebViewPermission(
    val resource: String,
    val androidPermission: String,
) {
    Camera(
        resource = PermissionRequest.RESOURCE_VIDEO_CAPTURE,
        androidPermission = Manifest.permission.CAMERA,
    ),
}
