/*
 * Wraps the overcheck marker layout: a LinearLayout root with a FrameLayout divider and the
 * overcheckIn, overcheckUit and trainType text views. inflate builds the layout without attaching
 * it, adds it to a parent on request and passes the new root to bind. bind finds the children by
 * id and gets the root by a cast. The constructor is private, so every instance comes from bind.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class OvercheckMarkerViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout divider;

    @NonNull
    public final TextViewExtended overcheckIn;

    @NonNull
    public final TextViewExtended overcheckUit;

    @NonNull
    public final TextViewExtended trainType;

    private OvercheckMarkerViewBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout divider, @NonNull TextViewExtended overcheckIn,
            @NonNull TextViewExtended overcheckUit, @NonNull TextViewExtended trainType) {
        this.rootView = rootView;
        this.divider = divider;
        this.overcheckIn = overcheckIn;
        this.overcheckUit = overcheckUit;
        this.trainType = trainType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Children are checked in the order divider, overcheckIn, overcheckUit, trainType.
     */
    @NonNull
    public static OvercheckMarkerViewBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.divider;
            FrameLayout divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.overcheckIn;
            TextViewExtended overcheckIn = rootView.findViewById(id);
            if (overcheckIn == null) {
                break missingId;
            }

            id = R.id.overcheckUit;
            TextViewExtended overcheckUit = rootView.findViewById(id);
            if (overcheckUit == null) {
                break missingId;
            }

            id = R.id.trainType;
            TextViewExtended trainType = rootView.findViewById(id);
            if (trainType == null) {
                break missingId;
            }

            // The cast runs only after all four lookups pass, so a root that is not a LinearLayout
            // throws a ClassCastException instead of the missing-view message.
            return new OvercheckMarkerViewBinding((LinearLayout) rootView, divider, overcheckIn,
                    overcheckUit, trainType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OvercheckMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a view with no parent and no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OvercheckMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned View is the layout's own root rather than the
        // parent; a given parent only supplies layout params.
        View root = inflater.inflate(R.layout.overcheck_marker_view, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which therefore needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
