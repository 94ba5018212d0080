/*
 * Binds the six views of the fragment_zakelijk_taxi_trips_overview layout, under a RelativeLayout
 * root, to typed final fields. Both inflate methods end in bind, which looks up each view by ID in
 * order. The first null result aborts with a NullPointerException that names the missing ID, so no
 * binding exists with an unset field.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.zakelijk.card.view.CardSelectorView;
import nl.ns.commonandroid.customviews.AdaptableLinearLayout;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class FragmentZakelijkTaxiTripsOverviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardSelectorView cardSelector;

  @NonNull
  public final TextViewExtended emptyTransactionsMessage;

  @NonNull
  public final ButtonExtended newTaxiBooking;

  @NonNull
  public final ImageView newTaxiBookingAction;

  /**
   * A SwipeRefreshLayout holds only one direct child, so whatever this layout wraps as its single
   * child is the part that can be swiped to refresh.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AdaptableLinearLayout trips;

  private FragmentZakelijkTaxiTripsOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardSelectorView cardSelector, @NonNull TextViewExtended emptyTransactionsMessage,
      @NonNull ButtonExtended newTaxiBooking, @NonNull ImageView newTaxiBookingAction,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull AdaptableLinearLayout trips) {
    this.rootView = rootView;
    this.cardSelector = cardSelector;
    this.emptyTransactionsMessage = emptyTransactionsMessage;
    this.newTaxiBooking = newTaxiBooking;
    this.newTaxiBookingAction = newTaxiBookingAction;
    this.refreshLayout = refreshLayout;
    this.trips = trips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZakelijkTaxiTripsOverviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZakelijkTaxiTripsOverviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is left to the
    // flag, which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_zakelijk_taxi_trips_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZakelijkTaxiTripsOverviewBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the ID whose lookup returned null, which the throw below turns
    // into a name.
    missingId: {
      id = R.id.cardSelector;
      CardSelectorView cardSelector = rootView.findViewById(id);
      if (cardSelector == null) {
        break missingId;
      }

      id = R.id.emptyTransactionsMessage;
      TextViewExtended emptyTransactionsMessage = rootView.findViewById(id);
      if (emptyTransactionsMessage == null) {
        break missingId;
      }

      id = R.id.newTaxiBooking;
      ButtonExtended newTaxiBooking = rootView.findViewById(id);
      if (newTaxiBooking == null) {
        break missingId;
      }

      id = R.id.newTaxiBookingAction;
      ImageView newTaxiBookingAction = rootView.findViewById(id);
      if (newTaxiBookingAction == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This is the last check; if trips is the only missing view, id equals R.id.trips when the
      // break jumps to the throw.
      id = R.id.trips;
      AdaptableLinearLayout trips = rootView.findViewById(id);
      if (trips == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, or it throws ClassCastException even
      // though every child was found.
      return new FragmentZakelijkTaxiTripsOverviewBinding((RelativeLayout) rootView, cardSelector,
          emptyTransactionsMessage, newTaxiBooking, newTaxiBookingAction, refreshLayout, trips);
    }
    // Only the first missing ID in lookup order is reported, in package:type/entry form; a later
    // missing view shows up only after this one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
