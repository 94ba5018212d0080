/*
 * Gives typed access to the card_item_business layout: a ConstraintLayout root holding name and
 * number text views and a favorite icon. Either inflate overload creates the layout and hands its
 * root to bind. bind resolves the three ids in a fixed order and either builds the handle or
 * throws NullPointerException naming the first id it could not find.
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

public final class CardItemBusinessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView businessCardName;

  @NonNull
  public final TextView businessCardNumber;

  @NonNull
  public final AppCompatImageView businessFavoriteIcon;

  private CardItemBusinessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView businessCardName, @NonNull TextView businessCardNumber,
      @NonNull AppCompatImageView businessFavoriteIcon) {
    this.rootView = rootView;
    this.businessCardName = businessCardName;
    this.businessCardNumber = businessCardNumber;
    this.businessFavoriteIcon = businessFavoriteIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and false, so the returned root
    // is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this point. Attaching depends on the
    // flag, and attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.card_item_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBusinessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If business_card_name is found but business_card_number is not, the break skips the favorite
    // icon lookup, and the message carries the resource name of business_card_number.
    missingId: {
      id = R.id.business_card_name;
      TextView businessCardName = rootView.findViewById(id);
      if (businessCardName == null) {
        break missingId;
      }

      id = R.id.business_card_number;
      TextView businessCardNumber = rootView.findViewById(id);
      if (businessCardNumber == null) {
        break missingId;
      }

      id = R.id.business_favorite_icon;
      AppCompatImageView businessFavoriteIcon = rootView.findViewById(id);
      if (businessFavoriteIcon == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed; any other root class throws
      // ClassCastException.
      return new CardItemBusinessBinding((ConstraintLayout) rootView, businessCardName,
          businessCardNumber, businessFavoriteIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
