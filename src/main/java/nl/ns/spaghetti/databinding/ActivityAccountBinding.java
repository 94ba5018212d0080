/*
 * Binds the views of R.layout.activity_account, whose root is a CoordinatorLayout, into final
 * fields. An activity can then reach the toolbar, loading indicator, error view, bottom navigation
 * and the nested account body without its own lookups. inflate inflates the layout and hands the
 * root to bind. bind looks up each required child by id and either returns a complete binding or
 * throws NullPointerException naming the first id it could not find.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nl.ns.android.activity.databinding.LayoutAccountNawBinding;
import nl.ns.android.generic.view.ErrorView;
import nl.ns.spaghetti.R;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutAccountNawBinding body;

  @NonNull
  public final ComposeView bottomNavigation;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ErrorView errorContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutAccountNawBinding body, @NonNull ComposeView bottomNavigation,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ErrorView errorContainer,
      @NonNull ProgressBar loadingIndicator, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.body = body;
    this.bottomNavigation = bottomNavigation;
    this.coordinatorLayout = coordinatorLayout;
    this.errorContainer = errorContainer;
    this.loadingIndicator = loadingIndicator;
    this.toolbar = toolbar;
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
    // Passes false to the inflater and attaches the view itself, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is assigned before every lookup so it still holds the failed id after the break. A lookup
    // added here must follow the same pattern. When several views are missing, the one reported is
    // the first in this order.
    missingId: {
      id = R.id.body;
      View body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }
      // The body view is bound into its own nested binding at once, before the remaining views are
      // checked.
      LayoutAccountNawBinding binding_body = LayoutAccountNawBinding.bind(body);

      id = R.id.bottomNavigation;
      ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The root itself fills coordinatorLayout, so that field and getRoot return the same object;
      // it is cast here rather than looked up by id, and a root of another class throws
      // ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.errorContainer;
      ErrorView errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAccountBinding((CoordinatorLayout) rootView, binding_body,
          bottomNavigation, coordinatorLayout, errorContainer, loadingIndicator, toolbar);
    }
    // Turns the numeric id into its resource name for the message, so a missing toolbar gives
    // "Missing required view with ID: " followed by the toolbar id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
