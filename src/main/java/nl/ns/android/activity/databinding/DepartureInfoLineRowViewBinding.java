/*
 * Holds the eight views of one departure_info_line_row_view row: an ArrowView, a DurationView,
 * direction and name texts, a DepartureTimeDisruptionIndicator, a secondary-times text and two
 * LinearLayout time containers. The layout is inflated directly into a required parent and then
 * bound on that parent, so the parent is the root and each lookup searches the parent's whole
 * subtree. bind fills the fields in one pass and throws at the first id it cannot find, so it
 * never returns a partly filled binding.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.publictransport.vertrektijden.DepartureTimeDisruptionIndicator;
import nl.ns.android.commonandroid.basicviews.DurationView;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class DepartureInfoLineRowViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The field types include project views such as DurationView and
   * DepartureTimeDisruptionIndicator; the layout must declare those ids with these classes or
   * subclasses of them, or bind fails with ClassCastException.
   */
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
    // There is no overload without a parent, because the layout's views are added straight into
    // it; a null parent stops here with a NullPointerException whose message is parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.departure_info_line_row_view, parent);
    // Because bind searches all of parent, an existing child of parent with one of these ids, such
    // as an earlier row's arrow, can be the view found instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static DepartureInfoLineRowViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.departure;
      DurationView departure = rootView.findViewById(id);
      if (departure == null) {
        break missingId;
      }

      id = R.id.directionLabel;
      TextViewExtended directionLabel = rootView.findViewById(id);
      if (directionLabel == null) {
        break missingId;
      }

      id = R.id.indicator;
      DepartureTimeDisruptionIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.longName;
      TextViewExtended longName = rootView.findViewById(id);
      if (longName == null) {
        break missingId;
      }

      id = R.id.primaryTimeHolder;
      LinearLayout primaryTimeHolder = rootView.findViewById(id);
      if (primaryTimeHolder == null) {
        break missingId;
      }

      id = R.id.secondaryTimes;
      TextViewExtended secondaryTimes = rootView.findViewById(id);
      if (secondaryTimes == null) {
        break missingId;
      }

      id = R.id.timeHolder;
      LinearLayout timeHolder = rootView.findViewById(id);
      if (timeHolder == null) {
        break missingId;
      }

      // The arguments follow the constructor's order; directionLabel, longName and secondaryTimes
      // are all TextViewExtended, so swapping two of them compiles but shows text in the wrong
      // view.
      return new DepartureInfoLineRowViewBinding(rootView, arrow, departure, directionLabel,
          indicator, longName, primaryTimeHolder, secondaryTimes, timeHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
