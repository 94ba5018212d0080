/*
 * Wraps the trip_details_fragment layout, a RelativeLayout root holding two ComposeView children,
 * in a binding object whose fields point at those children. Both inflate methods end in bind,
 * which looks up composeMessageBar and then tripDetailsScreen and throws, naming the first id it
 * cannot find, before any binding is built.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class TripDetailsFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ComposeView composeMessageBar;

    @NonNull
    public final ComposeView tripDetailsScreen;

    private TripDetailsFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull ComposeView composeMessageBar, @NonNull ComposeView tripDetailsScreen) {
        this.rootView = rootView;
        this.composeMessageBar = composeMessageBar;
        this.tripDetailsScreen = tripDetailsScreen;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TripDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here even when attachToParent is true, so bind gets the layout root and not
        // the parent; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.trip_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripDetailsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.composeMessageBar;
            ComposeView composeMessageBar = ViewBindings.findChildViewById(rootView, id);
            if (composeMessageBar == null) {
                break missingId;
            }

            id = R.id.tripDetailsScreen;
            ComposeView tripDetailsScreen = ViewBindings.findChildViewById(rootView, id);
            if (tripDetailsScreen == null) {
                break missingId;
            }

            // Reached only after both lookups found a view; the cast fails with ClassCastException
            // if the root is not a RelativeLayout.
            return new TripDetailsFragmentBinding((RelativeLayout) rootView, composeMessageBar,
                    tripDetailsScreen);
        }
        // id still holds the id of the lookup that failed, for example R.id.tripDetailsScreen when
        // only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
