/*
 * Binds the stations_home_view layout: a StationMapView, a MultiLoader and four FrameLayouts
 * forming location and place holder/layer pairs. Like the small-row binding, inflate attaches the
 * layout's views directly to a required parent and binds that parent, so getRoot returns the
 * parent. bind fetches all six children by ID and throws on the first one missing, naming it.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.vertrektijden.v5.map.StationMapView;
import nl.ns.component.common.legacy.ui.views.loader.MultiLoader;
import nl.ns.spaghetti.R;

public final class StationsHomeViewBinding implements ViewBinding {
    /**
     * The view passed to bind; after inflate it is the caller's parent, not a view created from
     * this layout.
     */
    @NonNull
    private final View root;

    @NonNull
    public final MultiLoader loader;

    @NonNull
    public final FrameLayout modalLocationHolder;

    @NonNull
    public final FrameLayout modalLocationLayer;

    @NonNull
    public final FrameLayout modalPlaceHolder;

    @NonNull
    public final FrameLayout modalPlaceLayer;

    @NonNull
    public final StationMapView stationsMapView;

    private StationsHomeViewBinding(@NonNull View root, @NonNull MultiLoader loader,
            @NonNull FrameLayout modalLocationHolder, @NonNull FrameLayout modalLocationLayer,
            @NonNull FrameLayout modalPlaceHolder, @NonNull FrameLayout modalPlaceLayer,
            @NonNull StationMapView stationsMapView) {
        this.root = root;
        this.loader = loader;
        this.modalLocationHolder = modalLocationHolder;
        this.modalLocationLayer = modalLocationLayer;
        this.modalPlaceHolder = modalPlaceHolder;
        this.modalPlaceLayer = modalPlaceLayer;
        this.stationsMapView = stationsMapView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Requires a parent, because the layout's views are added into it rather than returned under a
     * root of their own.
     */
    @NonNull
    public static StationsHomeViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected up front with a named message, before inflation is attempted.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.stations_home_view, parent);
        // Binding parent means the six lookups search everything parent holds.
        return bind(parent);
    }

    @NonNull
    public static StationsHomeViewBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one not found is reported by its ID.
        int id;
        // A failed lookup breaks out with id naming the missing view. For example, if
        // stationsMapView is absent, id stays R.id.stationsMapView and that name appears in the
        // exception.
        missingId: {
            id = R.id.loader;
            MultiLoader loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.modalLocationHolder;
            FrameLayout modalLocationHolder = ViewBindings.findChildViewById(rootView, id);
            if (modalLocationHolder == null) {
                break missingId;
            }

            id = R.id.modalLocationLayer;
            FrameLayout modalLocationLayer = ViewBindings.findChildViewById(rootView, id);
            if (modalLocationLayer == null) {
                break missingId;
            }

            id = R.id.modalPlaceHolder;
            FrameLayout modalPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (modalPlaceHolder == null) {
                break missingId;
            }

            id = R.id.modalPlaceLayer;
            FrameLayout modalPlaceLayer = ViewBindings.findChildViewById(rootView, id);
            if (modalPlaceLayer == null) {
                break missingId;
            }

            id = R.id.stationsMapView;
            StationMapView stationsMapView = ViewBindings.findChildViewById(rootView, id);
            if (stationsMapView == null) {
                break missingId;
            }

            // Argument order must match the constructor: the four FrameLayout parameters share a
            // type, so swapping two would compile but bind the wrong views.
            return new StationsHomeViewBinding(rootView, loader, modalLocationHolder, modalLocationLayer, modalPlaceHolder, modalPlaceLayer, stationsMapView);
        }
        // Runs only after a break; the resource name makes the error message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
