/*
 * Binds the activity_mijnns layout, whose root must be a ConstraintLayout, to typed fields for its
 * toolbar, loader, compose hosts and two recycler views. inflate builds the tree, optionally adds
 * it to a parent, and hands the root to bind. bind resolves each required child ID in a fixed
 * order and throws an exception naming the first ID it cannot find. The root is exposed both
 * through getRoot and through the container field, so the two refer to the same view.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.spaghetti.R;

/**
 * A view binding class for the activity_mijnns layout file.
 */
public final class ActivityMijnnsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView bottomNavigation;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final RecyclerView cardsRecyclerView;

  @NonNull
  public final ComposeView composeSnackbarContainer;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final ComposeView mijnnsTopComposeView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView widgetRecyclerView;

  private ActivityMijnnsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView bottomNavigation, @NonNull ConstraintLayout cardContainer,
      @NonNull RecyclerView cardsRecyclerView, @NonNull ComposeView composeSnackbarContainer,
      @NonNull ConstraintLayout container, @NonNull TopBarLoader loader,
      @NonNull ComposeView mijnnsTopComposeView, @NonNull MaterialToolbar toolbar,
      @NonNull RecyclerView widgetRecyclerView) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.cardContainer = cardContainer;
    this.cardsRecyclerView = cardsRecyclerView;
    this.composeSnackbarContainer = composeSnackbarContainer;
    this.container = container;
    this.loader = loader;
    this.mijnnsTopComposeView = mijnnsTopComposeView;
    this.toolbar = toolbar;
    this.widgetRecyclerView = widgetRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view binding from the given layout inflater.
   */
  @NonNull
  public static ActivityMijnnsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller receives the layout root and decides where it goes.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view binding from the given layout inflater, optionally adding the view as a
   * child of {@code parent}.
   */
  @NonNull
  public static ActivityMijnnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout root; attaching
    // happens through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mijnns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the given binding to the provided root view.
   */
  @NonNull
  public static ActivityMijnnsBinding bind(@NonNull View rootView) {
    int id;
    // Each required view is searched among the root's descendants after its ID is stored in id, so
    // a break leaves the failing ID for the message below.
    missingId: {
      id = R.id.bottomNavigation;
      ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cards_recycler_view;
      RecyclerView cardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.composeSnackbarContainer;
      ComposeView composeSnackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeSnackbarContainer == null) {
        break missingId;
      }

      // No lookup here: container is the root itself, which findChildViewById does not examine
      // because it searches only below rootView. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.loader;
      TopBarLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.mijnns_top_compose_view;
      ComposeView mijnnsTopComposeView = ViewBindings.findChildViewById(rootView, id);
      if (mijnnsTopComposeView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.widget_recycler_view;
      RecyclerView widgetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (widgetRecyclerView == null) {
        break missingId;
      }

      return new ActivityMijnnsBinding((ConstraintLayout) rootView, bottomNavigation, cardContainer,
          cardsRecyclerView, composeSnackbarContainer, container, loader, mijnnsTopComposeView,
          toolbar, widgetRecyclerView);
    }
    // A layout without the toolbar passes every earlier lookup, breaks at the toolbar check, and
    // the message names the toolbar ID; widgetRecyclerView is then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
