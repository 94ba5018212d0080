/*
 * Binds the six child views of R.layout.mijn_ns_ov_chip_kaart_item: a card image, number and type
 * texts, and three icons for checkmark, favorite and options. The layout is inflated into a
 * caller-given parent, which then serves as the root, and bind resolves each child beneath it. A
 * missing child stops binding with a NullPointerException naming its id.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class MijnNsOvChipKaartItemBinding implements ViewBinding {
  /**
   * Whatever View was passed to bind, uncast, so it may be a parent that holds more than this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ImageView optionsCard;

  private MijnNsOvChipKaartItemBinding(@NonNull View rootView, @NonNull ImageView cardImage,
      @NonNull TextView cardNumber, @NonNull TextView cardType, @NonNull ImageView checkmark,
      @NonNull ImageView favorite, @NonNull ImageView optionsCard) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardNumber = cardNumber;
    this.cardType = cardType;
    this.checkmark = checkmark;
    this.favorite = favorite;
    this.optionsCard = optionsCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MijnNsOvChipKaartItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the name parent before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mijn_ns_ov_chip_kaart_item, parent);
    // Binds parent rather than an inflated root, because the inflated views were added directly
    // under parent.
    return bind(parent);
  }

  @NonNull
  public static MijnNsOvChipKaartItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order, and id ends up holding the id of the lookup that broke out. For
    // example, it holds R.id.options_card when only the last view is missing.
    missingId: {
      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardType;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.options_card;
      ImageView optionsCard = ViewBindings.findChildViewById(rootView, id);
      if (optionsCard == null) {
        break missingId;
      }

      return new MijnNsOvChipKaartItemBinding(rootView, cardImage, cardNumber, cardType, checkmark,
          favorite, optionsCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
