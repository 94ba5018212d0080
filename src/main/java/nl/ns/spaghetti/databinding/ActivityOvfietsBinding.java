/*
 * Binds the activity_ovfiets layout, a RelativeLayout holding a Compose bottom navigation, a
 * header FrameLayout, a StationHomeView and a LocationInputView. Both inflate overloads pass the
 * inflated root to bind, which finds the four views in declaration order and constructs the
 * binding only when all of them exist. A missing view aborts with a NullPointerException naming
 * it, so a partially filled binding is never returned.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.reisplanner.commonv5.views.LocationInputView;
import nl.ns.android.activity.vertrektijden.v5.home.StationHomeView;
import nl.ns.spaghetti.R;

public final class ActivityOvfietsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView bottomNavigation;

  @NonNull
  public final FrameLayout headerHolder;

  @NonNull
  public final StationHomeView stationHomeView;

  @NonNull
  public final LocationInputView stationSelector;

  private ActivityOvfietsBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView bottomNavigation, @NonNull FrameLayout headerHolder,
      @NonNull StationHomeView stationHomeView, @NonNull LocationInputView stationSelector) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.headerHolder = headerHolder;
    this.stationHomeView = stationHomeView;
    this.stationSelector = stationSelector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOvfietsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOvfietsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root; addView below attaches it
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ovfiets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOvfietsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Order is bottomNavigation, headerHolder, stationHomeView, stationSelector; with
      // headerHolder and stationSelector both missing, the break after headerHolder leaves id at
      // R.id.headerHolder, and that is the name reported.
      id = R.id.bottomNavigation;
      ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.headerHolder;
      FrameLayout headerHolder = ViewBindings.findChildViewById(rootView, id);
      if (headerHolder == null) {
        break missingId;
      }

      id = R.id.stationHomeView;
      // The result type comes from the assignment, so a view with this id but of another class
      // fails with a ClassCastException here rather than returning null.
      StationHomeView stationHomeView = ViewBindings.findChildViewById(rootView, id);
      if (stationHomeView == null) {
        break missingId;
      }

      id = R.id.stationSelector;
      LocationInputView stationSelector = ViewBindings.findChildViewById(rootView, id);
      if (stationSelector == null) {
        break missingId;
      }

      // Reached only with all four views found; the cast assumes the layout root is a
      // RelativeLayout.
      return new ActivityOvfietsBinding((RelativeLayout) rootView, bottomNavigation, headerHolder,
          stationHomeView, stationSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
