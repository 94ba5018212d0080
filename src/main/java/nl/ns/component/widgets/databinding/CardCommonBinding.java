/*
 * Binds the card_common layout by inflating it straight into the given parent and then finding the
 * mainViewHolder FrameLayout inside that parent. The binding's root is the parent itself, not a
 * separately inflated view.
 */
package nl.ns.component.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.widgets.R;

public final class CardCommonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout mainViewHolder;

  private CardCommonBinding(@NonNull View rootView, @NonNull FrameLayout mainViewHolder) {
    this.rootView = rootView;
    this.mainViewHolder = mainViewHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and returns parent, which is
    // why bind is given parent.
    inflater.inflate(R.layout.card_common, parent);
    return bind(parent);
  }

  @NonNull
  public static CardCommonBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.mainViewHolder;
      FrameLayout mainViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (mainViewHolder == null) {
        break missingId;
      }

      return new CardCommonBinding(rootView, mainViewHolder);
    }
    // Reached only after a failed lookup; the message carries the id's full resource name instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
