/*
 * Binds the views of the train_departure_row_view layout to typed, non-null fields so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child by id in a fixed order, stops at the first one missing
 * and reports its resource name in a NullPointerException. The constructor is private, so bind is
 * the only way to get an instance, and every field holds a view that has been checked. The root
 * RelativeLayout is exposed twice, through getRoot and through vertrekTijdenRowContainer.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.vertrektijden.v5.list.PunctualityIndicatorView;
import nl.ns.android.commonandroid.StationNamesView;
import nl.ns.android.commonandroid.times.TrainTimeView;
import nl.ns.android.ui.components.VervoerderView;
import nl.ns.component.common.legacy.ui.views.ArrowView;
import nl.ns.component.planner.track.TrackView;
import nl.ns.spaghetti.R;

public final class TrainDepartureRowViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, and the same object as vertrekTijdenRowContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final TextView message;

  @NonNull
  public final View separator;

  @NonNull
  public final TrackView spoor;

  @NonNull
  public final LinearLayout stationInfoHolder;

  @NonNull
  public final FrameLayout timeHolder;

  @NonNull
  public final StationNamesView trainType;

  @NonNull
  public final TrainTimeView vertrekTijd;

  @NonNull
  public final TextView vertrekTijdRelatief;

  @NonNull
  public final PunctualityIndicatorView vertrekTijdenIndicator;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout vertrekTijdenRowContainer;

  @NonNull
  public final VervoerderView vervoerder;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here.
   */
  private TrainDepartureRowViewBinding(@NonNull RelativeLayout rootView, @NonNull ArrowView arrow,
      @NonNull TextView message, @NonNull View separator, @NonNull TrackView spoor,
      @NonNull LinearLayout stationInfoHolder, @NonNull FrameLayout timeHolder,
      @NonNull StationNamesView trainType, @NonNull TrainTimeView vertrekTijd,
      @NonNull TextView vertrekTijdRelatief, @NonNull PunctualityIndicatorView vertrekTijdenIndicator,
      @NonNull RelativeLayout vertrekTijdenRowContainer, @NonNull VervoerderView vervoerder) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.message = message;
    this.separator = separator;
    this.spoor = spoor;
    this.stationInfoHolder = stationInfoHolder;
    this.timeHolder = timeHolder;
    this.trainType = trainType;
    this.vertrekTijd = vertrekTijd;
    this.vertrekTijdRelatief = vertrekTijdRelatief;
    this.vertrekTijdenIndicator = vertrekTijdenIndicator;
    this.vertrekTijdenRowContainer = vertrekTijdenRowContainer;
    this.vervoerder = vervoerder;
  }

  /**
   * Narrows the View declared by the ViewBinding interface to the RelativeLayout the layout
   * actually has at its root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the row detached, so the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static TrainDepartureRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDepartureRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only supplies layout params and the call
    // returns the row's own root rather than the parent; bind needs that root.
    View root = inflater.inflate(R.layout.train_departure_row_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainDepartureRowViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null and the block is left,
    // id still names that view; if several are missing, the earliest in this order is reported.
    missingId: {
      id = R.id.arrow;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing carries this id.
      ArrowView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.spoor;
      TrackView spoor = ViewBindings.findChildViewById(rootView, id);
      if (spoor == null) {
        break missingId;
      }

      id = R.id.stationInfoHolder;
      LinearLayout stationInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoHolder == null) {
        break missingId;
      }

      id = R.id.timeHolder;
      FrameLayout timeHolder = ViewBindings.findChildViewById(rootView, id);
      if (timeHolder == null) {
        break missingId;
      }

      id = R.id.trainType;
      StationNamesView trainType = ViewBindings.findChildViewById(rootView, id);
      if (trainType == null) {
        break missingId;
      }

      id = R.id.vertrekTijd;
      TrainTimeView vertrekTijd = ViewBindings.findChildViewById(rootView, id);
      if (vertrekTijd == null) {
        break missingId;
      }

      id = R.id.vertrekTijdRelatief;
      TextView vertrekTijdRelatief = ViewBindings.findChildViewById(rootView, id);
      if (vertrekTijdRelatief == null) {
        break missingId;
      }

      id = R.id.vertrekTijdenIndicator;
      PunctualityIndicatorView vertrekTijdenIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vertrekTijdenIndicator == null) {
        break missingId;
      }

      // The root cannot be found as its own child, so it is cast directly. A root that is not a
      // RelativeLayout throws ClassCastException here, before the vervoerder check runs.
      RelativeLayout vertrekTijdenRowContainer = (RelativeLayout) rootView;

      id = R.id.vervoerder;
      VervoerderView vervoerder = ViewBindings.findChildViewById(rootView, id);
      if (vervoerder == null) {
        break missingId;
      }

      // By this point every lookup has succeeded and the earlier cast has already proved the
      // root's type.
      return new TrainDepartureRowViewBinding((RelativeLayout) rootView, arrow, message, separator,
          spoor, stationInfoHolder, timeHolder, trainType, vertrekTijd, vertrekTijdRelatief,
          vertrekTijdenIndicator, vertrekTijdenRowContainer, vervoerder);
    }
    // getResourceName turns the int id into its package-qualified type/name form, so a row lacking
    // the message view reports the message id by name instead of as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
