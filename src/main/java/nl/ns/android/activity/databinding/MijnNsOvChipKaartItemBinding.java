/*
 * Binds a card item made of an ImageView cardImage, two TextViewExtended views cardNumber and
 * cardType, AppCompatImageView checkmark and optionsCard, and an ImageView favorite. Its only
 * inflate requires a parent, inflates the layout into it and then binds the parent itself, so
 * getRoot returns the caller's parent. bind looks up the six children by id in order and throws on
 * the first one missing.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class MijnNsOvChipKaartItemBinding implements ViewBinding {
  /**
   * This field is typed as plain View because bind accepts any view as root. Through inflate, it
   * is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextViewExtended cardNumber;

  @NonNull
  public final TextViewExtended cardType;

  @NonNull
  public final AppCompatImageView checkmark;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final AppCompatImageView optionsCard;

  private MijnNsOvChipKaartItemBinding(@NonNull View rootView, @NonNull ImageView cardImage,
      @NonNull TextViewExtended cardNumber, @NonNull TextViewExtended cardType,
      @NonNull AppCompatImageView checkmark, @NonNull ImageView favorite,
      @NonNull AppCompatImageView optionsCard) {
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
    // The inflate call below must attach to a real parent, so a null parent fails early with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent. The
    // returned view is ignored because the binding works from parent.
    inflater.inflate(R.layout.mijn_ns_ov_chip_kaart_item, parent);
    // Binding the parent means the lookups search everything inside parent, and getRoot later
    // hands back parent, not a new child view.
    return bind(parent);
  }

  @NonNull
  public static MijnNsOvChipKaartItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cardImage;
      ImageView cardImage = (ImageView) rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextViewExtended cardNumber = (TextViewExtended) rootView.findViewById(id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardType;
      TextViewExtended cardType = (TextViewExtended) rootView.findViewById(id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.checkmark;
      AppCompatImageView checkmark = (AppCompatImageView) rootView.findViewById(id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = (ImageView) rootView.findViewById(id);
      if (favorite == null) {
        break missingId;
      }

      // This resource id is options_card, written in snake case, while the field is optionsCard.
      // Renaming the id in the layout requires changing this line too.
      id = R.id.options_card;
      AppCompatImageView optionsCard = (AppCompatImageView) rootView.findViewById(id);
      if (optionsCard == null) {
        break missingId;
      }

      return new MijnNsOvChipKaartItemBinding(rootView, cardImage, cardNumber, cardType, checkmark,
          favorite, optionsCard);
    }
    // This line is reached only by a break; id holds the first child whose lookup returned null,
    // and it is converted to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
