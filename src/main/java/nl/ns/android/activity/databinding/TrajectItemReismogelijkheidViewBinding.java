/*
 * Holds typed references to the views of one journey-option row, whose top view is a
 * RelativeLayout with times, delays, track, transfers, icons, a disruption indicator and an arrow.
 * Callers inflate the row with either inflate method, both of which end in bind, or bind a view
 * that already exists, such as a recycled row. bind checks thirteen child IDs in a fixed order and
 * throws on the first one it cannot find. An instance is only ever built after all thirteen are
 * found, so every field is non-null.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.ReisMogelijkheidDisruptionIndicator;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TrajectItemReismogelijkheidViewBinding implements ViewBinding {
  /**
   * The row's top view; getRoot returns it, and the binding keeps no separate field for it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended arrivalDelay;

  @NonNull
  public final TextViewExtended arrivalTime;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final TextViewExtended departure;

  @NonNull
  public final TextViewExtended departureDelay;

  @NonNull
  public final TextViewExtended departureTime;

  @NonNull
  public final TextViewExtended departureTrack;

  @NonNull
  public final ReisMogelijkheidDisruptionIndicator indicator;

  @NonNull
  public final LinearLayout infoHolder;

  @NonNull
  public final TextViewExtended shortenedWarning;

  @NonNull
  public final TextViewExtended transfers;

  @NonNull
  public final ImageView transfersIcon;

  @NonNull
  public final ImageView travelTimeIcon;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private TrajectItemReismogelijkheidViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExtended arrivalDelay, @NonNull TextViewExtended arrivalTime,
      @NonNull ArrowView arrow, @NonNull TextViewExtended departure,
      @NonNull TextViewExtended departureDelay, @NonNull TextViewExtended departureTime,
      @NonNull TextViewExtended departureTrack,
      @NonNull ReisMogelijkheidDisruptionIndicator indicator, @NonNull LinearLayout infoHolder,
      @NonNull TextViewExtended shortenedWarning, @NonNull TextViewExtended transfers,
      @NonNull ImageView transfersIcon, @NonNull ImageView travelTimeIcon) {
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
    this.shortenedWarning = shortenedWarning;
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
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrajectItemReismogelijkheidViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the RelativeLayout itself, which bind needs; a non-null parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.traject_item_reismogelijkheid_view, parent, false);
    if (attachToParent) {
      // Attaching separately keeps root as the row view rather than parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrajectItemReismogelijkheidViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below; a full pass returns from inside
    // it.
    missingId: {
      // id is set only when a lookup fails. For example, if arrivalDelay and arrivalTime are found
      // but arrow is not, id becomes R.id.arrow and the message names arrow; the remaining ten IDs
      // are never checked.
      TextViewExtended arrivalDelay = rootView.findViewById(R.id.arrivalDelay);
      if (arrivalDelay == null) {
        id = R.id.arrivalDelay;
        break missingId;
      }

      TextViewExtended arrivalTime = rootView.findViewById(R.id.arrivalTime);
      if (arrivalTime == null) {
        id = R.id.arrivalTime;
        break missingId;
      }

      ArrowView arrow = rootView.findViewById(R.id.arrow);
      if (arrow == null) {
        id = R.id.arrow;
        break missingId;
      }

      TextViewExtended departure = rootView.findViewById(R.id.departure);
      if (departure == null) {
        id = R.id.departure;
        break missingId;
      }

      TextViewExtended departureDelay = rootView.findViewById(R.id.departureDelay);
      if (departureDelay == null) {
        id = R.id.departureDelay;
        break missingId;
      }

      TextViewExtended departureTime = rootView.findViewById(R.id.departureTime);
      if (departureTime == null) {
        id = R.id.departureTime;
        break missingId;
      }

      TextViewExtended departureTrack = rootView.findViewById(R.id.departureTrack);
      if (departureTrack == null) {
        id = R.id.departureTrack;
        break missingId;
      }

      // Assigned to the ReisMogelijkheidDisruptionIndicator type, so a view with this ID must be
      // that type, or a ClassCastException follows.
      ReisMogelijkheidDisruptionIndicator indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        id = R.id.indicator;
        break missingId;
      }

      // This container only has to exist; the binding does not look through its children.
      LinearLayout infoHolder = rootView.findViewById(R.id.infoHolder);
      if (infoHolder == null) {
        id = R.id.infoHolder;
        break missingId;
      }

      TextViewExtended shortenedWarning = rootView.findViewById(R.id.shortenedWarning);
      if (shortenedWarning == null) {
        id = R.id.shortenedWarning;
        break missingId;
      }

      TextViewExtended transfers = rootView.findViewById(R.id.transfers);
      if (transfers == null) {
        id = R.id.transfers;
        break missingId;
      }

      ImageView transfersIcon = rootView.findViewById(R.id.transfersIcon);
      if (transfersIcon == null) {
        id = R.id.transfersIcon;
        break missingId;
      }

      // The last required lookup; only once it passes is the root cast and the binding built.
      ImageView travelTimeIcon = rootView.findViewById(R.id.travelTimeIcon);
      if (travelTimeIcon == null) {
        id = R.id.travelTimeIcon;
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the root is of another type, even
      // after every child has been found.
      return new TrajectItemReismogelijkheidViewBinding((RelativeLayout) rootView, arrivalDelay,
          arrivalTime, arrow, departure, departureDelay, departureTime, departureTrack, indicator,
          infoHolder, shortenedWarning, transfers, transfersIcon, travelTimeIcon);
    }
    // The message names the first missing ID, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
