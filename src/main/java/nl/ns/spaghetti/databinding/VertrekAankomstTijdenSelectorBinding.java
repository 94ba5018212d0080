/*
 * Binds the vertrek_aankomst_tijden_selector layout to three typed children: an ArrowView, a
 * TextViewExtended selector and a separator. inflate requires a parent, adds the layout's views to
 * it and binds from it. bind stops at the first id it cannot find and reports that id by its
 * resource name.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.commonandroid.customviews.ArrowView;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class VertrekAankomstTijdenSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final TextViewExtended selector;

  /**
   * Typed as a plain View, so any view class carrying the separator id satisfies bind.
   */
  @NonNull
  public final View separator;

  private VertrekAankomstTijdenSelectorBinding(@NonNull View rootView, @NonNull ArrowView arrow,
      @NonNull TextViewExtended selector, @NonNull View separator) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.selector = selector;
    this.separator = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VertrekAankomstTijdenSelectorBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is arrow, selector, separator; id is reassigned before each lookup, so it
    // always names the step that failed.
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.selector;
      TextViewExtended selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new VertrekAankomstTijdenSelectorBinding(rootView, arrow, selector, separator);
    }
    // Example: with arrow and selector present and separator absent, id is R.id.separator, and the
    // exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VertrekAankomstTijdenSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null guard, since the annotation does not stop a null parent at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent, so the returned binding's root is parent, and repeated calls add more
    // copies of the layout.
    inflater.inflate(R.layout.vertrek_aankomst_tijden_selector, parent);
    return bind(parent);
  }
}
