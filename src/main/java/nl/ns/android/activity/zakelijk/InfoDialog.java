/*
 * Shows one string resource in a Material alert dialog with an OK button, optionally rendered as
 * HTML. newInstance stores the resource id and HTML flag in the fragment arguments. onCreate reads
 * them back, and onCreateDialog uses them to build the dialog. Pressing OK posts an
 * InfoDialogOkClickedEvent with the fragment tag on the default EventBus, then dismisses the
 * dialog.
 */
package nl.ns.android.activity.zakelijk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.greenrobot.event.EventBus;

import nl.ns.framework.localization.content.R;

public class InfoDialog extends DialogFragment {

    private static final String INFO_RESOURCE_ID = "infoResourceId";
    private static final String IS_HTML = "isHtml";

    private int infoResourceId;
    private boolean isHtml;

    /**
     * The framework needs this empty constructor to recreate the fragment. State comes only from
     * the arguments bundle, so build instances through newInstance.
     */
    public InfoDialog() {
    }

    public static InfoDialog newInstance(@StringRes int infoResourceId) {
        return newInstance(infoResourceId, false);
    }

    public static InfoDialog newInstance(@StringRes int infoResourceId, boolean isHtml) {
        final Bundle arguments = new Bundle();
        arguments.putInt(INFO_RESOURCE_ID, infoResourceId);
        arguments.putBoolean(IS_HTML, isHtml);
        final InfoDialog infoDialog = new InfoDialog();
        infoDialog.setArguments(arguments);
        return infoDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive recreation, so no saved state is needed. Without newInstance,
        // getArguments() returns null and this line throws.
        infoResourceId = getArguments().getInt(INFO_RESOURCE_ID);
        isHtml = getArguments().getBoolean(IS_HTML);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final CharSequence message = renderAsHtmlOrText();

        return new MaterialAlertDialogBuilder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.global_ok,
                        (dialogInterface, which) -> {
                            // The tag lets subscribers tell which shown dialog was confirmed,
                            // since every instance posts the same event type.
                            EventBus.getDefault().post(new InfoDialogOkClickedEvent(getTag()));
                            dialogInterface.dismiss();
                        })
                .create();
    }

    private CharSequence renderAsHtmlOrText() {
        return isHtml ? Html.fromHtml(getString(infoResourceId)) : getString(infoResourceId);
    }

    public static final class InfoDialogOkClickedEvent {
        private final String tag;

        public InfoDialogOkClickedEvent(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }
}
