/*
 * Inflates the card_mijn_trajecten layout straight into a caller-supplied parent and returns a
 * handle whose root is that parent and whose one field is a CardContextMenu. A null parent is
 * rejected before inflating. After the layout's views are attached to the parent, bind searches
 * the parent for the contextMenu id and throws NullPointerException naming it if absent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.common.CardContextMenu;

public final class CardMijnTrajectenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardContextMenu contextMenu;

  private CardMijnTrajectenBinding(@NonNull View rootView, @NonNull CardContextMenu contextMenu) {
    this.rootView = rootView;
    this.contextMenu = contextMenu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMijnTrajectenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // This overload attaches the inflated views to parent and returns parent, so the binding is
    // built from parent rather than from a separate child root.
    inflater.inflate(R.layout.card_mijn_trajecten, parent);
    return bind(parent);
  }

  @NonNull
  public static CardMijnTrajectenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contextMenu;
      CardContextMenu contextMenu = rootView.findViewById(id);
      if (contextMenu == null) {
        break missingId;
      }

      // rootView is kept without a cast, so the root may be any view class.
      return new CardMijnTrajectenBinding(rootView, contextMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
