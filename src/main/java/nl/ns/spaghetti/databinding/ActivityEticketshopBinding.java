/*
 * Holds typed references to the views of the activity_eticketshop layout so callers reach them
 * without their own lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing root to bind, and both paths end in bind. bind resolves the five
 * child ids in a fixed order and only then builds the binding through the private constructor. A
 * binding therefore exists only when every listed view was found, and its fields never change
 * after that.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nl.ns.spaghetti.R;

public final class ActivityEticketshopBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, typed as ConstraintLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView bottomNavigation;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout modalTransparancyLayer;

  @NonNull
  public final FrameLayout modalViewHolder;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityEticketshopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView bottomNavigation, @NonNull FragmentContainerView fragmentContainer,
      @NonNull FrameLayout modalTransparancyLayer, @NonNull FrameLayout modalViewHolder,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
    this.modalTransparancyLayer = modalTransparancyLayer;
    this.modalViewHolder = modalViewHolder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEticketshopBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns the root detached, and the inflater has no
    // container to derive its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEticketshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, which is what bind needs; attaching is done by hand with addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_eticketshop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEticketshopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomNavigation;
      ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.modalTransparancyLayer;
      FrameLayout modalTransparancyLayer = ViewBindings.findChildViewById(rootView, id);
      if (modalTransparancyLayer == null) {
        break missingId;
      }

      id = R.id.modalViewHolder;
      FrameLayout modalViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (modalViewHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException even though every child was found.
      return new ActivityEticketshopBinding((ConstraintLayout) rootView, bottomNavigation,
          fragmentContainer, modalTransparancyLayer, modalViewHolder, toolbar);
    }
    // Reached only through a break, so id is the first id that failed; if fragment_container is
    // absent, the toolbar lookup never runs and the message names fragment_container as a full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
