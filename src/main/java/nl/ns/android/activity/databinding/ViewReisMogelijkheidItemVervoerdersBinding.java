/*
 * Wraps a root view that the view_reis_mogelijkheid_item_vervoerders layout was inflated into, and
 * exposes no child views. inflate adds the layout's content to the given parent and returns a
 * binding whose root is that parent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class ViewReisMogelijkheidItemVervoerdersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewReisMogelijkheidItemVervoerdersBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReisMogelijkheidItemVervoerdersBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails before inflating, with the message "parent", when no parent is given.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_reis_mogelijkheid_item_vervoerders, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewReisMogelijkheidItemVervoerdersBinding bind(@NonNull View rootView) {
    // bind performs no lookups, so its only failure is a null rootView, reported as a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewReisMogelijkheidItemVervoerdersBinding(rootView);
  }
}
