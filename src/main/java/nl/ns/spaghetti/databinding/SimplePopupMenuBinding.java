/*
 * Wraps the simple_popup_menu layout, whose root is itself a RecyclerView with no child views to
 * bind. inflate creates it unattached and adds it to the parent only when asked. bind casts the
 * view.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.ns.spaghetti.R;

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
    View root = inflater.inflate(R.layout.simple_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimplePopupMenuBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null view would produce a binding
    // whose root is null. The cast below still requires a RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SimplePopupMenuBinding((RecyclerView) rootView);
  }
}
