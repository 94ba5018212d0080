/*
 * Binds the discount block, whose views are inflated directly into a caller-supplied ViewGroup, so
 * that parent serves as the binding's root. The only view looked up beneath it is discountList.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class ViewDiscountBlockBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout discountList;

  private ViewDiscountBlockBinding(@NonNull View rootView, @NonNull LinearLayout discountList) {
    this.rootView = rootView;
    this.discountList = discountList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountBlockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, which is why bind receives parent rather than the
    // value inflate returns.
    inflater.inflate(R.layout.view_discount_block, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDiscountBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById skips rootView itself, so discountList must be a descendant of parent
      // and cannot be parent.
      id = R.id.discountList;
      LinearLayout discountList = ViewBindings.findChildViewById(rootView, id);
      if (discountList == null) {
        break missingId;
      }

      return new ViewDiscountBlockBinding(rootView, discountList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
