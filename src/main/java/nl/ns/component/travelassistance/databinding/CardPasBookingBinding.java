/*
 * Turns the card_pas_booking layout into typed fields. inflate builds the layout and hands its
 * root to bind. bind finds the two FrameLayouts and six TextViews by id, and fails with a
 * NullPointerException naming the first id it cannot find. The root must be a CardView, because
 * bind casts it to one when all lookups succeed. The binding keeps the views that were found and
 * exposes the card through getRoot.
 */
package nl.ns.component.travelassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.travelassistance.R;

public final class CardPasBookingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout circle;

  @NonNull
  public final FrameLayout circle2;

  @NonNull
  public final TextView labelArrivalStation;

  @NonNull
  public final TextView labelArrivalTime;

  @NonNull
  public final TextView labelDatum;

  @NonNull
  public final TextView labelDepartureStation;

  @NonNull
  public final TextView labelDepartureTime;

  @NonNull
  public final TextView labelHeader;

  private CardPasBookingBinding(@NonNull CardView rootView, @NonNull FrameLayout circle,
      @NonNull FrameLayout circle2, @NonNull TextView labelArrivalStation,
      @NonNull TextView labelArrivalTime, @NonNull TextView labelDatum,
      @NonNull TextView labelDepartureStation, @NonNull TextView labelDepartureTime,
      @NonNull TextView labelHeader) {
    this.rootView = rootView;
    this.circle = circle;
    this.circle2 = circle2;
    this.labelArrivalStation = labelArrivalStation;
    this.labelArrivalTime = labelArrivalTime;
    this.labelDatum = labelDatum;
    this.labelDepartureStation = labelDepartureStation;
    this.labelDepartureTime = labelDepartureTime;
    this.labelHeader = labelHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPasBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout parameters from a container and is attached
    // nowhere; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPasBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself rather than the parent, so bind
    // receives the card; the card is added by hand afterwards, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.card_pas_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPasBookingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // A failed lookup leaves the labelled block with id still set to the view just tried. The
    // return inside the block runs only after all eight lookups have found a view.
    missingId: {
      id = R.id.circle;
      FrameLayout circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.circle2;
      FrameLayout circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.labelArrivalStation;
      TextView labelArrivalStation = ViewBindings.findChildViewById(rootView, id);
      if (labelArrivalStation == null) {
        break missingId;
      }

      id = R.id.labelArrivalTime;
      TextView labelArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (labelArrivalTime == null) {
        break missingId;
      }

      id = R.id.labelDatum;
      TextView labelDatum = ViewBindings.findChildViewById(rootView, id);
      if (labelDatum == null) {
        break missingId;
      }

      id = R.id.labelDepartureStation;
      TextView labelDepartureStation = ViewBindings.findChildViewById(rootView, id);
      if (labelDepartureStation == null) {
        break missingId;
      }

      id = R.id.labelDepartureTime;
      TextView labelDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (labelDepartureTime == null) {
        break missingId;
      }

      id = R.id.labelHeader;
      TextView labelHeader = ViewBindings.findChildViewById(rootView, id);
      if (labelHeader == null) {
        break missingId;
      }

      // All eight children are found before the cast runs, so a root that is not a CardView fails
      // here with a ClassCastException instead of the missing-view message.
      return new CardPasBookingBinding((CardView) rootView, circle, circle2, labelArrivalStation,
          labelArrivalTime, labelDatum, labelDepartureStation, labelDepartureTime, labelHeader);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
