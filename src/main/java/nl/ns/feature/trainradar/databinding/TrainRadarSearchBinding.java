/*
 * Binds the train_radar_search layout, a RelativeLayout root with an ImageButton and an EditText,
 * into public fields. inflate builds the view tree and delegates to bind. bind finds the button
 * first, then the text field, and either returns a binding with both set or throws a
 * NullPointerException naming the first missing id.
 */
package nl.ns.feature.trainradar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.trainradar.R;

public final class TrainRadarSearchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final EditText searchEditText;

    private TrainRadarSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton button,
            @NonNull EditText searchEditText) {
        this.rootView = rootView;
        this.button = button;
        this.searchEditText = searchEditText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrainRadarSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrainRadarSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only provides layout params. The view is added
        // manually below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.train_radar_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrainRadarSearchBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. The button
        // is checked first, so it is reported when both views are absent. A wrong view class
        // throws ClassCastException instead.
        missingId: {
            id = R.TrainRadarViewIds.button;
            ImageButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.TrainRadarViewIds.search_edit_text;
            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            // Reached only when both children exist. The root must be a RelativeLayout for this
            // cast to succeed.
            return new TrainRadarSearchBinding((RelativeLayout) rootView, button, searchEditText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
