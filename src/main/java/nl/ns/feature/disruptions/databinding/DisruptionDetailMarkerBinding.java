/*
 * Gives typed access to the views of the disruption_detail_marker layout: a ConstraintLayout root
 * holding a LinearLayout bubble, an ImageView icon and a TextView label. Both inflate overloads
 * end in bind, and bind can also be called on a view inflated elsewhere. bind resolves every child
 * by ID before constructing anything, so an instance only exists once all three views were found;
 * otherwise it throws, naming the first ID that was absent.
 */
package nl.ns.feature.disruptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.disruptions.R;

public final class DisruptionDetailMarkerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout contentBubble;

    @NonNull
    public final ImageView markerIconImageview;

    @NonNull
    public final TextView markerTextView;

    /**
     * Private so that instances come only from bind, after every view has been checked for
     * presence.
     */
    private DisruptionDetailMarkerBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull LinearLayout contentBubble,
                                          @NonNull ImageView markerIconImageview,
                                          @NonNull TextView markerTextView) {
        this.root = rootView;
        this.contentBubble = contentBubble;
        this.markerIconImageview = markerIconImageview;
        this.markerTextView = markerTextView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DisruptionDetailMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build the root's layout params against, so
        // they are left unset until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DisruptionDetailMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root rather than the
        // parent, and the view is added by hand instead; the parent still supplies layout params.
        // When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.disruption_detail_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DisruptionDetailMarkerBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing ID is reported.
        int id;
        // Each failed lookup breaks out of this labelled block, which skips the return, so the
        // code after it runs with id holding the ID that failed.
        missingId:
        {
            id = R.id.content_bubble;
            LinearLayout contentBubble = ViewBindings.findChildViewById(rootView, id);
            if (contentBubble == null) {
                break missingId;
            }

            id = R.id.marker_icon_imageview;
            ImageView markerIconImageview = ViewBindings.findChildViewById(rootView, id);
            if (markerIconImageview == null) {
                break missingId;
            }

            id = R.id.marker_text_view;
            TextView markerTextView = ViewBindings.findChildViewById(rootView, id);
            if (markerTextView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root class
            // throws ClassCastException here.
            return new DisruptionDetailMarkerBinding((ConstraintLayout) rootView, contentBubble,
                    markerIconImageview, markerTextView);
        }
        // getResourceName turns the numeric ID into its readable package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
