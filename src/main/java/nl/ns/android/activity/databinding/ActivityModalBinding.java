/*
 * Holds typed references to the views of the activity_modal layout: a RelativeLayout root and two
 * FrameLayouts looked up by id. Both inflate methods end in bind, and bind can also be called on a
 * root that already exists. bind checks each required view in turn and builds the holder only when
 * every one is found, so no field of an instance is ever null.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class ActivityModalBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout modalTransparancyLayer;

    @NonNull
    public final FrameLayout modalViewHolder;

    /**
     * Private, so instances come only from bind, after each view has been checked for null.
     */
    private ActivityModalBinding(@NonNull RelativeLayout rootView,
                                 @NonNull FrameLayout modalTransparancyLayer, @NonNull FrameLayout modalViewHolder) {
        this.rootView = rootView;
        this.modalTransparancyLayer = modalTransparancyLayer;
        this.modalViewHolder = modalViewHolder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityModalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached, so the caller decides where to
        // place getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can give the root matching layout params, and
        // attach is always false here. Attaching happens in the addView below, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_modal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModalBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            FrameLayout modalTransparancyLayer = rootView.findViewById(R.id.modalTransparancyLayer);
            if (modalTransparancyLayer == null) {
                id = R.id.modalTransparancyLayer;
                break missingId;
            }
            FrameLayout modalViewHolder = rootView.findViewById(R.id.modalViewHolder);
            if (modalViewHolder == null) {
                id = R.id.modalViewHolder;
                break missingId;
            }
            // The cast assumes rootView is the layout's RelativeLayout root; any other view type
            // throws ClassCastException.
            return new ActivityModalBinding((RelativeLayout) rootView, modalTransparancyLayer,
                    modalViewHolder);
        }
        // Turns the numeric id into its resource name, of the form package:id/modalViewHolder, so
        // the message names the view that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
