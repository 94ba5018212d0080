/*
 * Dialog fragment that shows a titled text from a string resource, rendered as HTML, with a single
 * OK button in the app's light font. newInstance stores both resource ids in the arguments Bundle,
 * onCreate reads them back, and onCreateView builds the view from them. Passing the ids through
 * arguments lets them survive the fragment being recreated. If the hosting Activity implements
 * OnOkClickListener, it is told about the OK click before the dialog closes.
 */
package nl.ns.commonandroid.customviews.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.PrivateFonts;

/**
 * InfoDialog Class. Simple PopUp Fragment With HTML Formatted Info Text
 */
public class InfoDialog extends DialogFragment {
    public static final String TITLE_RESOURCE_ID = "titleResourceId";
    private static final String INFO_RESOURCE_ID = "resourceId";
    private int titleResourceId;
    private int infoResourceId;
    private OnOkClickListener onOkClickListener;

    public static InfoDialog newInstance(int infoResourceId, int titleResourceId) {
        InfoDialog infoDialog = new InfoDialog();
        Bundle arguments = new Bundle();
        arguments.putInt(INFO_RESOURCE_ID, infoResourceId);
        arguments.putInt(TITLE_RESOURCE_ID, titleResourceId);
        infoDialog.setArguments(arguments);
        return infoDialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is optional, and a host that does not implement it gets no callback.
        if (activity instanceof OnOkClickListener) {
            onOkClickListener = (OnOkClickListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infoResourceId = getArguments().getInt(INFO_RESOURCE_ID);
        titleResourceId = getArguments().getInt(TITLE_RESOURCE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.info_dialog, container, false);
        // This call needs a dialog, so the fragment works only when shown as a dialog, because
        // getDialog() is null when it is embedded.
        getDialog().setTitle(titleResourceId);

        final Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), PrivateFonts.NsLight.getFontFile());
        ((Button) v.findViewById(R.id.buttonOk)).setTypeface(tf);

        TextView infoText = (TextView) v.findViewById(R.id.infoText);
        infoText.setText(Html.fromHtml(getString(infoResourceId)));

        v.findViewById(R.id.buttonOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOkClickListener != null) {
                    onOkClickListener.okClicked(view);
                }
                // This allows dismissal even after the Activity has saved its state, where a plain
                // dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        return v;
    }

    public interface OnOkClickListener {
        public void okClicked(View view);
    }
}
