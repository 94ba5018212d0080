/*
 * Holds typed references to ten views of the mediator departure times layout, among them the app
 * bar, toolbar, tab layout, view flipper and the times and lines tab views. Either inflate
 * overload builds the layout with a LinearLayout root, optionally adds it to a parent, and passes
 * that root to bind. bind finds each view by ID, throws naming the first one missing, and only
 * then wraps them all in a binding with final fields.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import nl.ns.component.common.legacy.ui.views.shadow.BottomShadowView;
import nl.ns.android.activity.R;
import nl.ns.android.activity.publictransport.vertrektijden.linesview.OvDepartureTimesLinesTabView;
import nl.ns.android.activity.publictransport.vertrektijden.timesview.OvDepartureTimesTabView;
import nl.ns.android.activity.reisplanner.commonv5.views.LocationInputView;
import nl.ns.android.commonandroid.CustomTabLayout;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class MediatorDepartureTimesBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the searched view to LinearLayout to fill this.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomShadowView bottomShadowView;

  @NonNull
  public final TextViewExtended close;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final OvDepartureTimesLinesTabView linesTabView;

  @NonNull
  public final LocationInputView locationSelector;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final OvDepartureTimesTabView timesTabView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewFlipper viewFlipper;

  private MediatorDepartureTimesBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BottomShadowView bottomShadowView,
      @NonNull TextViewExtended close, @NonNull RelativeLayout header,
      @NonNull OvDepartureTimesLinesTabView linesTabView,
      @NonNull LocationInputView locationSelector, @NonNull CustomTabLayout tabLayout,
      @NonNull OvDepartureTimesTabView timesTabView, @NonNull Toolbar toolbar,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomShadowView = bottomShadowView;
    this.close = close;
    this.header = header;
    this.linesTabView = linesTabView;
    this.locationSelector = locationSelector;
    this.tabLayout = tabLayout;
    this.timesTabView = timesTabView;
    this.toolbar = toolbar;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediatorDepartureTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller adds the returned root
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediatorDepartureTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout's own root, which bind
    // needs; when attachToParent is true, the root is added afterwards, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.mediator_departure_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediatorDepartureTimesBinding bind(@NonNull View rootView) {
    int id;
    // Before each of the ten lookups, id is set to the ID being looked up, so a break leaves it on
    // the first missing view in the listed order; if both header and toolbar are absent, the
    // message names header.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomShadowView;
      BottomShadowView bottomShadowView = rootView.findViewById(R.id.bottomShadowView);
      if (bottomShadowView == null) {
        break missingId;
      }

      id = R.id.close;
      TextViewExtended close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.linesTabView;
      OvDepartureTimesLinesTabView linesTabView = rootView.findViewById(R.id.linesTabView);
      if (linesTabView == null) {
        break missingId;
      }

      id = R.id.locationSelector;
      LocationInputView locationSelector = rootView.findViewById(R.id.locationSelector);
      if (locationSelector == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.timesTabView;
      OvDepartureTimesTabView timesTabView = rootView.findViewById(R.id.timesTabView);
      if (timesTabView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = rootView.findViewById(R.id.viewFlipper);
      if (viewFlipper == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all ten views are found, so a root of another
      // type fails with a ClassCastException, not the missing-view message.
      return new MediatorDepartureTimesBinding((LinearLayout) rootView, appBar, bottomShadowView,
          close, header, linesTabView, locationSelector, tabLayout, timesTabView, toolbar,
          viewFlipper);
    }
    // The numeric ID is turned into its resource name so the exception message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
