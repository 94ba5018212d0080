/*
 * Binds the simple_taxi_widget layout by inflating its content straight into a required parent,
 * which then serves as the binding's root. No child views are exposed.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.spaghetti.R;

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
  public static SimpleTaxiWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the content to parent. That is why
    // bind receives parent and not the inflated view.
    inflater.inflate(R.layout.simple_taxi_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static SimpleTaxiWidgetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SimpleTaxiWidgetBinding(rootView);
  }
}
