/*
 * Gives typed access to ten views of the mediator_departure_times layout, whose root is a
 * LinearLayout, mixing AppCompat and Material widgets with app-specific views. inflate creates the
 * layout and forwards its root to bind; bind also works on a tree inflated elsewhere. bind
 * resolves each view by ID in a fixed order and constructs the object only if all ten are present,
 * so every public field is non-null; otherwise it throws a NullPointerException carrying the
 * resource name of the first missing ID.
 */
package nl.ns.spaghetti.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import nl.ns.android.activity.publictransport.vertrektijden.linesview.OvDepartureTimesLinesTabView;
import nl.ns.android.activity.publictransport.vertrektijden.timesview.OvDepartureTimesTabView;
import nl.ns.android.activity.reisplanner.commonv5.views.LocationInputView;
import nl.ns.android.commonandroid.CustomTabLayout;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.component.common.legacy.ui.views.shadow.BottomShadowView;
import nl.ns.spaghetti.R;

public final class MediatorDepartureTimesBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; a root of another type throws
   * ClassCastException in bind.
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

  /**
   * A ViewFlipper shows one child at a time; which child is visible is left to callers, as this
   * binding only stores the reference.
   */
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

  /**
   * Inflates without a parent, so the root receives no parent-derived layout parameters and is not
   * attached anywhere.
   */
  @NonNull
  public static MediatorDepartureTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediatorDepartureTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind requires;
    // attaching happens through addView instead.
    View root = inflater.inflate(R.layout.mediator_departure_times, parent, false);
    // Requires parent to be non-null when attachToParent is true; a null parent makes addView
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediatorDepartureTimesBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break out of missingId, it still holds
    // the ID whose view was null.
    int id;
    missingId: {
      // The ten lookups stop at the first absence; for example, if both toolbar and viewFlipper
      // are missing, only toolbar is reported because it is checked first.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomShadowView;
      BottomShadowView bottomShadowView = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadowView == null) {
        break missingId;
      }

      id = R.id.close;
      TextViewExtended close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.linesTabView;
      OvDepartureTimesLinesTabView linesTabView = ViewBindings.findChildViewById(rootView, id);
      if (linesTabView == null) {
        break missingId;
      }

      id = R.id.locationSelector;
      LocationInputView locationSelector = ViewBindings.findChildViewById(rootView, id);
      if (locationSelector == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.timesTabView;
      OvDepartureTimesTabView timesTabView = ViewBindings.findChildViewById(rootView, id);
      if (timesTabView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, which is what makes the @NonNull fields hold.
      return new MediatorDepartureTimesBinding((LinearLayout) rootView, appBar, bottomShadowView,
          close, header, linesTabView, locationSelector, tabLayout, timesTabView, toolbar,
          viewFlipper);
    }
    // Resolves the failing ID to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
