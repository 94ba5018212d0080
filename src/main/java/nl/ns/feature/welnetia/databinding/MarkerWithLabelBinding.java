/*
 * Binds the marker_with_label layout: a LinearLayout root holding an ImageView for the marker and
 * a WhiteOutlineTextView for its label. inflate inflates unattached, adds the root to the parent
 * only if asked, and hands it to bind. bind finds both children by id in a fixed order, then
 * builds the binding or throws naming the first missing one.
 */
package nl.ns.feature.welnetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.welnetia.R;
import nl.ns.feature.welnetia.map.markers.WhiteOutlineTextView;

public final class MarkerWithLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView markerImg;

    @NonNull
    public final WhiteOutlineTextView tvLabel;

    private MarkerWithLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView markerImg, @NonNull WhiteOutlineTextView tvLabel) {
        this.rootView = rootView;
        this.markerImg = markerImg;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarkerWithLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarkerWithLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.marker_with_label, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarkerWithLabelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so on break it names the child that was not found; the
        // image is checked before the label, so if both are missing the image's id is reported.
        missingId: {
            id = R.ViewId.marker_img;
            ImageView markerImg = ViewBindings.findChildViewById(rootView, id);
            if (markerImg == null) {
                break missingId;
            }

            id = R.ViewId.tv_label;
            // The found view is cast to WhiteOutlineTextView on assignment, so a plain view with
            // this id throws ClassCastException.
            WhiteOutlineTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new MarkerWithLabelBinding((LinearLayout) rootView, markerImg, tvLabel);
        }
        // Converts the missing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
