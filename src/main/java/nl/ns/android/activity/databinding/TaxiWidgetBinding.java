/*
 * Gives typed access to the seven views of the taxi_widget layout, including a loading indicator,
 * two NsButton views and a TaxiTripView. inflate places the layout's views inside a required
 * parent and binds that parent. bind checks every id in turn and throws with the resource name of
 * the first one it could not find. The binding keeps no state beyond these final references.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.android.activity.zakelijk.taxiboeken.overview.TaxiTripView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TaxiWidgetBinding implements ViewBinding {
  /**
   * After inflate this holds the parent that was passed in, not a view created from taxi_widget.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final NsButton primaryButton;

  @NonNull
  public final NsButton secondaryButton;

  @NonNull
  public final Space space;

  @NonNull
  public final TaxiTripView taxiTripView;

  @NonNull
  public final TextViewExtended text;

  @NonNull
  public final TextViewExtended title;

  /**
   * Private, so the only way to get an instance is bind, which rejects any null view before
   * reaching here.
   */
  private TaxiWidgetBinding(@NonNull View rootView, @NonNull ProgressBar loadingIndicator,
      @NonNull NsButton primaryButton, @NonNull NsButton secondaryButton, @NonNull Space space,
      @NonNull TaxiTripView taxiTripView, @NonNull TextViewExtended text,
      @NonNull TextViewExtended title) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.space = space;
    this.taxiTripView = taxiTripView;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxiWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks to the throw below with id naming that view; the seven
    // checks run in the order written, so a missing loading_indicator is reported before a missing
    // title.
    missingId: {
      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.primary_button;
      NsButton primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      NsButton secondaryButton = rootView.findViewById(id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.taxi_trip_view;
      TaxiTripView taxiTripView = rootView.findViewById(id);
      if (taxiTripView == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewExtended text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewExtended title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Each view here is non-null because every earlier check would have broken out of the block
      // otherwise.
      return new TaxiWidgetBinding(rootView, loadingIndicator, primaryButton, secondaryButton,
          space, taxiTripView, text, title);
    }
    // getResourceName produces the "package:type/entry" form, so a missing taxi_trip_view gives a
    // message ending in id/taxi_trip_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TaxiWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating, because both inflating and
    // binding need it.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root this call attaches the inflated views to parent, so bind can find them
    // by searching parent.
    inflater.inflate(R.layout.taxi_widget, parent);
    return bind(parent);
  }
}
