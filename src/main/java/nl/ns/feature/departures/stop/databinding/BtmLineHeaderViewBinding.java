/*
 * Typed holder for a line header with an agency text and a line number text. bind finds both by id
 * in the given root and throws with the missing one's resource name. inflate attaches the header
 * layout to a parent and binds against that parent, making it the root.
 */
package nl.ns.feature.departures.stop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.departures.stop.R;

public final class BtmLineHeaderViewBinding implements ViewBinding {

    @NonNull
    public final TextView agency;
    @NonNull
    public final TextView lineNumber;
    private final View rootView;

    private BtmLineHeaderViewBinding(@NonNull View rootView, @NonNull TextView agency,
            @NonNull TextView lineNumber) {
        this.rootView = rootView;
        this.agency = agency;
        this.lineNumber = lineNumber;
    }

    @NonNull
    public static BtmLineHeaderViewBinding bind(@NonNull View rootView) {
        // agency is looked up first, so if both views are missing the message names agency.
        int id = R.id.agency;
        TextView agency = ViewBindings.findChildViewById(rootView, id);
        if (agency != null) {
            id = R.id.lineNumber;
            TextView lineNumber = ViewBindings.findChildViewById(rootView, id);
            if (lineNumber != null) {
                return new BtmLineHeaderViewBinding(rootView, agency, lineNumber);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BtmLineHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails fast with a NullPointerException naming the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            inflater.inflate(R.layout.btm_line_header_view, parent);
            // The header views now sit under parent, so bind finds them there and parent becomes
            // the root.
            return bind(parent);
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
