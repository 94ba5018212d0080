/*
 * Binds the activity_account layout: two included subtrees bound through their own binding
 * classes, plus an error view, a progress bar and a MainTabNavigator. bind looks each id up under
 * the root in order. It passes the accountToolbar and layoutAccountNaw views to
 * AccountToolbarBinding.bind and LayoutAccountNawBinding.bind. It throws NullPointerException
 * naming the first missing id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;
import nl.ns.android.generic.view.ErrorView;

@SuppressWarnings("PMD")
public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding, so the toolbar's own views are reached through it rather than directly.
   */
  @NonNull
  public final AccountToolbarBinding accountToolbar;

  /**
   * Refers to the same object as the root, since bind takes it from the root instead of looking it
   * up.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ErrorView errorContainer;

  @NonNull
  public final LayoutAccountNawBinding layoutAccountNaw;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  private ActivityAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AccountToolbarBinding accountToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ErrorView errorContainer,
      @NonNull LayoutAccountNawBinding layoutAccountNaw, @NonNull ProgressBar loadingIndicator,
      @NonNull MainTabNavigator mainTabNavigator) {
    this.rootView = rootView;
    this.accountToolbar = accountToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.errorContainer = errorContainer;
    this.layoutAccountNaw = layoutAccountNaw;
    this.loadingIndicator = loadingIndicator;
    this.mainTabNavigator = mainTabNavigator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attaching happens only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block with break is the only way to reach the exception below.
    missingId: {
      id = R.id.accountToolbar;
      View _accountToolbar = rootView.findViewById(id);
      if (_accountToolbar == null) {
        break missingId;
      }
      // Binding the included view right away means a missing child inside it throws from the
      // nested bind with that child's id, before any later id here is checked.
      AccountToolbarBinding accountToolbar = AccountToolbarBinding.bind(_accountToolbar);

      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.errorContainer;
      ErrorView errorContainer = rootView.findViewById(id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.layoutAccountNaw;
      View _layoutAccountNaw = rootView.findViewById(id);
      if (_layoutAccountNaw == null) {
        break missingId;
      }
      // As with the toolbar, LayoutAccountNawBinding.bind validates the children of the included
      // view itself.
      LayoutAccountNawBinding layoutAccountNaw = LayoutAccountNawBinding.bind(_layoutAccountNaw);

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.mainTabNavigator;
      MainTabNavigator mainTabNavigator = rootView.findViewById(id);
      if (mainTabNavigator == null) {
        break missingId;
      }

      return new ActivityAccountBinding((CoordinatorLayout) rootView, accountToolbar,
          coordinatorLayout, errorContainer, layoutAccountNaw, loadingIndicator, mainTabNavigator);
    }
    // id still holds the failed lookup, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
