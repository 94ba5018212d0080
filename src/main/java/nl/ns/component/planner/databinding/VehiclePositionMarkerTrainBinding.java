/*
 * Binds the views of the vehicle_position_marker_train layout to typed fields, so callers reach
 * the marker image, speed labels and guideline without repeated lookups. Both inflate overloads
 * build the layout's view tree and hand it to bind. bind looks up each required child by ID and
 * builds the binding only when all of them are found. Otherwise it throws and names the first
 * missing ID.
 */
package nl.ns.component.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.planner.R;

public final class VehiclePositionMarkerTrainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView imageMarker;

    @NonNull
    public final TextView labelSpeed;

    @NonNull
    public final TextView labelUnit;

    @NonNull
    public final LinearLayout labelsSpeed;

    private VehiclePositionMarkerTrainBinding(
            @NonNull ConstraintLayout root,
            @NonNull Guideline guideline,
            @NonNull ImageView imageMarker,
            @NonNull TextView labelSpeed,
            @NonNull TextView labelUnit,
            @NonNull LinearLayout labelsSpeed
    ) {
        this.root = root;
        this.guideline = guideline;
        this.imageMarker = imageMarker;
        this.labelSpeed = labelSpeed;
        this.labelUnit = labelUnit;
        this.labelsSpeed = labelsSpeed;
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VehiclePositionMarkerTrainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so no parent layout params are applied and the
        // caller must add the returned root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VehiclePositionMarkerTrainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view afterwards, so the returned root is always
        // the layout root and never the parent. When attachToParent is true, parent must be
        // non-null or addView fails.
        View root = inflater.inflate(R.layout.vehicle_position_marker_train, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VehiclePositionMarkerTrainBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so after a break it names the view that was not
        // found.
        int id;
        // Labeled block: any failed lookup breaks out to the error path below and skips the
        // constructor.
        missingId: {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.imageMarker;
            ImageView imageMarker = ViewBindings.findChildViewById(rootView, id);
            if (imageMarker == null) {
                break missingId;
            }

            id = R.id.labelSpeed;
            TextView labelSpeed = ViewBindings.findChildViewById(rootView, id);
            if (labelSpeed == null) {
                break missingId;
            }

            id = R.id.labelUnit;
            TextView labelUnit = ViewBindings.findChildViewById(rootView, id);
            if (labelUnit == null) {
                break missingId;
            }

            id = R.id.labelsSpeed;
            LinearLayout labelsSpeed = ViewBindings.findChildViewById(rootView, id);
            if (labelsSpeed == null) {
                break missingId;
            }

            // The unchecked cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new VehiclePositionMarkerTrainBinding((ConstraintLayout) rootView, guideline, imageMarker, labelSpeed, labelUnit, labelsSpeed);
        }
        // Example: if imageMarker is not found, id still holds R.id.imageMarker, and the exception
        // message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
