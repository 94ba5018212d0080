/*
 * Wraps the card_pas_booking layout so callers reach its two FrameLayout circles and six
 * TextViewExtended labels through typed final fields instead of repeated findViewById calls.
 * Instances come only from the static factories. Either inflate overload builds the view tree and
 * hands its root to bind, which looks up every child, fails fast on the first absent ID and
 * otherwise calls the private constructor. The root must be a RelativeLayout, because bind casts
 * it, and the fields never change, so a binding stays tied to the one tree it was made from.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class CardPasBookingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout circle;

  @NonNull
  public final FrameLayout circle2;

  @NonNull
  public final TextViewExtended labelArrivalStation;

  @NonNull
  public final TextViewExtended labelArrivalTime;

  @NonNull
  public final TextViewExtended labelDatum;

  @NonNull
  public final TextViewExtended labelDepartureStation;

  @NonNull
  public final TextViewExtended labelDepartureTime;

  @NonNull
  public final TextViewExtended labelHeader;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked are non-null.
   */
  private CardPasBookingBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout circle,
      @NonNull FrameLayout circle2, @NonNull TextViewExtended labelArrivalStation,
      @NonNull TextViewExtended labelArrivalTime, @NonNull TextViewExtended labelDatum,
      @NonNull TextViewExtended labelDepartureStation,
      @NonNull TextViewExtended labelDepartureTime, @NonNull TextViewExtended labelHeader) {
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPasBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element are not turned into
    // LayoutParams until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPasBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit parent
    // while leaving the attach to the next step; attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.card_pas_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root in both cases, so the attach choice does not change
    // which views are searched.
    return bind(root);
  }

  @NonNull
  public static CardPasBookingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    // Each successful lookup falls through to the next, and break jumps past the return to the
    // error path with id still holding the failing ID. Example: if both circle2 and labelHeader
    // are absent, the walk stops at circle2, so only its resource name appears in the message.
    missingId: {
      id = R.id.circle;
      FrameLayout circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.circle2;
      FrameLayout circle2 = rootView.findViewById(id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.labelArrivalStation;
      TextViewExtended labelArrivalStation = rootView.findViewById(id);
      if (labelArrivalStation == null) {
        break missingId;
      }

      id = R.id.labelArrivalTime;
      TextViewExtended labelArrivalTime = rootView.findViewById(id);
      if (labelArrivalTime == null) {
        break missingId;
      }

      id = R.id.labelDatum;
      TextViewExtended labelDatum = rootView.findViewById(id);
      if (labelDatum == null) {
        break missingId;
      }

      id = R.id.labelDepartureStation;
      TextViewExtended labelDepartureStation = rootView.findViewById(id);
      if (labelDepartureStation == null) {
        break missingId;
      }

      id = R.id.labelDepartureTime;
      TextViewExtended labelDepartureTime = rootView.findViewById(id);
      if (labelDepartureTime == null) {
        break missingId;
      }

      id = R.id.labelHeader;
      TextViewExtended labelHeader = rootView.findViewById(id);
      if (labelHeader == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // view given to bind is not a RelativeLayout.
      return new CardPasBookingBinding((RelativeLayout) rootView, circle, circle2,
          labelArrivalStation, labelArrivalTime, labelDatum, labelDepartureStation,
          labelDepartureTime, labelHeader);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message points
    // at the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
