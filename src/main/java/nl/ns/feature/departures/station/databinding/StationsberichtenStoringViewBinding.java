/*
 * Gives typed access to the arrow, bar, divider, icon and title views of a stationsberichten
 * storing row whose root is a RelativeLayout. Callers either inflate the layout, optionally adding
 * it to a parent, or bind a view that is already inflated. Both paths end in bind, which resolves
 * each id in order and throws on the first missing one.
 */
package nl.ns.feature.departures.station.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.departures.station.R;

public final class StationsberichtenStoringViewBinding implements ViewBinding {

    @NonNull
    public final ImageView arrow;

    /**
     * bar and divider are bound as plain View, so no cast is applied and a view of any type with
     * these ids is accepted.
     */
    @NonNull
    public final View bar;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView title;

    private StationsberichtenStoringViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow, @NonNull View bar, @NonNull View divider, @NonNull ImageView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.bar = bar;
        this.divider = divider;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public static StationsberichtenStoringViewBinding bind(@NonNull View rootView) {
        // Lookups run arrow, bar, divider, icon, title, and id is updated before each one. A
        // layout lacking only icon therefore reports icon's resource name.
        int id = R.id.arrow;
        ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (arrow != null) {
            id = R.id.bar;
            View bar = ViewBindings.findChildViewById(rootView, id);
            if (bar != null) {
                id = R.id.divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = R.id.icon;
                    ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (icon != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            return new StationsberichtenStoringViewBinding((RelativeLayout) rootView, arrow, bar, divider, icon, title);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StationsberichtenStoringViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes have nothing to apply against, and the
        // view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StationsberichtenStoringViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching, because the view is added by hand below;
        // attachToParent true with a null parent fails on parent.addView.
        View root = inflater.inflate(R.layout.stationsberichten_storing_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
