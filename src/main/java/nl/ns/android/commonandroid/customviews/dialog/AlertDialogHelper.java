/*
 * Builds and immediately shows Material alert dialogs with a message, a positive button and,
 * depending on the overload, a title, a click listener or a negative button. Overloads that take a
 * message resource id either resolve it through the activity's resources and delegate to the
 * matching String overload, or hand the id straight to the builder. Every method returns the
 * dialog that is already showing, so callers can keep it to dismiss it later.
 */
package nl.ns.android.commonandroid.customviews.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import nl.ns.framework.localization.content.R;

public final class AlertDialogHelper {

    /**
     * Default positive-button label that callers can pass as textButton or okStringRes.
     */
    @StringRes
    public static final int OK_STRING_RES = R.string.global_ok;

    /**
     * A null listener makes the positive button only dismiss the dialog.
     */
    public static AlertDialog createSimpleOkDialogAndShow(final String message, @StringRes final int textButton, final Activity activity) {
        return new MaterialAlertDialogBuilder(activity)
                .setMessage(message)
                .setPositiveButton(textButton, null)
                .show();
    }

    /**
     * Turns the message id into text and delegates, so this overload gets the same dismiss-only
     * button as the String version.
     */
    public static AlertDialog createSimpleOkDialogAndShow(@StringRes final int messageResId, @StringRes final int okStringRes, final Activity activity) {
        return createSimpleOkDialogAndShow(activity.getResources().getString(messageResId), okStringRes, activity);
    }

    public static AlertDialog createSimpleOkDialogAndShow(final String message, @StringRes final int okStringRes, final DialogInterface.OnClickListener onClick,
                                                          final Activity activity) {

        return new MaterialAlertDialogBuilder(activity)
                .setMessage(message)
                .setPositiveButton(okStringRes, onClick)
                .show();
    }

    /**
     * Same delegation as the id-only overload, but onClick is passed through and fires when the
     * positive button is pressed.
     */
    public static AlertDialog createSimpleOkDialogAndShow(@StringRes final int messageResId, @StringRes final int okStringRes, final DialogInterface.OnClickListener onClick,
                                                          final Activity activity) {
        return createSimpleOkDialogAndShow(activity.getResources().getString(messageResId), okStringRes, onClick, activity);
    }

    /**
     * The title id goes straight to the builder, and the message is resolved through the activity
     * first; the positive button has no listener.
     */
    public static AlertDialog createSimpleOkDialogAndShow(@StringRes final int titleResId, @StringRes final int messageResId, @StringRes final int okStringRes,
                                                          final Activity activity) {
        return new MaterialAlertDialogBuilder(activity)
                .setTitle(titleResId)
                .setMessage(activity.getResources().getString(messageResId))
                .setPositiveButton(okStringRes, null)
                .show();
    }

    /**
     * Only the positive button gets onClick; the negative button has a null listener and just
     * dismisses, so the caller gets no callback on cancel.
     */
    public static AlertDialog createSimpleYesNoDialogAndShow(@StringRes final int messageResId,
                                                             @StringRes final int okStringRes,@StringRes final int cancelStringRes,
                                                             final DialogInterface.OnClickListener onClick,
                                                             final Activity activity) {

        return new MaterialAlertDialogBuilder(activity)
                .setMessage(messageResId)
                .setPositiveButton(okStringRes, onClick)
                .setNegativeButton(cancelStringRes, null)
                .show();
    }
}
