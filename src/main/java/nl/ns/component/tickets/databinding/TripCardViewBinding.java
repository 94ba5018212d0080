/*
 * Gives typed access to the trip card views: text and stop markers for origin, via and
 * destination, two divider views, and a ConstraintLayout Group for the via part. inflate creates
 * the layout, adds it to a parent if asked, and passes the root to bind. bind requires all nine
 * views and otherwise throws, naming the first missing id.
 */
package nl.ns.component.tickets.databinding;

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

import nl.ns.component.tickets.R;
import nl.ns.component.tickets.route.StopDividerView;
import nl.ns.component.tickets.route.StopView;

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
   * A Group is a ConstraintLayout helper that is itself a View, so it is found by id in the same
   * way as the other views.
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
    // Inflates with no parent, so the layout params of the root element are not applied, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the root is added by hand afterwards. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.trip_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripCardViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still identifies the view that
    // returned null.
    missingId: {
      // Lookups follow alphabetical id order, and that order decides which id the error reports
      // when several are missing.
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

      // The cast assumes the layout root is a ConstraintLayout, and any other root type throws
      // ClassCastException.
      return new TripCardViewBinding((ConstraintLayout) rootView, destinationLocation,
          destinationStop, originLocation, originStop, stopDivider, viaDivider, viaGroup, viaStation,
          viaStop);
    }
    // For example, if via_group and via_stop are both absent, the message names via_group, because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
