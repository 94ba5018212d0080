/*
 * Binds the more-menu fragment layout, whose root is itself a MoreMenuView, so there are no child
 * lookups by ID. inflate creates the view and hands it to bind. bind casts the root and stores it
 * in both fields.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.moremenu.MoreMenuView;

public final class FragmentMoreMenuBinding implements ViewBinding {
  @NonNull
  private final MoreMenuView rootView;

  @NonNull
  public final MoreMenuView mainMenuView;

  private FragmentMoreMenuBinding(@NonNull MoreMenuView rootView,
      @NonNull MoreMenuView mainMenuView) {
    this.rootView = rootView;
    this.mainMenuView = mainMenuView;
  }

  @Override
  @NonNull
  public MoreMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreMenuBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the annotation, because casting null succeeds and would otherwise
    // produce a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view here, so mainMenuView and the root field refer to the same object.
    // A root of any other class fails with a ClassCastException.
    MoreMenuView mainMenuView = (MoreMenuView) rootView;

    return new FragmentMoreMenuBinding((MoreMenuView) rootView, mainMenuView);
  }
}
