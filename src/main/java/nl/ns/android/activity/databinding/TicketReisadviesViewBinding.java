/*
 * Gives typed access to eleven views of ticket_reisadvies_view under a RelativeLayout root:
 * departure and arrival texts with their times and tracks, an arrow, a label, and the planTrip and
 * reisAdvies layouts. inflate creates a standalone tree from the layout, adds it to parent only on
 * request, and then binds from the new root. bind looks each id up beneath that root in a fixed
 * order, throws on the first missing one, and finally casts the root to RelativeLayout. getRoot
 * returns that cast root.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

/**
 * A view, representing the XML view `ticket_reisadvies_view.xml`, with the type-safe binding.
 */
public final class TicketReisadviesViewBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return the layout's root without a cast by the caller;
   * the cast happens once, in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended arrival;

  @NonNull
  public final TextViewExtended arrivalTime;

  @NonNull
  public final TextViewExtended arrivalTrack;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final TextViewExtended departure;

  @NonNull
  public final LinearLayout departureHolder;

  @NonNull
  public final TextViewExtended departureTime;

  @NonNull
  public final TextViewExtended departureTrack;

  @NonNull
  public final TextViewExtended mijnReisLabel;

  @NonNull
  public final RelativeLayout planTrip;

  @NonNull
  public final RelativeLayout reisAdvies;

  /**
   * Private, so every instance comes from bind, which has checked all eleven views for null first.
   */
  private TicketReisadviesViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExtended arrival, @NonNull TextViewExtended arrivalTime,
      @NonNull TextViewExtended arrivalTrack, @NonNull ArrowView arrow,
      @NonNull TextViewExtended departure, @NonNull LinearLayout departureHolder,
      @NonNull TextViewExtended departureTime, @NonNull TextViewExtended departureTrack,
      @NonNull TextViewExtended mijnReisLabel, @NonNull RelativeLayout planTrip,
      @NonNull RelativeLayout reisAdvies) {
    this.rootView = rootView;
    this.arrival = arrival;
    this.arrivalTime = arrivalTime;
    this.arrivalTrack = arrivalTrack;
    this.arrow = arrow;
    this.departure = departure;
    this.departureHolder = departureHolder;
    this.departureTime = departureTime;
    this.departureTrack = departureTrack;
    this.mijnReisLabel = mijnReisLabel;
    this.planTrip = planTrip;
    this.reisAdvies = reisAdvies;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketReisadviesViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // findViewById also tests rootView itself, so an id carried by the root resolves to the root
      // rather than to a child.
      id = R.id.arrival;
      TextViewExtended arrival = rootView.findViewById(id);
      if (arrival == null) {
        break missingId;
      }

      id = R.id.arrivalTime;
      TextViewExtended arrivalTime = rootView.findViewById(id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.arrivalTrack;
      TextViewExtended arrivalTrack = rootView.findViewById(id);
      if (arrivalTrack == null) {
        break missingId;
      }

      id = R.id.arrow;
      ArrowView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.departure;
      TextViewExtended departure = rootView.findViewById(id);
      if (departure == null) {
        break missingId;
      }

      id = R.id.departureHolder;
      LinearLayout departureHolder = rootView.findViewById(id);
      if (departureHolder == null) {
        break missingId;
      }

      id = R.id.departureTime;
      TextViewExtended departureTime = rootView.findViewById(id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.departureTrack;
      TextViewExtended departureTrack = rootView.findViewById(id);
      if (departureTrack == null) {
        break missingId;
      }

      id = R.id.mijnReisLabel;
      TextViewExtended mijnReisLabel = rootView.findViewById(id);
      if (mijnReisLabel == null) {
        break missingId;
      }

      // Example: if planTrip and reisAdvies are both missing, the first nine lookups succeed,
      // planTrip's break is taken, and reisAdvies is never looked up.
      id = R.id.planTrip;
      RelativeLayout planTrip = rootView.findViewById(id);
      if (planTrip == null) {
        break missingId;
      }

      id = R.id.reisAdvies;
      RelativeLayout reisAdvies = rootView.findViewById(id);
      if (reisAdvies == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after every lookup, so a wrong root type surfaces as a
      // ClassCastException only once all ids have been found.
      return new TicketReisadviesViewBinding((RelativeLayout) rootView, arrival, arrivalTime,
          arrivalTrack, arrow, departure, departureHolder, departureTime, departureTrack,
          mijnReisLabel, planTrip, reisAdvies);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketReisadviesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives the root no parent-derived layout params and leaves it
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketReisadviesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // yet return the layout's own root, which bind needs; with true it would return parent
    // instead.
    View root = inflater.inflate(R.layout.ticket_reisadvies_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }
}
