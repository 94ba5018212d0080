/*
 * Binds the btm_stop_details_view layout to typed fields: inflate builds the layout and hands its
 * root to bind, which resolves eleven required child views one after another and only then builds
 * the holder. The lookups run in a fixed order and stop at the first view that is not found, so
 * the exception names only that view even if several are absent. Callers then reach the app bar,
 * toolbar, tab layout, both tab views, the view flipper and the map button directly through the
 * public final fields.
 */
package nl.ns.feature.departures.stop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import nl.ns.component.common.legacy.ui.tabs.NessieTabLayout;
import nl.ns.component.departures.input.LocationInputView;
import nl.ns.feature.departures.stop.R;
import nl.ns.feature.departures.stop.linesview.BtmDepartureLinesTabView;
import nl.ns.feature.departures.stop.timesview.BtmDepartureTimesTabView;

public final class BtmStopDetailsViewBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it typed as LinearLayout, which matches the cast done in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final BtmDepartureLinesTabView linesTabView;

  @NonNull
  public final LocationInputView locationSelector;

  @NonNull
  public final RelativeLayout stopDetails;

  @NonNull
  public final NessieTabLayout tabLayout;

  @NonNull
  public final BtmDepartureTimesTabView timesTabView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final Button viewOnMapButton;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private BtmStopDetailsViewBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout header,
      @NonNull BtmDepartureLinesTabView linesTabView, @NonNull LocationInputView locationSelector,
      @NonNull RelativeLayout stopDetails, @NonNull NessieTabLayout tabLayout,
      @NonNull BtmDepartureTimesTabView timesTabView, @NonNull MaterialToolbar toolbar,
      @NonNull ViewFlipper viewFlipper, @NonNull Button viewOnMapButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomLayout = bottomLayout;
    this.header = header;
    this.linesTabView = linesTabView;
    this.locationSelector = locationSelector;
    this.stopDetails = stopDetails;
    this.tabLayout = tabLayout;
    this.timesTabView = timesTabView;
    this.toolbar = toolbar;
    this.viewFlipper = viewFlipper;
    this.viewOnMapButton = viewOnMapButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtmStopDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtmStopDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then attaches by hand, so the root is already inside the parent when
    // bind searches it; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.btm_stop_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtmStopDetailsViewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that it still holds the identifier of the failed
    // lookup after a break.
    int id;
    missingId: {
      // Each lookup searches the descendants of rootView; this order decides which view gets
      // reported when more than one is absent.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.linesTabView;
      BtmDepartureLinesTabView linesTabView = ViewBindings.findChildViewById(rootView, id);
      if (linesTabView == null) {
        break missingId;
      }

      id = R.id.locationSelector;
      LocationInputView locationSelector = ViewBindings.findChildViewById(rootView, id);
      if (locationSelector == null) {
        break missingId;
      }

      id = R.id.stopDetails;
      RelativeLayout stopDetails = ViewBindings.findChildViewById(rootView, id);
      if (stopDetails == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      NessieTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.timesTabView;
      BtmDepartureTimesTabView timesTabView = ViewBindings.findChildViewById(rootView, id);
      if (timesTabView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.viewOnMapButton;
      Button viewOnMapButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOnMapButton == null) {
        break missingId;
      }

      // All eleven views are known to be non-null here; the root must be a LinearLayout, or the
      // cast fails.
      return new BtmStopDetailsViewBinding((LinearLayout) rootView, appBar, bottomLayout, header,
          linesTabView, locationSelector, stopDetails, tabLayout, timesTabView, toolbar,
          viewFlipper, viewOnMapButton);
    }
    // Turns the numeric identifier into its full resource name for the message, for example a name
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
