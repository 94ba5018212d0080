/*
 * Binds the card_pas_booking layout, whose root is an androidx CardView, to typed fields for two
 * FrameLayout circles and six TextViews: a header, a date, and the departure and arrival stations
 * and times. Callers inflate through one of two overloads, or pass an existing view to bind. bind
 * resolves all eight children by ID in a fixed order; the first one absent stops the search and is
 * reported in a NullPointerException.
 */
package nl.ns.spaghetti.databinding;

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

import nl.ns.spaghetti.R;

public final class CardPasBookingBinding implements ViewBinding {
  /**
   * Typed as the androidx CardView, so getRoot returns it without callers needing a cast.
   */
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
    // Inflates without a parent and without attaching, so the root's layout attributes have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPasBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using the parent only for layout params. attachToParent true requires a
    // non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.card_pas_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPasBookingBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is circle, circle2, labelArrivalStation, labelArrivalTime, labelDatum,
    // labelDepartureStation, labelDepartureTime, labelHeader. If, say, labelDatum is absent, id
    // still holds its ID when the break happens, and the three labels after it are never looked
    // up.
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

      // The cast requires the bound root to be an androidx CardView and throws ClassCastException
      // for any other root type.
      return new CardPasBookingBinding((CardView) rootView, circle, circle2, labelArrivalStation,
          labelArrivalTime, labelDatum, labelDepartureStation, labelDepartureTime, labelHeader);
    }
    // Replaces the raw integer ID with its resource name so the failure message says which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
