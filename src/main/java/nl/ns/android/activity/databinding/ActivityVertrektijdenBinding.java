/*
 * Binds the activity_vertrektijden layout, whose root is a RelativeLayout, and exposes its
 * MainTabNavigator and VertrekTijdenPhoneMediator as final typed fields. inflate creates the root
 * and calls bind. bind looks up mainTabNavigator and then mediator, and builds the binding only
 * when both are found. Otherwise it throws a NullPointerException carrying the resource name of
 * the first missing view.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.vertrektijden.v5.VertrekTijdenPhoneMediator;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;

public final class ActivityVertrektijdenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  @NonNull
  public final VertrekTijdenPhoneMediator mediator;

  private ActivityVertrektijdenBinding(@NonNull RelativeLayout rootView,
      @NonNull MainTabNavigator mainTabNavigator, @NonNull VertrekTijdenPhoneMediator mediator) {
    this.rootView = rootView;
    this.mainTabNavigator = mainTabNavigator;
    this.mediator = mediator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVertrektijdenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVertrektijdenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the check below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vertrektijden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVertrektijdenBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mainTabNavigator;
      MainTabNavigator mainTabNavigator = rootView.findViewById(id);
      if (mainTabNavigator == null) {
        break missingId;
      }

      // Reached only when mainTabNavigator was found. If both views are missing, the thrown
      // message names mainTabNavigator because it is checked first.
      id = R.id.mediator;
      VertrekTijdenPhoneMediator mediator = rootView.findViewById(id);
      if (mediator == null) {
        break missingId;
      }

      return new ActivityVertrektijdenBinding((RelativeLayout) rootView, mainTabNavigator, mediator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
