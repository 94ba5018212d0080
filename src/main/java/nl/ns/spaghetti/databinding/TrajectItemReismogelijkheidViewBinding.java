/*
 * Gives typed access to the thirteen child views of the traject_item_reismogelijkheid_view layout,
 * whose root is a RelativeLayout. Callers get a binding either from inflate, which inflates the
 * layout detached and optionally adds it to a parent, or from bind on an existing view. Both paths
 * reach the same checks in bind. bind resolves each ID in a fixed order and returns only when all
 * thirteen are found; otherwise it throws a NullPointerException naming the first absent ID. The
 * binding holds references only and sets no text or images.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.commonandroid.ReisMogelijkheidDisruptionIndicator;
import nl.ns.spaghetti.R;

public final class TrajectItemReismogelijkheidViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView arrivalDelay;
    @NonNull
    public final TextView arrivalTime;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final TextView departure;
    @NonNull
    public final TextView departureDelay;
    @NonNull
    public final TextView departureTime;
    @NonNull
    public final TextView departureTrack;
    @NonNull
    public final ReisMogelijkheidDisruptionIndicator indicator;
    @NonNull
    public final LinearLayout infoHolder;
    @NonNull
    public final TextView primaryMessage;
    @NonNull
    public final TextView transfers;
    @NonNull
    public final ImageView transfersIcon;
    @NonNull
    public final ImageView travelTimeIcon;
    
    /**
     * Private so every instance comes from bind, where each argument has been null-checked first.
     */
    private TrajectItemReismogelijkheidViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView arrivalDelay, @NonNull TextView arrivalTime, @NonNull ImageView arrow, @NonNull TextView departure, @NonNull TextView departureDelay, @NonNull TextView departureTime, @NonNull TextView departureTrack, @NonNull ReisMogelijkheidDisruptionIndicator indicator, @NonNull LinearLayout infoHolder, @NonNull TextView primaryMessage, @NonNull TextView transfers, @NonNull ImageView transfersIcon, @NonNull ImageView travelTimeIcon) {
        this.rootView = rootView;
        this.arrivalDelay = arrivalDelay;
        this.arrivalTime = arrivalTime;
        this.arrow = arrow;
        this.departure = departure;
        this.departureDelay = departureDelay;
        this.departureTime = departureTime;
        this.departureTrack = departureTrack;
        this.indicator = indicator;
        this.infoHolder = infoHolder;
        this.primaryMessage = primaryMessage;
        this.transfers = transfers;
        this.transfersIcon = transfersIcon;
        this.travelTimeIcon = travelTimeIcon;
    }
    
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static TrajectItemReismogelijkheidViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static TrajectItemReismogelijkheidViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by the addView below rather than by the inflater, which keeps
        // inflate and bind on one path. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.traject_item_reismogelijkheid_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static TrajectItemReismogelijkheidViewBinding bind(@NonNull View rootView) {
        int id;
        // Thirteen lookups share one labelled block. Each null result breaks out with id still set
        // to the ID just tried, and the code after the block turns that ID into the error message.
        missingId:{
            id = R.id.arrivalDelay;
            TextView arrivalDelay = ViewBindings.findChildViewById(rootView, id);
            if (arrivalDelay == null) {
                break missingId;
            }
            id = R.id.arrivalTime;
            TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
            if (arrivalTime == null) {
                break missingId;
            }
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }
            id = R.id.departure;
            TextView departure = ViewBindings.findChildViewById(rootView, id);
            if (departure == null) {
                break missingId;
            }
            id = R.id.departureDelay;
            TextView departureDelay = ViewBindings.findChildViewById(rootView, id);
            if (departureDelay == null) {
                break missingId;
            }
            id = R.id.departureTime;
            TextView departureTime = ViewBindings.findChildViewById(rootView, id);
            if (departureTime == null) {
                break missingId;
            }
            id = R.id.departureTrack;
            TextView departureTrack = ViewBindings.findChildViewById(rootView, id);
            if (departureTrack == null) {
                break missingId;
            }
            // indicator is a custom view type; if the layout holds a different class under this
            // ID, the assignment from the generic lookup fails with a ClassCastException, not the
            // missing-ID error.
            id = R.id.indicator;
            ReisMogelijkheidDisruptionIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.infoHolder;
            LinearLayout infoHolder = ViewBindings.findChildViewById(rootView, id);
            if (infoHolder == null) {
                break missingId;
            }
            id = R.id.primary_message;
            TextView primaryMessage = ViewBindings.findChildViewById(rootView, id);
            if (primaryMessage == null) {
                break missingId;
            }
            id = R.id.transfers;
            TextView transfers = ViewBindings.findChildViewById(rootView, id);
            if (transfers == null) {
                break missingId;
            }
            id = R.id.transfersIcon;
            ImageView transfersIcon = ViewBindings.findChildViewById(rootView, id);
            if (transfersIcon == null) {
                break missingId;
            }
            id = R.id.travelTimeIcon;
            ImageView travelTimeIcon = ViewBindings.findChildViewById(rootView, id);
            if (travelTimeIcon == null) {
                break missingId;
            }
            
            // Reached only when all thirteen views exist; the root cast requires a RelativeLayout.
            return new TrajectItemReismogelijkheidViewBinding((RelativeLayout) rootView, arrivalDelay, arrivalTime, arrow, departure, departureDelay, departureTime, departureTrack, indicator, infoHolder, primaryMessage, transfers, transfersIcon, travelTimeIcon);
        }
        // For instance, a layout without travelTimeIcon passes twelve checks; then id is
        // R.id.travelTimeIcon, and the message ends with a name like package:id/travelTimeIcon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
