/*
 * Binds the two required views of the activity_reismogelijkheden layout, found under a
 * RelativeLayout root, to public final fields. Both inflate overloads end in bind, which returns
 * an instance only when both lookups succeed and otherwise throws NullPointerException naming the
 * missing ID.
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
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.ReisMogelijkhedenPhoneMediator;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;

public final class ActivityReismogelijkhedenBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, the type that bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  @NonNull
  public final ReisMogelijkhedenPhoneMediator mediator;

  private ActivityReismogelijkhedenBinding(@NonNull RelativeLayout rootView,
      @NonNull MainTabNavigator mainTabNavigator, @NonNull ReisMogelijkhedenPhoneMediator mediator) {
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
  public static ActivityReismogelijkhedenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReismogelijkhedenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so its return value is always the layout root. The parent, if
    // given, only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reismogelijkheden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReismogelijkhedenBinding bind(@NonNull View rootView) {
    int id;
    // If mainTabNavigator is found but mediator is not, the break leaves id equal to R.id.mediator
    // for the error message.
    missingId: {
      id = R.id.mainTabNavigator;
      MainTabNavigator mainTabNavigator = rootView.findViewById(id);
      if (mainTabNavigator == null) {
        break missingId;
      }

      id = R.id.mediator;
      ReisMogelijkhedenPhoneMediator mediator = rootView.findViewById(id);
      if (mediator == null) {
        break missingId;
      }

      return new ActivityReismogelijkhedenBinding((RelativeLayout) rootView, mainTabNavigator,
          mediator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
