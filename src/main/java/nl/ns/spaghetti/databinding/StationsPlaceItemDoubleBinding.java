/*
 * Binds the stations_place_item_double layout, whose LinearLayout root holds a single required
 * PlaceInfoImageView. inflate builds the layout, adds it to a parent only when asked, and passes
 * its root to bind. bind throws a NullPointerException naming infoImage's ID if that view is
 * absent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.vertrektijden.v5.station.formule.PlaceInfoImageView;
import nl.ns.spaghetti.R;

public final class StationsPlaceItemDoubleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final PlaceInfoImageView infoImage;

    private StationsPlaceItemDoubleBinding(@NonNull LinearLayout root,
            @NonNull PlaceInfoImageView infoImage) {
        this.root = root;
        this.infoImage = infoImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static StationsPlaceItemDoubleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the returned root is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StationsPlaceItemDoubleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root; attaching is done
        // below only on request.
        View root = inflater.inflate(R.layout.stations_place_item_double, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StationsPlaceItemDoubleBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks straight to the throw, with id still R.id.infoImage.
        missingId: {
            id = R.id.infoImage;
            PlaceInfoImageView infoImage = ViewBindings.findChildViewById(rootView, id);
            if (infoImage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new StationsPlaceItemDoubleBinding((LinearLayout) rootView, infoImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
