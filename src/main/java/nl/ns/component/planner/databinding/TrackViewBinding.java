/*
 * Binds the label, track number and suffix text views of the track layout. inflate adds the
 * layout's content directly to a given parent and then binds that same parent, so the parent
 * itself becomes the root. bind checks the children in the order label, track number, suffix and
 * throws a NullPointerException naming the first one that is missing.
 */
package nl.ns.component.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.planner.R;

/**
 * Class that holds the inflated track_view.xml layout, returned by {@link #getRoot()},
 * and references to its children.
 */
public final class TrackViewBinding implements ViewBinding {

    /**
     * When built through inflate this is the parent passed in, so getRoot returns the host view
     * rather than a separate layout root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView trackNumber;

    @NonNull
    public final TextView trackSuffix;

    private TrackViewBinding(@NonNull View rootView, @NonNull TextView label, @NonNull TextView trackNumber, @NonNull TextView trackSuffix) {
        this.rootView = rootView;
        this.label = label;
        this.trackNumber = trackNumber;
        this.trackSuffix = trackSuffix;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TrackViewBinding bind(@NonNull View rootView) {
        TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
        if (label == null) {
            // getResourceName turns the numeric id into its resource name, so the error message
            // names the missing view.
            String missingId = rootView.getResources().getResourceName(R.id.label);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView trackNumber = ViewBindings.findChildViewById(rootView, R.id.track_number);
        if (trackNumber == null) {
            String missingId = rootView.getResources().getResourceName(R.id.track_number);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView trackSuffix = ViewBindings.findChildViewById(rootView, R.id.track_suffix);
        if (trackSuffix == null) {
            String missingId = rootView.getResources().getResourceName(R.id.track_suffix);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new TrackViewBinding(rootView, label, trackNumber, trackSuffix);
    }

    @NonNull
    public static TrackViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly because the layout is attached to parent, and parent then serves as
        // the binding root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this inflate call attaches the new views to parent, which is why
        // bind is given parent and the return value is ignored.
        inflater.inflate(R.layout.track_view, parent);
        return bind(parent);
    }
}
