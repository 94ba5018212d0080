/*
 * Wraps the view tree inflated from the fragment_trainradar layout and exposes its five required
 * child views as final fields, so callers get typed references instead of repeated lookups. Both
 * inflate overloads build the tree and pass it to bind. bind resolves each child by ID and throws
 * a NullPointerException naming the first absent ID. Only after all five are found does it call
 * the private constructor. bind can also be called directly on a root that is already inflated.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.feature.trainradar.util.TouchableWrapper;

import nl.ns.android.activity.R;
import nl.ns.android.activity.trainradar.RitInformatieView;
import nl.ns.android.activity.trainradar.TrainRadarFilterView;
import nl.ns.android.activity.trainradar.TrainRadarSearchView;
import nl.ns.android.commonandroid.map.GoogleMapWrapperView;

public final class FragmentTrainradarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TrainRadarFilterView filters;

    @NonNull
    public final GoogleMapWrapperView mapWrapper;

    @NonNull
    public final RitInformatieView ritInformatie;

    @NonNull
    public final TrainRadarSearchView search;

    @NonNull
    public final TouchableWrapper touchableWrapper;

    private FragmentTrainradarBinding(@NonNull RelativeLayout rootView,
            @NonNull TrainRadarFilterView filters, @NonNull GoogleMapWrapperView mapWrapper,
            @NonNull RitInformatieView ritInformatie, @NonNull TrainRadarSearchView search,
            @NonNull TouchableWrapper touchableWrapper) {
        this.rootView = rootView;
        this.filters = filters;
        this.mapWrapper = mapWrapper;
        this.ritInformatie = ritInformatie;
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
        // The parent is passed only so the inflater can build matching layout parameters.
        // attachToRoot is false and the view is added by hand below, so attachToParent alone
        // decides whether it is attached.
        View root = inflater.inflate(R.layout.fragment_trainradar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTrainradarBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID before looking it up. Breaking out of this labeled block
        // therefore leaves id holding the first view, in this alphabetical order, that
        // findViewById could not find in the root or its descendants.
        missingId: {
            id = R.id.filters;
            TrainRadarFilterView filters = rootView.findViewById(id);
            if (filters == null) {
                break missingId;
            }

            id = R.id.mapWrapper;
            GoogleMapWrapperView mapWrapper = rootView.findViewById(id);
            if (mapWrapper == null) {
                break missingId;
            }

            id = R.id.ritInformatie;
            RitInformatieView ritInformatie = rootView.findViewById(id);
            if (ritInformatie == null) {
                break missingId;
            }

            id = R.id.search;
            TrainRadarSearchView search = rootView.findViewById(id);
            if (search == null) {
                break missingId;
            }

            id = R.id.touchableWrapper;
            TouchableWrapper touchableWrapper = rootView.findViewById(id);
            if (touchableWrapper == null) {
                break missingId;
            }

            // This is reached only when all five lookups succeeded. The cast throws
            // ClassCastException if the root is not a RelativeLayout.
            return new FragmentTrainradarBinding((RelativeLayout) rootView, filters, mapWrapper,
                    ritInformatie, search, touchableWrapper);
        }
        // getResourceName turns the numeric ID into a readable package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
