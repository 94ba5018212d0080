/*
 * Static helpers that build an AlertDialog for an Activity, show it right away and return it so
 * the caller can keep or dismiss it. Every variant puts its confirm action on the neutral button.
 * The message and button texts come as string resource ids, and some overloads take a ready String
 * message, a title id or a click listener instead.
 */
package nl.ns.commonandroid.customviews.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class AlertDialogHelper {

    private AlertDialogHelper() {
    }

    /**
     * With no listener, pressing the neutral button only closes the dialog, because AlertDialog
     * dismisses itself after any button click.
     */
    public static AlertDialog createSimpleOkDialogAndShow(int message, int buttonText, Activity context) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).setMessage(context.getResources().getString(message)).setNeutralButton(buttonText, null).create();
        alertDialog.show();
        return alertDialog;
    }

    public static AlertDialog createSimpleYesNoDialogAndShow(int message, int okText, int noText, DialogInterface.OnClickListener onClickListener, Activity context) {
        // The confirm action goes on the neutral button with the given listener, and the negative
        // button has no listener so it only closes the dialog. Builder.show() creates and shows
        // the dialog in one step.
        return new AlertDialog.Builder(context).setMessage(message).setNeutralButton(okText, onClickListener).setNegativeButton(noText, null).show();
    }

    public static AlertDialog createSimpleOkDialogAndShow(int message, int buttonText, DialogInterface.OnClickListener onClickListener, Activity context) {
        AlertDialog alertDialog =new AlertDialog.Builder(context).setMessage(context.getResources().getString(message)).setNeutralButton(buttonText, onClickListener).create();
        alertDialog.show();
        return alertDialog;

    }

    public static AlertDialog createSimpleOkDialogAndShow(int titleText, int message, int buttonText, Activity context) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).setMessage(context.getResources().getString(message)).setNeutralButton(buttonText, null).setTitle(titleText).create();
        alertDialog.show();
        return alertDialog;



    }

    public static AlertDialog createSimpleOkDialogAndShow(String message, int buttonText, Activity context) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).setMessage(message).setNeutralButton(buttonText, null).create();
        alertDialog.show();
        return alertDialog;
    }


    public static AlertDialog createSimpleOkDialogAndShow(String message, int buttonText, DialogInterface.OnClickListener onClickListener, Activity context) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).setMessage(message).setNeutralButton(buttonText, onClickListener).create();
        alertDialog.show();
        return alertDialog;
    }
}
