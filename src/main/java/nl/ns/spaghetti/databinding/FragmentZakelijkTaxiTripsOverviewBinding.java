/*
 * Binds the fragment_zakelijk_taxi_trips_overview layout, whose root is a RelativeLayout, to six
 * typed child views: a CardSelectorView, a TextView, a MaterialButton, an ImageView, a
 * SwipeRefreshLayout and an AdaptableLinearLayout. Both inflate overloads end in bind, which
 * resolves every child by id in a fixed order and returns a binding only when all six exist. The
 * fields are final and set once in the private constructor, so a binding always refers to the
 * views it was built with.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.android.activity.zakelijk.card.view.CardSelectorView;
import nl.ns.android.commonandroid.customviews.AdaptableLinearLayout;
import nl.ns.spaghetti.R;

public final class FragmentZakelijkTaxiTripsOverviewBinding implements ViewBinding {
  /**
   * Held privately and reached only through getRoot, while the children are exposed as public
   * fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardSelectorView cardSelector;

  @NonNull
  public final TextView emptyTransactionsMessage;

  @NonNull
  public final MaterialButton newTaxiBooking;

  @NonNull
  public final ImageView newTaxiBookingAction;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AdaptableLinearLayout taxiTrips;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentZakelijkTaxiTripsOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardSelectorView cardSelector, @NonNull TextView emptyTransactionsMessage,
      @NonNull MaterialButton newTaxiBooking, @NonNull ImageView newTaxiBookingAction,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull AdaptableLinearLayout taxiTrips) {
    this.rootView = rootView;
    this.cardSelector = cardSelector;
    this.emptyTransactionsMessage = emptyTransactionsMessage;
    this.newTaxiBooking = newTaxiBooking;
    this.newTaxiBookingAction = newTaxiBookingAction;
    this.refreshLayout = refreshLayout;
    this.taxiTrips = taxiTrips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZakelijkTaxiTripsOverviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZakelijkTaxiTripsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // RelativeLayout root from parent without attaching it. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_zakelijk_taxi_trips_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZakelijkTaxiTripsOverviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    // The lookups run in alphabetical order of field name, so when several views are missing only
    // the first is reported. With newTaxiBooking and taxiTrips both absent, the exception names
    // newTaxiBooking.
    missingId: {
      id = R.id.cardSelector;
      CardSelectorView cardSelector = ViewBindings.findChildViewById(rootView, id);
      if (cardSelector == null) {
        break missingId;
      }

      id = R.id.emptyTransactionsMessage;
      TextView emptyTransactionsMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyTransactionsMessage == null) {
        break missingId;
      }

      id = R.id.newTaxiBooking;
      MaterialButton newTaxiBooking = ViewBindings.findChildViewById(rootView, id);
      if (newTaxiBooking == null) {
        break missingId;
      }

      id = R.id.newTaxiBookingAction;
      ImageView newTaxiBookingAction = ViewBindings.findChildViewById(rootView, id);
      if (newTaxiBookingAction == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.taxiTrips;
      AdaptableLinearLayout taxiTrips = ViewBindings.findChildViewById(rootView, id);
      if (taxiTrips == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast fails with ClassCastException if the
      // root passed to bind is not a RelativeLayout.
      return new FragmentZakelijkTaxiTripsOverviewBinding((RelativeLayout) rootView, cardSelector,
          emptyTransactionsMessage, newTaxiBooking, newTaxiBookingAction, refreshLayout, taxiTrips);
    }
    // id still holds the value set just before the failing lookup, so getResourceName yields that
    // view's name in package:type/entry form, for example ending in id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
