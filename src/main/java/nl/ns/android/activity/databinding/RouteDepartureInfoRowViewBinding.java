/*
 * Gives typed access to the views of route_departure_info_row_view, a layout whose views are
 * inflated straight into a parent the caller supplies. inflate adds those views to the parent and
 * then binds the parent itself, so the parent, not a view from the layout, becomes the binding's
 * root. bind looks up each of the seven views once, and any missing view raises a
 * NullPointerException that names it.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.publictransport.vertrektijden.DepartureTimeDisruptionIndicator;
import nl.ns.android.commonandroid.basicviews.DurationView;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class RouteDepartureInfoRowViewBinding implements ViewBinding {
  /**
   * Plain View because this can be whatever container the views were added to; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final DurationView departure;

  @NonNull
  public final DepartureTimeDisruptionIndicator indicator;

  @NonNull
  public final TextViewExtended lineNumber;

  @NonNull
  public final TextViewExtended longName;

  @NonNull
  public final LinearLayout primaryTimeHolder;

  @NonNull
  public final LinearLayout timeHolder;

  private RouteDepartureInfoRowViewBinding(@NonNull View rootView, @NonNull ArrowView arrow,
      @NonNull DurationView departure, @NonNull DepartureTimeDisruptionIndicator indicator,
      @NonNull TextViewExtended lineNumber, @NonNull TextViewExtended longName,
      @NonNull LinearLayout primaryTimeHolder, @NonNull LinearLayout timeHolder) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.departure = departure;
    this.indicator = indicator;
    this.lineNumber = lineNumber;
    this.longName = longName;
    this.primaryTimeHolder = primaryTimeHolder;
    this.timeHolder = timeHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteDepartureInfoRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because this inflate has no detached mode: without a parent the views
    // have nowhere to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views end up inside
    // parent.
    inflater.inflate(R.layout.route_departure_info_row_view, parent);
    // Binding the parent means lookups search all of its children, including any it held before
    // this layout was added.
    return bind(parent);
  }

  @NonNull
  public static RouteDepartureInfoRowViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any lookup that fails breaks out of this labelled block with id set to that view. For
    // example, if indicator is missing, the message is built from R.id.indicator, and lineNumber,
    // longName and the holders are not looked up.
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

      id = R.id.indicator;
      DepartureTimeDisruptionIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.lineNumber;
      TextViewExtended lineNumber = rootView.findViewById(id);
      if (lineNumber == null) {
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

      id = R.id.timeHolder;
      LinearLayout timeHolder = rootView.findViewById(id);
      if (timeHolder == null) {
        break missingId;
      }

      // No cast is needed here because the root is stored as a plain View. This line is reached
      // only after all seven lookups succeed.
      return new RouteDepartureInfoRowViewBinding(rootView, arrow, departure, indicator, lineNumber,
          longName, primaryTimeHolder, timeHolder);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
