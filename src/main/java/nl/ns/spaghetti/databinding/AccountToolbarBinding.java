/*
 * Binds the account_toolbar layout, whose root is a ConstraintLayout, and exposes its back button
 * and title view. inflate always inflates without attaching, adds the root to parent only when
 * asked, then binds from the new root. bind finds both children or throws a NullPointerException
 * naming the first missing ID.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

/**
 * A view binding class for the layout R.layout.account_toolbar.
 */
public final class AccountToolbarBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final TextViewExtended toolbarTitle;

  private AccountToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back,
      @NonNull TextViewExtended toolbarTitle) {
    this.rootView = rootView;
    this.back = back;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is never attached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view separately makes the root the
    // layout's own view rather than parent. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.account_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextViewExtended toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast relies on the layout root being a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AccountToolbarBinding((ConstraintLayout) rootView, back, toolbarTitle);
    }
    // Reached only through a break, so id holds the ID of back or toolbarTitle, whichever was not
    // found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
