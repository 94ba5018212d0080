/*
 * Binds the card_item_ovpay layout: its ConstraintLayout root plus two TextViews and an
 * AppCompatImageView are exposed as fields once found. inflate makes the views and hands them to
 * bind. bind checks the three ids one after another and builds the binding only if none is
 * missing, so every field is non-null. A gap stops bind at the first missing id, which it reports
 * in a NullPointerException.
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

public final class CardItemOvpayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ovpayCardName;

  @NonNull
  public final TextView ovpayCardNumber;

  @NonNull
  public final AppCompatImageView ovpayFavoriteIcon;

  /**
   * Called only from bind, with views already checked for null.
   */
  private CardItemOvpayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ovpayCardName, @NonNull TextView ovpayCardNumber,
      @NonNull AppCompatImageView ovpayFavoriteIcon) {
    this.rootView = rootView;
    this.ovpayCardName = ovpayCardName;
    this.ovpayCardNumber = ovpayCardNumber;
    this.ovpayFavoriteIcon = ovpayFavoriteIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemOvpayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is detached and ignores its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemOvpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds to parent by hand if requested; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.card_item_ovpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemOvpayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run name, number, icon; the first null breaks out with id still set, e.g. a missing
    // ovpay_card_name is reported even if the other two are also absent.
    missingId: {
      id = R.id.ovpay_card_name;
      TextView ovpayCardName = ViewBindings.findChildViewById(rootView, id);
      if (ovpayCardName == null) {
        break missingId;
      }

      id = R.id.ovpay_card_number;
      TextView ovpayCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (ovpayCardNumber == null) {
        break missingId;
      }

      id = R.id.ovpay_favorite_icon;
      AppCompatImageView ovpayFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ovpayFavoriteIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new CardItemOvpayBinding((ConstraintLayout) rootView, ovpayCardName, ovpayCardNumber,
          ovpayFavoriteIcon);
    }
    // The resource name of the failed id makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
