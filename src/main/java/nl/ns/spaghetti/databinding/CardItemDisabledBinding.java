/*
 * Binds the card_item_disabled layout to its ConstraintLayout root and the two TextViews and one
 * AppCompatImageView inside it. inflate creates the views from the layout and passes the root to
 * bind. bind finds each child by id, in the same order as the fields, before building the binding,
 * so the public fields are filled and never null. When a required id is missing, bind stops at the
 * first gap and throws a NullPointerException carrying that id's resource name.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class CardItemDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView disabledCardName;

  @NonNull
  public final TextView disabledCardNumber;

  @NonNull
  public final AppCompatImageView disabledFavoriteIcon;

  /**
   * Kept private so the all-found check in bind cannot be bypassed.
   */
  private CardItemDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView disabledCardName, @NonNull TextView disabledCardNumber,
      @NonNull AppCompatImageView disabledFavoriteIcon) {
    this.rootView = rootView;
    this.disabledCardName = disabledCardName;
    this.disabledCardNumber = disabledCardNumber;
    this.disabledFavoriteIcon = disabledFavoriteIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; when attachToParent is true, the explicit
    // addView does it, and a null parent would fail there.
    View root = inflater.inflate(R.layout.card_item_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemDisabledBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Leaving this labelled block early skips the constructor call; id then still holds the last
    // id tried, e.g. disabled_favorite_icon when the two text views exist but the icon does not.
    missingId: {
      id = R.id.disabled_card_name;
      // ViewBindings searches the views beneath rootView, not rootView itself, and returns null
      // when nothing carries the id.
      TextView disabledCardName = ViewBindings.findChildViewById(rootView, id);
      if (disabledCardName == null) {
        break missingId;
      }

      id = R.id.disabled_card_number;
      TextView disabledCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (disabledCardNumber == null) {
        break missingId;
      }

      id = R.id.disabled_favorite_icon;
      AppCompatImageView disabledFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (disabledFavoriteIcon == null) {
        break missingId;
      }

      return new CardItemDisabledBinding((ConstraintLayout) rootView, disabledCardName,
          disabledCardNumber, disabledFavoriteIcon);
    }
    // Turns the numeric id into its readable resource name so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
