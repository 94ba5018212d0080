/*
 * Inflates or wraps the fragment_around_me_layout layout, whose root is itself a
 * FragmentContainerView, and exposes that root a second time as fragmentContainerViewBottomsheet.
 * bind does no child lookups, so it fails only on a null view or on a root of another type.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import nl.ns.spaghetti.R;

public final class FragmentAroundMeLayoutBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Refers to the same object as rootView; bind assigns both from one cast.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerViewBottomsheet;

  private FragmentAroundMeLayoutBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerViewBottomsheet) {
    this.rootView = rootView;
    this.fragmentContainerViewBottomsheet = fragmentContainerViewBottomsheet;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAroundMeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAroundMeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_around_me_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAroundMeLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FragmentContainerView fails here with a ClassCastException.
    FragmentContainerView fragmentContainerViewBottomsheet = (FragmentContainerView) rootView;
    return new FragmentAroundMeLayoutBinding((FragmentContainerView) rootView, fragmentContainerViewBottomsheet);
  }
}
