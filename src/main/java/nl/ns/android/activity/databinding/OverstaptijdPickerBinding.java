/*
 * Exposes the overstaptijd_picker layout: a RelativeLayout root holding an IndicatorSeekBar,
 * overstapTijd, and two TextViewExtended labels, label20 and labelDirect. Both inflate overloads
 * create the root detached, attach it when asked and call bind, which finds each child by id
 * before casting the root.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.IndicatorSeekBar;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class OverstaptijdPickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextViewExtended label20;

    @NonNull
    public final TextViewExtended labelDirect;

    @NonNull
    public final IndicatorSeekBar overstapTijd;

    private OverstaptijdPickerBinding(@NonNull RelativeLayout rootView,
            @NonNull TextViewExtended label20, @NonNull TextViewExtended labelDirect,
            @NonNull IndicatorSeekBar overstapTijd) {
        this.rootView = rootView;
        this.label20 = label20;
        this.labelDirect = labelDirect;
        this.overstapTijd = overstapTijd;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups go label20, labelDirect, overstapTijd, so when both labels are missing only label20
     * appears in the message.
     */
    @NonNull
    public static OverstaptijdPickerBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.label20;
            TextViewExtended label20 = rootView.findViewById(id);
            if (label20 == null) {
                break missingId;
            }

            id = R.id.labelDirect;
            TextViewExtended labelDirect = rootView.findViewById(id);
            if (labelDirect == null) {
                break missingId;
            }

            id = R.id.overstapTijd;
            IndicatorSeekBar overstapTijd = rootView.findViewById(id);
            if (overstapTijd == null) {
                break missingId;
            }

            // The RelativeLayout cast comes after the three lookups, so a wrong root type shows up
            // as a ClassCastException only when every child exists.
            return new OverstaptijdPickerBinding((RelativeLayout) rootView, label20, labelDirect,
                    overstapTijd);
        }
        // getResourceName maps the int id back to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OverstaptijdPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached picker with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OverstaptijdPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout's own RelativeLayout root, which the cast in bind
        // depends on; the parent only lends layout params.
        View root = inflater.inflate(R.layout.overstaptijd_picker, parent, false);
        if (attachToParent) {
            // A non-null parent is needed whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
