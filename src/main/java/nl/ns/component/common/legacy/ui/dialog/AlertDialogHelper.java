/*
 * Builds a Material alert dialog for the given Activity, shows it at once and returns the shown
 * AlertDialog so the caller can dismiss it later. The overloads differ only in whether the message
 * is a string resource or literal text, whether a title is set, whether the positive button gets a
 * listener, and whether a negative button is added. Where the listener is null, the button only
 * closes the dialog.
 */
package nl.ns.component.common.legacy.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import nl.ns.framework.localization.content.R;

public final class AlertDialogHelper {

  @StringRes public static final int OK_STRING_RES = R.string.global_ok;

  /**
   * The message resource is resolved through the Activity's resources before it is set, while the
   * positive button label is passed on as a resource id.
   */
  public static AlertDialog createSimpleOkDialogAndShow(@StringRes final int textRes , @StringRes final int positiveTextRes ,
      final Activity activity) {
    return new MaterialAlertDialogBuilder(activity).setMessage(activity.getResources().getString(textRes))
        .setPositiveButton(positiveTextRes , null)
        .show();
  }

  public static AlertDialog createSimpleOkDialogAndShow(@StringRes final int textRes , @StringRes final int positiveTextRes ,
      final DialogInterface.OnClickListener onClickListener , final Activity activity) {
    return new MaterialAlertDialogBuilder(activity).setMessage(activity.getResources().getString(textRes))
        .setPositiveButton(positiveTextRes , onClickListener)
        .show();
  }

  /**
   * All three arguments are resource ids, so only their count tells this apart from the two-int
   * overload; the order is title, then message, then button label.
   */
  public static AlertDialog createSimpleOkDialogAndShow(@StringRes final int titleTextRes , @StringRes final int textRes ,
      @StringRes final int positiveTextRes, final Activity activity) {
    return new MaterialAlertDialogBuilder(activity).setTitle(titleTextRes)
        .setMessage(activity.getResources().getString(textRes))
        .setPositiveButton(positiveTextRes , null)
        .show();
  }

  public static AlertDialog createSimpleOkDialogAndShow(final String text , @StringRes final int positiveTextRes,
      final Activity activity) {
    return new MaterialAlertDialogBuilder(activity).setMessage(text)
        .setPositiveButton(positiveTextRes , null)
        .show();
  }

  public static AlertDialog createSimpleOkDialogAndShow(final String text , @StringRes final int positiveTextRes ,
      final DialogInterface.OnClickListener onClickListener , final Activity activity) {
    return new MaterialAlertDialogBuilder(activity).setMessage(text)
        .setPositiveButton(positiveTextRes , onClickListener)
        .show();
  }

  /**
   * Only the positive button reports clicks to onClickListener; the negative button has no
   * listener and just closes the dialog.
   */
  public static AlertDialog createSimpleYesNoDialogAndShow(@StringRes final int textRes , @StringRes final int positiveTextRes,
      @StringRes final int negativeTextRes , final DialogInterface.OnClickListener onClickListener , final Activity activity) {
    return new MaterialAlertDialogBuilder(activity).setMessage(textRes)
        .setPositiveButton(positiveTextRes , onClickListener)
        .setNegativeButton(negativeTextRes , null)
        .show();
  }

}
