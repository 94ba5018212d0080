/*
 * Binds the business_taxi_trip_list_item layout to typed fields for a cancel button, a main
 * LinearLayout, three text views and a TripCardView. This binding has no root view of its own:
 * inflate adds the layout's views directly into the given parent and binds that parent. bind finds
 * each child by ID in a fixed order and throws a NullPointerException naming the first one
 * missing.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.android.ui.generic.view.TripCardView;
import nl.ns.spaghetti.R;

public final class BusinessTaxiTripListItemBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or the view given to bind. It is typed as a plain View
   * because any container can serve as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView reservationDate;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView transactionPrice;

  @NonNull
  public final TripCardView tripCard;

  private BusinessTaxiTripListItemBinding(@NonNull View rootView, @NonNull MaterialButton cancel,
      @NonNull LinearLayout mainLayout, @NonNull TextView reservationDate, @NonNull TextView status,
      @NonNull TextView transactionPrice, @NonNull TripCardView tripCard) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.mainLayout = mainLayout;
    this.reservationDate = reservationDate;
    this.status = status;
    this.transactionPrice = transactionPrice;
    this.tripCard = tripCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessTaxiTripListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with the argument's
    // name instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent. The
    // lookups below therefore search parent itself, and getRoot returns parent.
    inflater.inflate(R.layout.business_taxi_trip_list_item, parent);
    return bind(parent);
  }

  @NonNull
  public static BusinessTaxiTripListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, main_layout, reservationDate, status, transactionPrice,
    // tripCard. id is reassigned before each one, so a break leaves the ID of the first absent
    // view, and the views after it are skipped.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.reservationDate;
      TextView reservationDate = ViewBindings.findChildViewById(rootView, id);
      if (reservationDate == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.transactionPrice;
      TextView transactionPrice = ViewBindings.findChildViewById(rootView, id);
      if (transactionPrice == null) {
        break missingId;
      }

      id = R.id.tripCard;
      TripCardView tripCard = ViewBindings.findChildViewById(rootView, id);
      if (tripCard == null) {
        break missingId;
      }

      // All six views were found. The root is passed without a cast, so any View type is accepted.
      return new BusinessTaxiTripListItemBinding(rootView, cancel, mainLayout, reservationDate,
          status, transactionPrice, tripCard);
    }
    // Converts the failing ID to its resource name so the exception message shows, for example, a
    // name ending in id/tripCard instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
