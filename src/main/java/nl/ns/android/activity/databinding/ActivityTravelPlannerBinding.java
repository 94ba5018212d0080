/*
 * Binds six required views of the activity_travel_planner layout to typed fields, including the
 * MainTabNavigator, a TravelPlannerPhoneMediator and a MotionLayout container. inflate produces
 * the root and delegates to bind. bind checks the views in a fixed order and either returns a
 * fully populated binding or throws, naming the first missing id. Every field is final and is
 * checked for null in bind, so holders of a binding can use each field without null checks.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;
import nl.ns.android.travelplanner.ui.planner.TravelPlannerPhoneMediator;

public final class ActivityTravelPlannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  @NonNull
  public final TravelPlannerPhoneMediator mediator;

  @NonNull
  public final MotionLayout reisplannerContainer;

  @NonNull
  public final AppCompatImageView toolbarLogo;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ActivityTravelPlannerBinding(@NonNull FrameLayout rootView, @NonNull View background,
      @NonNull MainTabNavigator mainTabNavigator, @NonNull TravelPlannerPhoneMediator mediator,
      @NonNull MotionLayout reisplannerContainer, @NonNull AppCompatImageView toolbarLogo,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.background = background;
    this.mainTabNavigator = mainTabNavigator;
    this.mediator = mediator;
    this.reisplannerContainer = reisplannerContainer;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTravelPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_travel_planner, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent. addView keeps the layout params the
      // inflater generated from parent, because the root already carries them.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravelPlannerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A break skips the constructor call and falls through to the error path below, where id still
    // holds the id that findViewById could not resolve. For example, if toolbarLogo is absent, id
    // equals R.id.toolbarLogo and the message names that resource.
    missingId: {
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.mainTabNavigator;
      MainTabNavigator mainTabNavigator = rootView.findViewById(id);
      if (mainTabNavigator == null) {
        break missingId;
      }

      id = R.id.mediator;
      TravelPlannerPhoneMediator mediator = rootView.findViewById(id);
      if (mediator == null) {
        break missingId;
      }

      id = R.id.reisplannerContainer;
      MotionLayout reisplannerContainer = rootView.findViewById(id);
      if (reisplannerContainer == null) {
        break missingId;
      }

      id = R.id.toolbarLogo;
      AppCompatImageView toolbarLogo = rootView.findViewById(id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AppCompatTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityTravelPlannerBinding((FrameLayout) rootView, background, mainTabNavigator,
          mediator, reisplannerContainer, toolbarLogo, toolbarTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the view
    // id together with its package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
