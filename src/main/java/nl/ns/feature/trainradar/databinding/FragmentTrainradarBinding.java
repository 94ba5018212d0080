/*
 * Binds the fragment_trainradar layout, a RelativeLayout root holding the train radar filter view,
 * a map wrapper, the search view and a touchable wrapper, into public fields. inflate builds the
 * view tree and delegates to bind. bind resolves the four children in declaration order; it
 * returns a binding only if all four are found, and otherwise throws a NullPointerException naming
 * the first missing id.
 */
package nl.ns.feature.trainradar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.trainradar.R;
import nl.ns.feature.trainradar.ui.TrainRadarFilterView;
import nl.ns.feature.trainradar.ui.TrainRadarSearchView;
import nl.ns.android.commonandroid.map.GoogleMapWrapperView;
import nl.ns.feature.trainradar.util.TouchableWrapper;

public final class FragmentTrainradarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TrainRadarFilterView filters;

    @NonNull
    public final GoogleMapWrapperView mapWrapper;

    @NonNull
    public final TrainRadarSearchView search;

    @NonNull
    public final TouchableWrapper touchableWrapper;

    private FragmentTrainradarBinding(@NonNull RelativeLayout rootView,
            @NonNull TrainRadarFilterView filters, @NonNull GoogleMapWrapperView mapWrapper,
            @NonNull TrainRadarSearchView search, @NonNull TouchableWrapper touchableWrapper) {
        this.rootView = rootView;
        this.filters = filters;
        this.mapWrapper = mapWrapper;
        this.search = search;
        this.touchableWrapper = touchableWrapper;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTrainradarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTrainradarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only provides layout params. The manual addView
        // below requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_trainradar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTrainradarBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so after a break it names the view that was not
        // found. Checks run filters, mapWrapper, search, touchableWrapper, so with mapWrapper and
        // search both missing, mapWrapper is reported.
        missingId: {
            id = R.TrainRadarViewIds.filters;
            // findChildViewById returns a generic type that is cast to the declared field type
            // here. A child that has this id but another class throws ClassCastException, not the
            // missing-view exception.
            TrainRadarFilterView filters = ViewBindings.findChildViewById(rootView, id);
            if (filters == null) {
                break missingId;
            }

            id = R.TrainRadarViewIds.mapWrapper;
            GoogleMapWrapperView mapWrapper = ViewBindings.findChildViewById(rootView, id);
            if (mapWrapper == null) {
                break missingId;
            }

            id = R.TrainRadarViewIds.search;
            TrainRadarSearchView search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.TrainRadarViewIds.touchableWrapper;
            TouchableWrapper touchableWrapper = ViewBindings.findChildViewById(rootView, id);
            if (touchableWrapper == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The root cast requires a
            // RelativeLayout root.
            return new FragmentTrainradarBinding((RelativeLayout) rootView, filters, mapWrapper,
                    search, touchableWrapper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
