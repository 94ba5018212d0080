/*
 * Binds the view_switch_bar layout, whose views are added straight into a caller-supplied parent
 * rather than under a root of their own. inflate attaches the layout to the parent and then binds
 * against the parent, so the parent becomes the root and getRoot returns it as a plain View. bind
 * looks up each of the seven children in order and throws, naming the first missing id, so every
 * public field of a returned binding is set.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class ViewSwitchBarBinding implements ViewBinding {
    /**
     * Typed as View, not a layout class, because the root is whatever parent the views were added
     * to; bind performs no cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView details;

    @NonNull
    public final LinearLayout detailsHolder;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FrameLayout iconInfoHolder;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView label;

    @NonNull
    public final SwitchCompat switchBarSwitch;

    private ViewSwitchBarBinding(@NonNull View rootView, @NonNull TextView details,
            @NonNull LinearLayout detailsHolder, @NonNull ImageView icon,
            @NonNull FrameLayout iconInfoHolder, @NonNull TextView infoText, @NonNull TextView label,
            @NonNull SwitchCompat switchBarSwitch) {
        this.rootView = rootView;
        this.details = details;
        this.detailsHolder = detailsHolder;
        this.icon = icon;
        this.iconInfoHolder = iconInfoHolder;
        this.infoText = infoText;
        this.label = label;
        this.switchBarSwitch = switchBarSwitch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent: this layout can only be inflated into an existing
     * container.
     */
    @NonNull
    public static ViewSwitchBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checks parent up front so a null parent fails here with the message parent instead of
        // inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent and returns parent, so the
        // children land directly in it and parent is what bind then searches.
        inflater.inflate(R.layout.view_switch_bar, parent);
        // Because lookups run over the whole parent, ids from this layout must not repeat
        // elsewhere in that parent, or a lookup may return another view with the same id.
        return bind(parent);
    }

    @NonNull
    public static ViewSwitchBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.details;
            TextView details = ViewBindings.findChildViewById(rootView, id);
            if (details == null) {
                break missingId;
            }

            id = R.id.detailsHolder;
            LinearLayout detailsHolder = ViewBindings.findChildViewById(rootView, id);
            if (detailsHolder == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iconInfoHolder;
            FrameLayout iconInfoHolder = ViewBindings.findChildViewById(rootView, id);
            if (iconInfoHolder == null) {
                break missingId;
            }

            id = R.id.infoText;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.switchBarSwitch;
            SwitchCompat switchBarSwitch = ViewBindings.findChildViewById(rootView, id);
            if (switchBarSwitch == null) {
                break missingId;
            }

            return new ViewSwitchBarBinding(rootView, details, detailsHolder, icon, iconInfoHolder,
                    infoText, label, switchBarSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
