/*
 * Binds the one label text view of the simple empty view layout into a typed holder. The views are
 * inflated straight into a caller-supplied parent, and that parent then serves as the binding's
 * root.
 */
package nl.ns.feature.departures.station.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.departures.station.R;

public final class SimpleEmptyViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView label;

    private SimpleEmptyViewBinding(@NonNull View rootView, @NonNull TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @NonNull
    public static SimpleEmptyViewBinding bind(@NonNull View rootView) {
        int id = R.id.label;
        // The label is looked up beneath the root, not on the root itself; if it is absent,
        // control falls through to the exception naming its resource id.
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (label != null) {
            return new SimpleEmptyViewBinding(rootView, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SimpleEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent != null) {
            // The two-argument inflate adds the views to parent and returns parent, so parent is
            // what gets bound and what getRoot later returns.
            inflater.inflate(R.layout.simple_empty_view, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
