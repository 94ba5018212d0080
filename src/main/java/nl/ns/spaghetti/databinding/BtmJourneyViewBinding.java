/*
 * Gives typed access to the journey screen: its route map, stops sheet, sliding panel, toolbar and
 * touch wrapper, all under a LinearLayout root. Unlike the row and sheet bindings, inflate creates
 * a new root view, adds it to a parent if asked, and binds that new view, so getRoot returns the
 * inflated layout rather than the parent. bind finds the five children in a fixed order and, when
 * any is missing, throws naming the first one not found.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import nl.ns.feature.trainradar.util.TouchableWrapper;

import nl.ns.android.activity.publictransport.map.ReisAdviesRouteMapView;
import nl.ns.android.activity.publictransport.rit.BtmJourneyStopsSheet;
import nl.ns.spaghetti.R;

public final class BtmJourneyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReisAdviesRouteMapView btmJourneyMap;

  @NonNull
  public final BtmJourneyStopsSheet btmJourneyStops;

  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TouchableWrapper touchableWrapper;

  private BtmJourneyViewBinding(@NonNull LinearLayout rootView,
      @NonNull ReisAdviesRouteMapView btmJourneyMap, @NonNull BtmJourneyStopsSheet btmJourneyStops,
      @NonNull SlidingUpPanelLayout slidingPanel, @NonNull MaterialToolbar toolbar,
      @NonNull TouchableWrapper touchableWrapper) {
    this.rootView = rootView;
    this.btmJourneyMap = btmJourneyMap;
    this.btmJourneyStops = btmJourneyStops;
    this.slidingPanel = slidingPanel;
    this.toolbar = toolbar;
    this.touchableWrapper = touchableWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtmJourneyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated standalone and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtmJourneyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed, with attach set to false, so the inflater can use it for layout
    // parameters while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.btm_journey_view, parent, false);
    // Setting attachToParent to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtmJourneyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btm_journey_map;
      ReisAdviesRouteMapView btmJourneyMap = (ReisAdviesRouteMapView) ViewBindings.findChildViewById(rootView, id);
      if (btmJourneyMap == null) {
        break missingId;
      }

      id = R.id.btm_journey_stops;
      BtmJourneyStopsSheet btmJourneyStops = (BtmJourneyStopsSheet) ViewBindings.findChildViewById(rootView, id);
      if (btmJourneyStops == null) {
        break missingId;
      }

      id = R.id.slidingPanel;
      SlidingUpPanelLayout slidingPanel = (SlidingUpPanelLayout) ViewBindings.findChildViewById(rootView, id);
      if (slidingPanel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.touchableWrapper;
      TouchableWrapper touchableWrapper = (TouchableWrapper) ViewBindings.findChildViewById(rootView, id);
      if (touchableWrapper == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so calling bind on a view of another type throws
      // ClassCastException, but only after all five children have been found.
      return new BtmJourneyViewBinding((LinearLayout) rootView, btmJourneyMap, btmJourneyStops,
          slidingPanel, toolbar, touchableWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
