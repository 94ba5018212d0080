/*
 * Binds the views of R.layout.activity_choose_taxi, whose root is a RelativeLayout, exposing a
 * compose bottom navigation, a ChooseTaxiPhoneMediatorView and a toolbar. inflate produces the
 * view tree and passes its root to bind. bind checks the three children in a fixed order and
 * either returns a filled binding or throws NullPointerException naming the first id it could not
 * find.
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

import com.google.android.material.appbar.MaterialToolbar;

import nl.ns.android.activity.choosetaxi.ChooseTaxiPhoneMediatorView;
import nl.ns.spaghetti.R;

public final class ActivityChooseTaxiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView bottomNavigation;

  @NonNull
  public final ChooseTaxiPhoneMediatorView chooseTaxiMediator;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityChooseTaxiBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView bottomNavigation,
      @NonNull ChooseTaxiPhoneMediatorView chooseTaxiMediator, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.chooseTaxiMediator = chooseTaxiMediator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseTaxiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseTaxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view manually, so a null parent with attachToParent
    // true throws in addView.
    View root = inflater.inflate(R.layout.activity_choose_taxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseTaxiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order is bottomNavigation, chooseTaxiMediator, then toolbar. id always holds the id
    // being tried, so after a break it names the first missing one in this order.
    missingId: {
      id = R.id.bottomNavigation;
      ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.chooseTaxiMediator;
      // The layout must hold a ChooseTaxiPhoneMediatorView at this id; a view of another class
      // fails the assignment's cast with ClassCastException rather than returning null.
      ChooseTaxiPhoneMediatorView chooseTaxiMediator = ViewBindings.findChildViewById(rootView, id);
      if (chooseTaxiMediator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout only after all three lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new ActivityChooseTaxiBinding((RelativeLayout) rootView, bottomNavigation,
          chooseTaxiMediator, toolbar);
    }
    // Turns the failed id into its resource name, so a missing toolbar gives "Missing required
    // view with ID: " followed by the toolbar id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
