/*
 * Binds the train_route_view layout through one path. The two inflate overloads inflate it
 * detached, optionally add it to a parent, and hand the result to bind. bind looks up four child
 * views by ID and either returns a binding with all of them set or throws, naming the missing one.
 * The root must be a LinearLayout, and divider is typed as a plain View, so any view class with
 * that ID satisfies the lookup.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.android.activity.trainradar.ritinformatie.TrainDetailsStopsView;
import nl.ns.spaghetti.R;

public final class TrainRouteViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final TrainDetailsStopsView stopsView;
    @NonNull
    public final MaterialButton toggleCompleteRouteButton;
    @NonNull
    public final FrameLayout toggleCompleteRouteHolder;
    
    private TrainRouteViewBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull TrainDetailsStopsView stopsView, @NonNull MaterialButton toggleCompleteRouteButton, @NonNull FrameLayout toggleCompleteRouteHolder) {
        this.rootView = rootView;
        this.divider = divider;
        this.stopsView = stopsView;
        this.toggleCompleteRouteButton = toggleCompleteRouteButton;
        this.toggleCompleteRouteHolder = toggleCompleteRouteHolder;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static TrainRouteViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static TrainRouteViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the attach below is done by hand; with attachToParent
        // true, parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.train_route_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static TrainRouteViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first null. id keeps that failing ID for the
        // message below, so a layout missing both stops_view and the button reports only
        // stops_view.
        missingId:{
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.stops_view;
            TrainDetailsStopsView stopsView = ViewBindings.findChildViewById(rootView, id);
            if (stopsView == null) {
                break missingId;
            }
            id = R.id.toggle_complete_route_button;
            MaterialButton toggleCompleteRouteButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleCompleteRouteButton == null) {
                break missingId;
            }
            id = R.id.toggle_complete_route_holder;
            FrameLayout toggleCompleteRouteHolder = ViewBindings.findChildViewById(rootView, id);
            if (toggleCompleteRouteHolder == null) {
                break missingId;
            }
            
            // The cast requires the root to be a LinearLayout, matching the return type of
            // getRoot.
            return new TrainRouteViewBinding((LinearLayout) rootView, divider, stopsView, toggleCompleteRouteButton, toggleCompleteRouteHolder);
        }
        // Turns the numeric ID into its resource name, for example
        // package:id/toggle_complete_route_holder when the holder is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
