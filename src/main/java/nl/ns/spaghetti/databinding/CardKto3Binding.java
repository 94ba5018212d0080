/*
 * Binds the card_kto3 layout to a CardMenuBarView, a ktoButton MaterialButton and two TextViews
 * named text and title. inflate requires a parent, adds the layout's views into it and binds that
 * parent as the root. bind checks the four IDs in order and throws a NullPointerException with the
 * resource name of the first missing one.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.component.widgets.mijnns.legacy.common.CardMenuBarView;
import nl.ns.spaghetti.R;

public final class CardKto3Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardMenuBarView cardMenuBarView;

  @NonNull
  public final MaterialButton ktoButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private CardKto3Binding(@NonNull View rootView, @NonNull CardMenuBarView cardMenuBarView,
      @NonNull MaterialButton ktoButton, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardMenuBarView = cardMenuBarView;
    this.ktoButton = ktoButton;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardKto3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, since the @NonNull annotation is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, because a non-null root makes this overload attach.
    // That is why the next line binds parent rather than a returned child.
    inflater.inflate(R.layout.card_kto3, parent);
    return bind(parent);
  }

  @NonNull
  public static CardKto3Binding bind(@NonNull View rootView) {
    int id;
    // Order of checks is card_menu_bar_view, ktoButton, text, title. Each step stores its ID
    // first, so the break path reports exactly the view that was not found.
    missingId: {
      id = R.id.card_menu_bar_view;
      CardMenuBarView cardMenuBarView = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuBarView == null) {
        break missingId;
      }

      id = R.id.ktoButton;
      MaterialButton ktoButton = ViewBindings.findChildViewById(rootView, id);
      if (ktoButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View subtype works here.
      return new CardKto3Binding(rootView, cardMenuBarView, ktoButton, text, title);
    }
    // Turns the ID of the missing view into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
