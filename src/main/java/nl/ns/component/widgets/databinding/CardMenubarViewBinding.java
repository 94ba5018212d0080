/*
 * Binds the card_menubar_view layout. inflate adds the layout's views straight into the given
 * parent, and bind then looks up the context menu, the info text, the link button and the two
 * separators within that parent. Lookups use View.findViewById, which can also match rootView
 * itself, unlike the child-only search in the other bindings. A missing view ends in a
 * NullPointerException naming its id, and the parent becomes the binding's root.
 */
package nl.ns.component.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import nl.ns.component.widgets.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.common.CardContextMenu;

public final class CardMenubarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardContextMenu contextMenu;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final MaterialButton linkText;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final View separatorTop;

  private CardMenubarViewBinding(@NonNull View rootView, @NonNull CardContextMenu contextMenu,
      @NonNull TextView infoText, @NonNull MaterialButton linkText, @NonNull View separatorBottom,
      @NonNull View separatorTop) {
    this.rootView = rootView;
    this.contextMenu = contextMenu;
    this.infoText = infoText;
    this.linkText = linkText;
    this.separatorBottom = separatorBottom;
    this.separatorTop = separatorTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMenubarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming parent, because without a parent there is nowhere to put
    // the inflated views and nothing for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; bind then searches parent, not the return value.
    inflater.inflate(R.layout.card_menubar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CardMenubarViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.context_menu;
      CardContextMenu contextMenu = rootView.findViewById(id);
      if (contextMenu == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.link_text;
      MaterialButton linkText = rootView.findViewById(id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.separator_bottom;
      View separatorBottom = rootView.findViewById(id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.separator_top;
      View separatorTop = rootView.findViewById(id);
      if (separatorTop == null) {
        break missingId;
      }

      // The root stored here is whatever view was searched; after inflate that is the caller's
      // parent.
      return new CardMenubarViewBinding(rootView, contextMenu, infoText, linkText, separatorBottom,
          separatorTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
