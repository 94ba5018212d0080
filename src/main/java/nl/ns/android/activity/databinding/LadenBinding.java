/*
 * Binds the laden layout, whose only bound view is its LinearLayout root. The laden field and the
 * root are the same object, so no child lookups take place. Both inflate overloads finish in bind.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class LadenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout laden;

  private LadenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout laden) {
    this.rootView = rootView;
    this.laden = laden;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LadenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LadenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand below, so the root passed to bind is always the inflated
    // LinearLayout.
    View root = inflater.inflate(R.layout.laden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LadenBinding bind(@NonNull View rootView) {
    // With no findViewById call to fail first, a null view is rejected explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the laden view; a root that is not a LinearLayout throws a
    // ClassCastException.
    LinearLayout laden = (LinearLayout) rootView;

    return new LadenBinding((LinearLayout) rootView, laden);
  }
}
