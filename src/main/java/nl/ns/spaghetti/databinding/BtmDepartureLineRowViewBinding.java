/*
 * Maps the btm_departure_line_row_view layout onto typed fields: a chevron, a DurationView for the
 * departure, direction and long-name labels, a punctuality indicator, secondary times and two
 * LinearLayout holders. inflate places the layout's views directly into the given parent and binds
 * that parent, so the parent is the root and the eight children are searched under it. bind
 * returns only when all eight IDs resolve; otherwise it throws an exception naming the first one
 * that is missing.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.publictransport.vertrektijden.linesview.DurationView;
import nl.ns.component.time.punctuality.PunctualityIndicatorView;
import nl.ns.spaghetti.R;

/**
 * A view binding class for the btm_departure_line_row_view layout file.
 */
public final class BtmDepartureLineRowViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever the caller passes; after inflate it is the
   * parent, not a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final DurationView departure;

  @NonNull
  public final TextView directionLabel;

  @NonNull
  public final PunctualityIndicatorView indicator;

  @NonNull
  public final TextView longName;

  @NonNull
  public final LinearLayout primaryTimeHolder;

  @NonNull
  public final TextView secondaryTimes;

  @NonNull
  public final LinearLayout timeHolder;

  private BtmDepartureLineRowViewBinding(@NonNull View rootView, @NonNull ImageView chevron,
      @NonNull DurationView departure, @NonNull TextView directionLabel,
      @NonNull PunctualityIndicatorView indicator, @NonNull TextView longName,
      @NonNull LinearLayout primaryTimeHolder, @NonNull TextView secondaryTimes,
      @NonNull LinearLayout timeHolder) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.departure = departure;
    this.directionLabel = directionLabel;
    this.indicator = indicator;
    this.longName = longName;
    this.primaryTimeHolder = primaryTimeHolder;
    this.secondaryTimes = secondaryTimes;
    this.timeHolder = timeHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Bind the given binding to the provided root view.
   */
  @NonNull
  public static BtmDepartureLineRowViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, from chevron to timeHolder. The first null stops the search,
    // and id keeps that view's ID for the message.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.departure;
      // findChildViewById is generic, so the result is assigned as DurationView without an
      // explicit cast; a view of another class under this ID fails with ClassCastException at this
      // assignment.
      DurationView departure = ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }

      id = R.id.directionLabel;
      TextView directionLabel = ViewBindings.findChildViewById(rootView, id);
      if (directionLabel == null) {
        break missingId;
      }

      id = R.id.indicator;
      PunctualityIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.longName;
      TextView longName = ViewBindings.findChildViewById(rootView, id);
      if (longName == null) {
        break missingId;
      }

      id = R.id.primaryTimeHolder;
      LinearLayout primaryTimeHolder = ViewBindings.findChildViewById(rootView, id);
      if (primaryTimeHolder == null) {
        break missingId;
      }

      id = R.id.secondaryTimes;
      TextView secondaryTimes = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTimes == null) {
        break missingId;
      }

      id = R.id.timeHolder;
      LinearLayout timeHolder = ViewBindings.findChildViewById(rootView, id);
      if (timeHolder == null) {
        break missingId;
      }

      return new BtmDepartureLineRowViewBinding(rootView, chevron, departure, directionLabel,
          indicator, longName, primaryTimeHolder, secondaryTimes, timeHolder);
    }
    // With directionLabel absent, chevron and departure are found, the third check breaks out, and
    // the message names directionLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate a new view binding and adds it as a child of {@code parent}.
   */
  @NonNull
  public static BtmDepartureLineRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent first, because the layout's views are attached into it and it then
    // serves as the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Without an attachToRoot argument the inflater attaches to parent, so the return value is not
    // needed; the children now live inside parent.
    inflater.inflate(R.layout.btm_departure_line_row_view, parent);
    return bind(parent);
  }
}
