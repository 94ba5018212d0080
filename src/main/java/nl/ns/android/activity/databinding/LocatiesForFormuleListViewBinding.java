/*
 * Binds a layout that is inflated straight into a required parent, exposing a RecyclerView and a
 * RelativeLayout from it. Unlike a binding over its own root, the root here is the parent itself,
 * and bind searches that parent's subtree for both ids, throwing a NullPointerException naming the
 * first one not found.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

/**
 * A view binding for {@link android.view.View} corresponding to the {@code
 *  locaties_for_formule_list_view.xml} layout file.
 */
public final class LocatiesForFormuleListViewBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view was handed to bind, with no cast applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView formuleLocaties;

  @NonNull
  public final RelativeLayout holder;

  private LocatiesForFormuleListViewBinding(@NonNull View rootView,
      @NonNull RecyclerView formuleLocaties, @NonNull RelativeLayout holder) {
    this.rootView = rootView;
    this.formuleLocaties = formuleLocaties;
    this.holder = holder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LocatiesForFormuleListViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the two-argument inflate adds the layout's views to parent.
    inflater.inflate(R.layout.locaties_for_formule_list_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LocatiesForFormuleListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.formuleLocaties;
      RecyclerView formuleLocaties = rootView.findViewById(id);
      if (formuleLocaties == null) {
        break missingId;
      }

      id = R.id.holder;
      RelativeLayout holder = rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      return new LocatiesForFormuleListViewBinding(rootView, formuleLocaties, holder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
