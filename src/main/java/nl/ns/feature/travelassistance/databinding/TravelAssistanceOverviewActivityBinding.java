/*
 * Binds the overview activity's ConstraintLayout root to its two children, the phone mediator view
 * and the toolbar. bind looks them up in that order and throws with the resource name of the first
 * absent one. inflate creates the root and then delegates to bind.
 */
package nl.ns.feature.travelassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nl.ns.feature.travelassistance.R;
import nl.ns.component.travelassistance.overview.TravelAssistanceOverviewPhoneMediatorView;

/**
 * Holds no state beyond the three final views, and is built only through bind.
 */
public final class TravelAssistanceOverviewActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TravelAssistanceOverviewPhoneMediatorView pasoverviewmediator;

  @NonNull
  public final MaterialToolbar toolbar;

  private TravelAssistanceOverviewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TravelAssistanceOverviewPhoneMediatorView pasoverviewmediator,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.pasoverviewmediator = pasoverviewmediator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelAssistanceOverviewActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The root is added before bind checks its
   * children, so a failed bind leaves it attached.
   */
  @NonNull
  public static TravelAssistanceOverviewActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.travel_assistance_overview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both children are absent, the message names pasoverviewmediator, because it is searched
   * first.
   */
  @NonNull
  public static TravelAssistanceOverviewActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.pasoverviewmediator;
      TravelAssistanceOverviewPhoneMediatorView pasoverviewmediator = ViewBindings.findChildViewById(rootView, id);
      if (pasoverviewmediator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other type throws
      // ClassCastException after both lookups succeeded.
      return new TravelAssistanceOverviewActivityBinding((ConstraintLayout) rootView,
          pasoverviewmediator, toolbar);
    }
    // Reached only through a break, with id still set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
