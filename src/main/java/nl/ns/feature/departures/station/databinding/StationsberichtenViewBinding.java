/*
 * Binds the stationsberichten layout, whose root is a ScrollView, exposing its arrow, first row,
 * icon, storingen container and title. inflate builds the view tree, optionally attaching it to a
 * parent, and hands the root to bind. bind looks up each child id in sequence, and a binding
 * exists only once all five are found.
 */
package nl.ns.feature.departures.station.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.ArrowView;
import nl.ns.feature.departures.station.R;

public final class StationsberichtenViewBinding implements ViewBinding {

    /**
     * arrow is the project's ArrowView rather than an ImageView, so the cast in bind requires a
     * view of that class under the arrow id.
     */
    @NonNull
    public final ArrowView arrow;

    @NonNull
    public final RelativeLayout firstRow;

    @NonNull
    public final ImageView icon;

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout storingen;

    @NonNull
    public final TextView title;

    private StationsberichtenViewBinding(@NonNull ScrollView rootView, @NonNull ArrowView arrow, @NonNull RelativeLayout firstRow, @NonNull ImageView icon, @NonNull LinearLayout storingen, @NonNull TextView title) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.firstRow = firstRow;
        this.icon = icon;
        this.storingen = storingen;
        this.title = title;
    }

    @NonNull
    public static StationsberichtenViewBinding bind(@NonNull View rootView) {
        // Each step reassigns id before its lookup. If, say, firstRow is absent, the checks stop
        // there and the message reports firstRow's name rather than any later one.
        int id = R.id.arrow;
        ArrowView arrow = (ArrowView) ViewBindings.findChildViewById(rootView, id);
        if (arrow != null) {
            id = R.id.firstRow;
            RelativeLayout firstRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstRow != null) {
                id = R.id.icon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = R.id.storingen;
                    LinearLayout storingen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (storingen != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            // Casting the root to ScrollView fails with ClassCastException when
                            // bind is handed a view of another type, e.g. one of its children.
                            return new StationsberichtenViewBinding((ScrollView) rootView, arrow, firstRow, icon, storingen, title);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StationsberichtenViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StationsberichtenViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so parent only supplies layout parameters; it is added
        // by hand when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.stationsberichten_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }
}
