/*
 * Binds the simple_popup_menu layout, whose root is itself a RecyclerView with no child views to
 * look up. inflate creates that root, optionally adds it to a parent, and wraps it. bind only
 * checks the view for null and casts it.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class SimplePopupMenuBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private SimplePopupMenuBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimplePopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplePopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the RecyclerView itself is returned. Attaching is done manually, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.simple_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimplePopupMenuBinding bind(@NonNull View rootView) {
    // There is no id lookup to fail here, so a null view is rejected by this explicit check
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails this cast with a ClassCastException.
    return new SimplePopupMenuBinding((RecyclerView) rootView);
  }
}
