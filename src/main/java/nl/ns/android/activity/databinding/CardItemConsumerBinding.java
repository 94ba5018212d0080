/*
 * Binds the card_item_consumer layout to a handle with a ConstraintLayout root, consumer name and
 * number text views, and a favorite icon. The inflate overloads build the view tree and pass its
 * root to bind. bind fetches each id in turn and stops at the first absent one with a
 * NullPointerException naming it. The handle is returned only when all three views exist.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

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
    // With a null parent and no attach, the result is a standalone root that the caller must add
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent contributes layout params only. attachToParent true requires a non-null
    // parent, or the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.card_item_consumer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemConsumerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if consumer_card_number is missing, id still holds that id when the break jumps
    // out. The favorite icon is never looked up, and the message names consumer_card_number.
    missingId: {
      id = R.id.consumer_card_name;
      TextView consumerCardName = rootView.findViewById(id);
      if (consumerCardName == null) {
        break missingId;
      }

      id = R.id.consumer_card_number;
      TextView consumerCardNumber = rootView.findViewById(id);
      if (consumerCardNumber == null) {
        break missingId;
      }

      id = R.id.consumer_favorite_icon;
      AppCompatImageView consumerFavoriteIcon = rootView.findViewById(id);
      if (consumerFavoriteIcon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding a view of another class
      // throws ClassCastException.
      return new CardItemConsumerBinding((ConstraintLayout) rootView, consumerCardName,
          consumerCardNumber, consumerFavoriteIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
