/*
 * Wraps the activity_vertrektijden layout, either by inflating it or by taking a given view, and
 * finds its bottomNavigation ComposeView and its mediator view below a RelativeLayout root. bind
 * checks bottomNavigation before mediator, so when both are absent the error names
 * bottomNavigation.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.vertrektijden.v5.VertrekTijdenPhoneMediator;
import nl.ns.spaghetti.R;

public final class ActivityVertrektijdenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView bottomNavigation;

  @NonNull
  public final VertrekTijdenPhoneMediator mediator;

  private ActivityVertrektijdenBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView bottomNavigation, @NonNull VertrekTijdenPhoneMediator mediator) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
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
    // parent only shapes layout parameters because attachToRoot is false. The addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vertrektijden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVertrektijdenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottomNavigation;
      ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.mediator;
      VertrekTijdenPhoneMediator mediator = ViewBindings.findChildViewById(rootView, id);
      if (mediator == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast fails with a ClassCastException if the
      // inflated root is not a RelativeLayout.
      return new ActivityVertrektijdenBinding((RelativeLayout) rootView, bottomNavigation, mediator);
    }
    // getResourceName turns the numeric id into the resource's full name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
