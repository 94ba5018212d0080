/*
 * Binds the trip_details_activity layout, a LinearLayout root holding a ComposeView with id
 * bottomNavigation and a FragmentContainerView with id container. Callers inflate it through
 * either overload or pass an existing root to bind, which verifies both children before
 * constructing the binding.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class TripDetailsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView bottomNavigation;

  @NonNull
  public final FragmentContainerView container;

  private TripDetailsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView bottomNavigation, @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and a non-null parent only provides layout parameters.
    // attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.trip_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripDetailsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ComposeView is checked first, so when both views are missing the exception names
      // bottomNavigation.
      id = R.id.bottomNavigation;
      ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new TripDetailsActivityBinding((LinearLayout) rootView, bottomNavigation, container);
    }
    // getResourceName converts the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
