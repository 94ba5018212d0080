/*
 * Binds the segmented_control layout's label and its two selector buttons into final fields.
 * inflate adds the layout's content to a parent and binds that parent. bind can also wrap a tree
 * already holding the three ids. A missing id stops binding with a NullPointerException that names
 * the id by its resource name.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class SegmentedControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended label;

  @NonNull
  public final ButtonExtended selector1;

  @NonNull
  public final ButtonExtended selector2;

  private SegmentedControlBinding(@NonNull View rootView, @NonNull TextViewExtended label,
      @NonNull ButtonExtended selector1, @NonNull ButtonExtended selector2) {
    this.rootView = rootView;
    this.label = label;
    this.selector1 = selector1;
    this.selector2 = selector2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedControlBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error can name the missing view.
    int id;
    // The label is checked first, then selector_1, then selector_2. The first null result ends the
    // search, so the error always names the earliest missing id in that order.
    missingId: {
      id = R.id.label;
      TextViewExtended label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.selector_1;
      ButtonExtended selector1 = rootView.findViewById(id);
      if (selector1 == null) {
        break missingId;
      }

      id = R.id.selector_2;
      ButtonExtended selector2 = rootView.findViewById(id);
      if (selector2 == null) {
        break missingId;
      }

      return new SegmentedControlBinding(rootView, label, selector1, selector2);
    }
    // id was assigned just before the failing lookup, so this resolves the name of the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SegmentedControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's content is attached under parent, and parent itself becomes the binding's root.
    inflater.inflate(R.layout.segmented_control, parent);
    return bind(parent);
  }
}
