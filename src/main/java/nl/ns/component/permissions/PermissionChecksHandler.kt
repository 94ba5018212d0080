/*
 * Runs a queue of permission checks through screens launched for result. ensurePermissions stores
 * the callbacks and the list, then next either launches a screen for the head check or drops that
 * check and recurses, and onResult resumes the queue on RESULT_OK or ends it through a callback.
 * All state lives in mutable fields, so a new ensurePermissions call replaces the queue and
 * callbacks of any run in progress.
 */
package nl.ns.component.permissions

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import nl.ns.component.permissions.generic.RequestPermissionActivity
import nl.ns.component.permissions.notificationchannel.EnableNotificationChannelActivity
import nl.ns.component.permissions.notifications.usecase.IsNotificationChannelEnabled

/**
 * Walks the user through a list of [PermissionCheck]s in order, one screen at a time: a check whose
 * permissions are missing opens [RequestPermissionActivity]; a notifications check with a channel
 * id whose channel is disabled then opens [EnableNotificationChannelActivity].
 *
 * Must be created before [activity] is started, since it registers for activity results.
 */
class PermissionChecksHandler(
    private val activity: ComponentActivity,
    private val isNotificationChannelEnabled: IsNotificationChannelEnabled,
) {

    /**
     * The head is the check under test. A check is removed only after it passes, never on a screen
     * result.
     */
    private var pendingChecks: List<PermissionCheck> = emptyList()
    private var onComplete: () -> Unit = {}
    private var onCancel: () -> Unit = {}
    private var onClose: () -> Unit = {}

    private val launcher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onResult,
    )

    /**
     * [onComplete] runs once every check passed, [onCancel] when the user cancelled a screen, and
     * [onClose] when a screen ended in any other way.
     */
    fun ensurePermissions(
        permissionCheckList: List<PermissionCheck>,
        onComplete: () -> Unit,
        onCancel: () -> Unit,
        onClose: () -> Unit,
    ) {
        this.onComplete = onComplete
        this.onCancel = onCancel
        this.onClose = onClose
        pendingChecks = permissionCheckList
        next()
    }

    private fun next() {
        // An empty list, or one that has been fully drained, calls onComplete at once and
        // synchronously.
        val check = pendingChecks.firstOrNull() ?: return onComplete()
        when {
            !check.permissions.all { PermissionHelper.hasPermission(activity, it) } ->
                launcher.launch(RequestPermissionActivity.getIntent(activity, check))

            // This branch is reached only when every permission of the check is granted, so the
            // channel screen never opens before the permission screen.
            check is PermissionCheck.Notifications && check.notificationChannelId != null &&
                !isNotificationChannelEnabled(check.notificationChannelId) ->
                launcher.launch(EnableNotificationChannelActivity.getIntent(activity, check))

            else -> {
                pendingChecks = pendingChecks.drop(1)
                next()
            }
        }
    }

    private fun onResult(result: ActivityResult) {
        when (result.resultCode) {
            // The head check is not dropped here, so next tests it again. With checks [A, B], an
            // OK from A's screen moves on to B only if A now passes.
            Activity.RESULT_OK -> next()
            Activity.RESULT_CANCELED -> onCancel()
            else -> onClose()
        }
    }
}
