/*
 * Wraps the activity_more_menu layout in a holder with one final field per required view: a
 * fragment container, a RelativeLayout, a MainTabNavigator, a logo ImageView and a Toolbar, all
 * under a ConstraintLayout root. Both inflate paths inflate the layout detached and hand the root
 * to bind. bind resolves the five ids in a fixed order and either returns a fully populated holder
 * or throws for the first id it cannot find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;

public final class ActivityMoreMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  @NonNull
  public final ImageView nsLogo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way in is bind, which has already null-checked every argument.
   */
  private ActivityMoreMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull RelativeLayout holder,
      @NonNull MainTabNavigator mainTabNavigator, @NonNull ImageView nsLogo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.holder = holder;
    this.mainTabNavigator = mainTabNavigator;
    this.nsLogo = nsLogo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for an activity's own content view: no parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false even when a parent is given; the parent only shapes the layout params.
    // attachToParent then adds the root explicitly, and calling it with true and a null parent
    // fails on addView.
    View root = inflater.inflate(R.layout.activity_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, and the first miss wins. For example, if both holder and toolbar
    // are absent, only holder is reported, because the break happens before toolbar is searched.
    missingId: {
      FragmentContainerView fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        id = R.id.fragment_container;
        break missingId;
      }
      RelativeLayout holder = rootView.findViewById(R.id.holder);
      if (holder == null) {
        id = R.id.holder;
        break missingId;
      }
      MainTabNavigator mainTabNavigator = rootView.findViewById(R.id.mainTabNavigator);
      if (mainTabNavigator == null) {
        id = R.id.mainTabNavigator;
        break missingId;
      }
      ImageView nsLogo = rootView.findViewById(R.id.nsLogo);
      if (nsLogo == null) {
        id = R.id.nsLogo;
        break missingId;
      }
      // findViewById searches rootView and all of its descendants, so the Toolbar may sit at any
      // depth in the layout.
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      // Casting to ConstraintLayout means bind only accepts this layout's root type; another root
      // type throws ClassCastException.
      return new ActivityMoreMenuBinding((ConstraintLayout) rootView, fragmentContainer, holder,
          mainTabNavigator, nsLogo, toolbar);
    }
    // Resolves the id to its full resource name, for example package:id/holder, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
