/*
 * Binds a layout whose only view is its root FragmentContainerView, so bind makes no child
 * lookups, and the root and autoCompleteFrag refer to the same object. inflate creates that view
 * and passes it to bind.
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

/**
 * A {@link ViewBinding} implementation for {@code activity_auto_complete.xml} layout file.
 */
public final class ActivityAutoCompleteBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView autoCompleteFrag;

  private ActivityAutoCompleteBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView autoCompleteFrag) {
    this.rootView = rootView;
    this.autoCompleteFrag = autoCompleteFrag;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false and the view is added by hand, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_auto_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoCompleteBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with the name "rootView" instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FragmentContainerView throws ClassCastException here.
    FragmentContainerView autoCompleteFrag = (FragmentContainerView) rootView;

    return new ActivityAutoCompleteBinding((FragmentContainerView) rootView, autoCompleteFrag);
  }
}
