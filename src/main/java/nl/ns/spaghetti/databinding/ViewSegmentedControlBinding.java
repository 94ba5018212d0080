/*
 * Binds a label and two buttons that make up a two-option segmented control. inflate places the
 * layout inside a parent and calls bind on that parent. bind requires all three children, and the
 * first one not found is reported by its resource name.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class ViewSegmentedControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  /**
   * This refers to the view with resource id selector_1, whose underscore is dropped in the field
   * name; selector2 likewise maps to selector_2.
   */
  @NonNull
  public final Button selector1;

  @NonNull
  public final Button selector2;

  private ViewSegmentedControlBinding(@NonNull View rootView, @NonNull TextView label,
      @NonNull Button selector1, @NonNull Button selector2) {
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

  /**
   * label is checked first, then selector_1, then selector_2; any gap stops the later checks.
   */
  @NonNull
  public static ViewSegmentedControlBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.selector_1;
      Button selector1 = ViewBindings.findChildViewById(rootView, id);
      if (selector1 == null) {
        break missingId;
      }

      id = R.id.selector_2;
      Button selector2 = ViewBindings.findChildViewById(rootView, id);
      if (selector2 == null) {
        break missingId;
      }

      return new ViewSegmentedControlBinding(rootView, label, selector1, selector2);
    }
    // Because the resource name is reported, a missing selector1 shows up in the message as
    // id/selector_1, not as the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSegmentedControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the control's children to parent, so parent becomes the root that bind searches and
    // stores.
    inflater.inflate(R.layout.view_segmented_control, parent);
    return ViewSegmentedControlBinding.bind(parent);
  }
}
