/*
 * Holds typed references to five views of the mediator line info layout: a route map view,
 * ovStopView, a SlidingUpPanelLayout, a toolbar and a TouchableWrapper. Either inflate overload
 * builds the layout with a LinearLayout root, optionally adds it to a parent, and passes that root
 * to bind, which finds each view by ID and throws on the first one missing. The references sit in
 * final fields, so they reflect the hierarchy as it was at bind time.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import nl.ns.feature.trainradar.util.TouchableWrapper;

import nl.ns.android.activity.R;
import nl.ns.android.activity.publictransport.map.ReisAdviesRouteMapView;
import nl.ns.android.activity.publictransport.rit.OvRitView;

public final class MediatorLineInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReisAdviesRouteMapView lineInfoMapView;

  @NonNull
  public final OvRitView ovStopView;

  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TouchableWrapper touchableWrapper;

  private MediatorLineInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ReisAdviesRouteMapView lineInfoMapView, @NonNull OvRitView ovStopView,
      @NonNull SlidingUpPanelLayout slidingPanel, @NonNull Toolbar toolbar,
      @NonNull TouchableWrapper touchableWrapper) {
    this.rootView = rootView;
    this.lineInfoMapView = lineInfoMapView;
    this.ovStopView = ovStopView;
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
  public static MediatorLineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached, and the caller is responsible for adding
    // it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediatorLineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind requires; attaching, if asked, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.mediator_line_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediatorLineInfoBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the first missing view in the order lineInfoMapView, ovStopView,
    // slidingPanel, toolbar, touchableWrapper; if the map and toolbar are both absent, the message
    // names lineInfoMapView.
    missingId: {
      id = R.id.lineInfoMapView;
      ReisAdviesRouteMapView lineInfoMapView = rootView.findViewById(R.id.lineInfoMapView);
      if (lineInfoMapView == null) {
        break missingId;
      }

      id = R.id.ovStopView;
      OvRitView ovStopView = rootView.findViewById(R.id.ovStopView);
      if (ovStopView == null) {
        break missingId;
      }

      id = R.id.slidingPanel;
      SlidingUpPanelLayout slidingPanel = rootView.findViewById(R.id.slidingPanel);
      if (slidingPanel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.touchableWrapper;
      TouchableWrapper touchableWrapper = rootView.findViewById(R.id.touchableWrapper);
      if (touchableWrapper == null) {
        break missingId;
      }

      return new MediatorLineInfoBinding((LinearLayout) rootView, lineInfoMapView, ovStopView,
          slidingPanel, toolbar, touchableWrapper);
    }
    // getResourceName converts the stored ID into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
