/*
 * Wraps a layout whose only view is a RecyclerView root and exposes no other fields; callers reach
 * the list through getRoot. Both inflate overloads end in bind, which checks for null and casts.
 */
package nl.ns.feature.mijnns.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.ns.feature.mijnns.transactions.R;

public final class SimplePopupMenuBinding implements ViewBinding {
  private final RecyclerView root;

  private SimplePopupMenuBinding(RecyclerView root) {
    this.root = root;
  }

  @Override
  public @NonNull RecyclerView getRoot() {
    return root;
  }

  public static @NonNull SimplePopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull SimplePopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens through addView, so attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.simple_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull SimplePopupMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the view is not a RecyclerView.
    return new SimplePopupMenuBinding((RecyclerView) rootView);
  }
}
