/*
 * Binds the activity_settings layout, whose root is a RelativeLayout, to a fragment container, the
 * tab navigator and a toolbar. Both inflate overloads end in bind. bind checks the three ids in
 * declaration order and constructs the binding only when every one resolves. The first id without
 * a view is reported through a NullPointerException.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;

@SuppressWarnings("unused")
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull MainTabNavigator mainTabNavigator, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.mainTabNavigator = mainTabNavigator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup uses the id fragment_container, while the field is named fragmentContainer;
      // renaming the id in the layout means changing this line.
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.mainTabNavigator;
      MainTabNavigator mainTabNavigator = rootView.findViewById(id);
      if (mainTabNavigator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // All three views were found; the root must be a RelativeLayout for the cast to succeed.
      return new ActivitySettingsBinding((RelativeLayout) rootView, fragmentContainer,
          mainTabNavigator, toolbar);
    }
    // The reported name comes from the resources of rootView, so it is the full resource name of
    // the id, not the field name. For example, a missing toolbar yields the name of R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
