/*
 * Binds the card_item_consumer layout to typed references: a ConstraintLayout root with two
 * TextViews and an AppCompatImageView beneath it. Both inflate overloads build the view tree and
 * hand it to bind. bind looks up each child by id in a fixed order and calls the private
 * constructor only when all three are found, so a constructed binding never holds a null view. If
 * any id is absent, bind throws a NullPointerException naming it, so the failure shows up at
 * inflation rather than at first use.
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

public final class CardItemConsumerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView consumerCardName;

  @NonNull
  public final TextView consumerCardNumber;

  @NonNull
  public final AppCompatImageView consumerFavoriteIcon;

  private CardItemConsumerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView consumerCardName, @NonNull TextView consumerCardNumber,
      @NonNull AppCompatImageView consumerFavoriteIcon) {
    this.rootView = rootView;
    this.consumerCardName = consumerCardName;
    this.consumerCardNumber = consumerCardNumber;
    this.consumerFavoriteIcon = consumerFavoriteIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemConsumerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_ attributes on the root are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the view; addView below attaches it only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_item_consumer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemConsumerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup leaves id holding the view it sought and jumps past the return to the
    // throw; e.g. if only consumer_card_number is absent, the name lookup passes and the message
    // names the number id.
    missingId: {
      id = R.id.consumer_card_name;
      TextView consumerCardName = ViewBindings.findChildViewById(rootView, id);
      if (consumerCardName == null) {
        break missingId;
      }

      id = R.id.consumer_card_number;
      TextView consumerCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (consumerCardNumber == null) {
        break missingId;
      }

      id = R.id.consumer_favorite_icon;
      AppCompatImageView consumerFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (consumerFavoriteIcon == null) {
        break missingId;
      }

      // Reached only when all three were found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new CardItemConsumerBinding((ConstraintLayout) rootView, consumerCardName,
          consumerCardNumber, consumerFavoriteIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
