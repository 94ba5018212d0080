/*
 * Inflates the departure_info_line_row_view layout into a required parent and returns a binding
 * that holds that parent as its root, plus eight typed child views found under it. inflate checks
 * the parent, inflates into it and hands the same parent to bind. bind resolves each child id in
 * turn and throws on the first one that is absent, so every field of a returned binding is
 * non-null. The private constructor sets the final fields once.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.publictransport.vertrektijden.DepartureTimeDisruptionIndicator;
import nl.ns.android.commonandroid.basicviews.DurationView;
import nl.ns.android.commonandroid.customviews.ArrowView;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class DepartureInfoLineRowViewBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever view was passed to bind, which
   * inflate sets to the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final DurationView departure;

  @NonNull
  public final TextViewExtended directionLabel;

  @NonNull
  public final DepartureTimeDisruptionIndicator indicator;

  @NonNull
  public final TextViewExtended longName;

  @NonNull
  public final LinearLayout primaryTimeHolder;

  @NonNull
  public final TextViewExtended secondaryTimes;

  @NonNull
  public final LinearLayout timeHolder;

  private DepartureInfoLineRowViewBinding(@NonNull View rootView, @NonNull ArrowView arrow,
      @NonNull DurationView departure, @NonNull TextViewExtended directionLabel,
      @NonNull DepartureTimeDisruptionIndicator indicator, @NonNull TextViewExtended longName,
      @NonNull LinearLayout primaryTimeHolder, @NonNull TextViewExtended secondaryTimes,
      @NonNull LinearLayout timeHolder) {
    this.rootView = rootView;
    this.arrow = arrow;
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

  @NonNull
  public static DepartureInfoLineRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, since the layout's views can only be placed inside a parent that
    // already exists.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.departure_info_line_row_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DepartureInfoLineRowViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, from arrow to timeHolder. If arrow and indicator were both
    // missing, the message would name the arrow resource, because the block is left at the first
    // miss.
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.departure;
      DurationView departure = ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }

      id = R.id.directionLabel;
      TextViewExtended directionLabel = ViewBindings.findChildViewById(rootView, id);
      if (directionLabel == null) {
        break missingId;
      }

      id = R.id.indicator;
      DepartureTimeDisruptionIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.longName;
      TextViewExtended longName = ViewBindings.findChildViewById(rootView, id);
      if (longName == null) {
        break missingId;
      }

      id = R.id.primaryTimeHolder;
      LinearLayout primaryTimeHolder = ViewBindings.findChildViewById(rootView, id);
      if (primaryTimeHolder == null) {
        break missingId;
      }

      id = R.id.secondaryTimes;
      TextViewExtended secondaryTimes = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTimes == null) {
        break missingId;
      }

      id = R.id.timeHolder;
      LinearLayout timeHolder = ViewBindings.findChildViewById(rootView, id);
      if (timeHolder == null) {
        break missingId;
      }

      // Every lookup has succeeded by the time control gets here, so all eight arguments are
      // non-null.
      return new DepartureInfoLineRowViewBinding(rootView, arrow, departure, directionLabel,
          indicator, longName, primaryTimeHolder, secondaryTimes, timeHolder);
    }
    // id is the last value assigned before the break, which is the id of the missing view;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
