/*
 * Binds the train_radar_filter layout, a LinearLayout root with four CheckBox children, into
 * public fields. inflate builds the view tree and passes it to bind. bind looks up bewegend,
 * intercity, sprinter and stilstaand in that order and either returns a binding with all four
 * non-null or throws, naming the first id it could not find.
 */
package nl.ns.feature.trainradar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.trainradar.R;

public final class TrainRadarFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox bewegend;

    @NonNull
    public final CheckBox intercity;

    @NonNull
    public final CheckBox sprinter;

    @NonNull
    public final CheckBox stilstaand;

    private TrainRadarFilterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox bewegend,
            @NonNull CheckBox intercity, @NonNull CheckBox sprinter,
            @NonNull CheckBox stilstaand) {
        this.rootView = rootView;
        this.bewegend = bewegend;
        this.intercity = intercity;
        this.sprinter = sprinter;
        this.stilstaand = stilstaand;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrainRadarFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrainRadarFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params because attachToRoot is false. Attaching is done
        // by hand, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.train_radar_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrainRadarFilterBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each lookup means a break leaves id pointing at the missing checkbox.
        // If several are missing, the earliest in the order bewegend, intercity, sprinter,
        // stilstaand is the one reported. A view with the id that is not a CheckBox throws
        // ClassCastException instead.
        missingId: {
            id = R.TrainRadarViewIds.bewegend;
            CheckBox bewegend = ViewBindings.findChildViewById(rootView, id);
            if (bewegend == null) {
                break missingId;
            }

            id = R.TrainRadarViewIds.intercity;
            CheckBox intercity = ViewBindings.findChildViewById(rootView, id);
            if (intercity == null) {
                break missingId;
            }

            id = R.TrainRadarViewIds.sprinter;
            CheckBox sprinter = ViewBindings.findChildViewById(rootView, id);
            if (sprinter == null) {
                break missingId;
            }

            id = R.TrainRadarViewIds.stilstaand;
            CheckBox stilstaand = ViewBindings.findChildViewById(rootView, id);
            if (stilstaand == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new TrainRadarFilterBinding((LinearLayout) rootView, bewegend, intercity, sprinter, stilstaand);
        }
        // The message becomes "Missing required view with ID: " followed by the full resource name
        // of the missing checkbox.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
