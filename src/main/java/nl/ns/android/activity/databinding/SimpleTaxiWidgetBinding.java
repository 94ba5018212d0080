/*
 * Wraps the simple_taxi_widget layout, which exposes no child views, so the binding only holds its
 * root. inflate adds the layout's content to a parent and binds that parent as the root.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class SimpleTaxiWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SimpleTaxiWidgetBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTaxiWidgetBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SimpleTaxiWidgetBinding(rootView);
  }

  @NonNull
  public static SimpleTaxiWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached into parent, so getRoot returns parent rather than the layout's own
    // top view.
    inflater.inflate(R.layout.simple_taxi_widget, parent);
    return bind(parent);
  }
}
