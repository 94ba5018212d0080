/*
 * Binds three required children of the activity_traject_toevoegen layout, whose root is a
 * FrameLayout, to typed fields. inflate creates the root and passes it to bind. bind looks up
 * rootLayout, toolbar and trajectToevoegenMediatorView in that order and builds the binding only
 * when every lookup succeeds. getRoot returns the FrameLayout, while rootLayout is a separate
 * LinearLayout found inside it.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.trajecten.traject.toevoegen.TrajectToevoegenPhoneMediatorView;

public final class ActivityTrajectToevoegenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TrajectToevoegenPhoneMediatorView trajectToevoegenMediatorView;

  private ActivityTrajectToevoegenBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull Toolbar toolbar,
      @NonNull TrajectToevoegenPhoneMediatorView trajectToevoegenMediatorView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.trajectToevoegenMediatorView = trajectToevoegenMediatorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrajectToevoegenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive the root's layout params from,
    // and nothing is attached. The caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrajectToevoegenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_traject_toevoegen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrajectToevoegenBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup assigns id first, so breaking out leaves id naming the view that failed. If
    // several views are missing, only the first in the order rootLayout, toolbar,
    // trajectToevoegenMediatorView is reported.
    missingId: {
      id = R.id.rootLayout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trajectToevoegenMediatorView;
      TrajectToevoegenPhoneMediatorView trajectToevoegenMediatorView = rootView.findViewById(id);
      if (trajectToevoegenMediatorView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a FrameLayout.
      return new ActivityTrajectToevoegenBinding((FrameLayout) rootView, rootLayout, toolbar,
          trajectToevoegenMediatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
