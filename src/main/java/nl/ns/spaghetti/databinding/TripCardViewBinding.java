/*
 * Gives typed access to the views of the trip_card_view layout. Origin, via and destination each
 * have a StopView and a location or station TextView, alongside two StopDividerViews and a
 * constraint Group with id via_group. Both inflate overloads funnel into bind, which looks up all
 * nine children by id. It either returns a fully populated binding or throws naming the first id
 * it could not find. The root must be a ConstraintLayout.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.ui.generic.view.StopDividerView;
import nl.ns.android.ui.generic.view.StopView;
import nl.ns.spaghetti.R;

public final class TripCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView destinationLocation;

  @NonNull
  public final StopView destinationStop;

  @NonNull
  public final TextView originLocation;

  @NonNull
  public final StopView originStop;

  @NonNull
  public final StopDividerView stopDivider;

  @NonNull
  public final StopDividerView viaDivider;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so this one field
   * can show or hide several views at once.
   */
  @NonNull
  public final Group viaGroup;

  @NonNull
  public final TextView viaStation;

  @NonNull
  public final StopView viaStop;

  private TripCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView destinationLocation, @NonNull StopView destinationStop,
      @NonNull TextView originLocation, @NonNull StopView originStop,
      @NonNull StopDividerView stopDivider, @NonNull StopDividerView viaDivider,
      @NonNull Group viaGroup, @NonNull TextView viaStation, @NonNull StopView viaStop) {
    this.rootView = rootView;
    this.destinationLocation = destinationLocation;
    this.destinationStop = destinationStop;
    this.originLocation = originLocation;
    this.originStop = originStop;
    this.stopDivider = stopDivider;
    this.viaDivider = viaDivider;
    this.viaGroup = viaGroup;
    this.viaStation = viaStation;
    this.viaStop = viaStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given, so the parent contributes only
    // layout parameters. attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.trip_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripCardViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each miss breaks out of the block with id set to that view's
    // id. Once one view is missing, later views are not searched.
    missingId: {
      id = R.id.destination_location;
      TextView destinationLocation = ViewBindings.findChildViewById(rootView, id);
      if (destinationLocation == null) {
        break missingId;
      }

      id = R.id.destination_stop;
      StopView destinationStop = ViewBindings.findChildViewById(rootView, id);
      if (destinationStop == null) {
        break missingId;
      }

      id = R.id.origin_location;
      TextView originLocation = ViewBindings.findChildViewById(rootView, id);
      if (originLocation == null) {
        break missingId;
      }

      id = R.id.origin_stop;
      StopView originStop = ViewBindings.findChildViewById(rootView, id);
      if (originStop == null) {
        break missingId;
      }

      id = R.id.stop_divider;
      StopDividerView stopDivider = ViewBindings.findChildViewById(rootView, id);
      if (stopDivider == null) {
        break missingId;
      }

      id = R.id.via_divider;
      StopDividerView viaDivider = ViewBindings.findChildViewById(rootView, id);
      if (viaDivider == null) {
        break missingId;
      }

      id = R.id.via_group;
      Group viaGroup = ViewBindings.findChildViewById(rootView, id);
      if (viaGroup == null) {
        break missingId;
      }

      id = R.id.via_station;
      TextView viaStation = ViewBindings.findChildViewById(rootView, id);
      if (viaStation == null) {
        break missingId;
      }

      id = R.id.via_stop;
      StopView viaStop = ViewBindings.findChildViewById(rootView, id);
      if (viaStop == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException when bind receives a root of another
      // type, even if every child was found.
      return new TripCardViewBinding((ConstraintLayout) rootView, destinationLocation,
          destinationStop, originLocation, originStop, stopDivider, viaDivider, viaGroup, viaStation,
          viaStop);
    }
    // For example, if origin_location is absent, the two destination lookups have already
    // succeeded and the message ends with the resource name of origin_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
