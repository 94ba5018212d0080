/*
 * Binds the arrow, selector text and separator views of a layout that is inflated straight into a
 * caller-supplied parent. inflate adds the layout's views to parent and hands parent to bind, so
 * parent serves as the root that getRoot returns. bind finds the three children by id in order and
 * throws a NullPointerException naming the first missing one.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class VertrekAankomstTijdenSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final TextViewExtended selector;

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
  public static VertrekAankomstTijdenSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException labelled parent, since this layout can only be
    // inflated into an existing container.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag the inflater attaches the inflated views to parent,
    // which is why parent, not a separate inflated root, is passed to bind.
    inflater.inflate(R.layout.vertrek_aankomst_tijden_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static VertrekAankomstTijdenSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.selector;
      TextViewExtended selector = rootView.findViewById(id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      // rootView is kept as given, with no cast, so any View type works as the root.
      return new VertrekAankomstTijdenSelectorBinding(rootView, arrow, selector, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
