/*
 * Gives typed access to the five views of the mediator_line_info layout, combining a third-party
 * SlidingUpPanelLayout, an AppCompat Toolbar and app-specific views under a LinearLayout root.
 * inflate creates the layout and passes its root to bind, which may also be called on an existing
 * tree. bind looks up each view by ID in order and creates the binding only when all five are
 * found; the first missing one ends the search with a NullPointerException naming its resource.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import nl.ns.feature.trainradar.util.TouchableWrapper;

import nl.ns.android.activity.publictransport.map.ReisAdviesRouteMapView;
import nl.ns.android.activity.publictransport.rit.OvRitView;
import nl.ns.spaghetti.R;

public final class MediatorLineInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReisAdviesRouteMapView lineInfoMapView;

  @NonNull
  public final OvRitView ovStopView;

  /**
   * Comes from the com.sothree.slidinguppanel library; the binding only holds the reference and
   * sets no panel state.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediatorLineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than parent, so bind
    // receives the view it expects.
    View root = inflater.inflate(R.layout.mediator_line_info, parent, false);
    // A null parent here makes addView throw NullPointerException, so attachToParent true needs a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediatorLineInfoBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress; when a lookup returns null, the break leaves id on that
    // failing ID for the message below.
    missingId: {
      id = R.id.lineInfoMapView;
      ReisAdviesRouteMapView lineInfoMapView = ViewBindings.findChildViewById(rootView, id);
      if (lineInfoMapView == null) {
        break missingId;
      }

      id = R.id.ovStopView;
      OvRitView ovStopView = ViewBindings.findChildViewById(rootView, id);
      if (ovStopView == null) {
        break missingId;
      }

      id = R.id.slidingPanel;
      SlidingUpPanelLayout slidingPanel = ViewBindings.findChildViewById(rootView, id);
      if (slidingPanel == null) {
        break missingId;
      }

      // toolbar is reached only after the map, stop view and sliding panel lookups succeed, so a
      // missing toolbar is reported only when those three exist.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.touchableWrapper;
      TouchableWrapper touchableWrapper = ViewBindings.findChildViewById(rootView, id);
      if (touchableWrapper == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new MediatorLineInfoBinding((LinearLayout) rootView, lineInfoMapView, ovStopView,
          slidingPanel, toolbar, touchableWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
