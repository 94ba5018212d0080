/*
 * Binds traject_item_view as a merged layout. inflate adds the layout's views directly into the
 * given parent and binds that parent, so getRoot returns the caller's parent and the root can be
 * any View. bind resolves twelve child views by ID and builds the binding only when all are
 * present. The first missing one aborts with a NullPointerException carrying its resource name.
 * There is no detached inflate variant, so a parent is always needed.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import nl.ns.android.activity.mytrips.itineraries.traject.TrajectReisMogelijkhedenRecyclerView;
import nl.ns.android.commonandroid.StateToggleImageButton;
import nl.ns.android.ui.generic.view.TripCardView;
import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.spaghetti.R;

public final class TrajectItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final AppCompatImageButton contextMenu;
    @NonNull
    public final TextView infoPermissionText;
    @NonNull
    public final TopBarLoader loader;
    @NonNull
    public final MaterialSwitch notificationSwitch;
    @NonNull
    public final MaterialButton permissionButton;
    @NonNull
    public final ConstraintLayout permissionContainer;
    @NonNull
    public final TextView seintjesAanpassen;
    @NonNull
    public final LinearLayout switchLayout;
    @NonNull
    public final StateToggleImageButton toggleDirection;
    @NonNull
    public final TripCardView tripCard;
    @NonNull
    public final TrajectReisMogelijkhedenRecyclerView trips;
    @NonNull
    public final RelativeLayout vanNaarHeader;
    
    /**
     * Only bind calls this, once all twelve lookups have returned non-null.
     */
    private TrajectItemViewBinding(@NonNull View rootView, @NonNull AppCompatImageButton contextMenu, @NonNull TextView infoPermissionText, @NonNull TopBarLoader loader, @NonNull MaterialSwitch notificationSwitch, @NonNull MaterialButton permissionButton, @NonNull ConstraintLayout permissionContainer, @NonNull TextView seintjesAanpassen, @NonNull LinearLayout switchLayout, @NonNull StateToggleImageButton toggleDirection, @NonNull TripCardView tripCard, @NonNull TrajectReisMogelijkhedenRecyclerView trips, @NonNull RelativeLayout vanNaarHeader) {
        this.rootView = rootView;
        this.contextMenu = contextMenu;
        this.infoPermissionText = infoPermissionText;
        this.loader = loader;
        this.notificationSwitch = notificationSwitch;
        this.permissionButton = permissionButton;
        this.permissionContainer = permissionContainer;
        this.seintjesAanpassen = seintjesAanpassen;
        this.switchLayout = switchLayout;
        this.toggleDirection = toggleDirection;
        this.tripCard = tripCard;
        this.trips = trips;
        this.vanNaarHeader = vanNaarHeader;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    
    @NonNull
    public static TrajectItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails fast with the name parent; the annotation alone does not block a null at runtime,
        // and this inflate has no detached fallback.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument form attaches the inflated views to parent, and binding parent next
        // lets the lookups find them among its children. The inflater's return value is ignored,
        // since with an attaching call it is parent itself.
        inflater.inflate(R.layout.traject_item_view, parent);
        return bind(parent);
    }
    
    @NonNull
    public static TrajectItemViewBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives one exit for every failed lookup. Because id is reassigned
        // before each lookup, it names the view that broke out, and the checks after it are
        // skipped.
        missingId:{
            id = R.id.contextMenu;
            AppCompatImageButton contextMenu = ViewBindings.findChildViewById(rootView, id);
            if (contextMenu == null) {
                break missingId;
            }
            id = R.id.info_permission_text;
            TextView infoPermissionText = ViewBindings.findChildViewById(rootView, id);
            if (infoPermissionText == null) {
                break missingId;
            }
            id = R.id.loader;
            TopBarLoader loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.notification_switch;
            MaterialSwitch notificationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (notificationSwitch == null) {
                break missingId;
            }
            id = R.id.permission_button;
            MaterialButton permissionButton = ViewBindings.findChildViewById(rootView, id);
            if (permissionButton == null) {
                break missingId;
            }
            id = R.id.permission_container;
            ConstraintLayout permissionContainer = ViewBindings.findChildViewById(rootView, id);
            if (permissionContainer == null) {
                break missingId;
            }
            id = R.id.seintjes_aanpassen;
            TextView seintjesAanpassen = ViewBindings.findChildViewById(rootView, id);
            if (seintjesAanpassen == null) {
                break missingId;
            }
            id = R.id.switch_layout;
            LinearLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
            if (switchLayout == null) {
                break missingId;
            }
            id = R.id.toggleDirection;
            // toggleDirection is a custom type; a view of another class under this ID throws a
            // ClassCastException on assignment instead of breaking out.
            StateToggleImageButton toggleDirection = ViewBindings.findChildViewById(rootView, id);
            if (toggleDirection == null) {
                break missingId;
            }
            id = R.id.tripCard;
            TripCardView tripCard = ViewBindings.findChildViewById(rootView, id);
            if (tripCard == null) {
                break missingId;
            }
            id = R.id.trips;
            TrajectReisMogelijkhedenRecyclerView trips = ViewBindings.findChildViewById(rootView, id);
            if (trips == null) {
                break missingId;
            }
            id = R.id.vanNaarHeader;
            RelativeLayout vanNaarHeader = ViewBindings.findChildViewById(rootView, id);
            if (vanNaarHeader == null) {
                break missingId;
            }
            
            // No cast is needed here, unlike the detached bindings, because the root is kept as a
            // View of any type.
            return new TrajectItemViewBinding(rootView, contextMenu, infoPermissionText, loader, notificationSwitch, permissionButton, permissionContainer, seintjesAanpassen, switchLayout, toggleDirection, tripCard, trips, vanNaarHeader);
        }
        // As an example, if notification_switch is absent, the three earlier checks pass and id is
        // R.id.notification_switch. The exception then reads Missing required view with ID:
        // followed by a name like package:id/notification_switch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
