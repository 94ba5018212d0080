/*
 * Gives typed access to the views of the mijnns_onboading_cardview layout: two text labels, a card
 * container and two icons under a RelativeLayout root. Both inflate overloads end in bind, which
 * finds each child by its ID before calling the private constructor. So once an instance exists,
 * every public field is set and non-null. getRoot returns the top-level view for the caller to
 * place on screen.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class MijnnsOnboadingCardviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended cardNumber;

  @NonNull
  public final TextViewExtended cardType;

  @NonNull
  public final RelativeLayout containerCard;

  @NonNull
  public final ImageView iconCard;

  @NonNull
  public final AppCompatImageView iconFavorite;

  /**
   * Only bind calls this, and only after each argument has passed its null check.
   */
  private MijnnsOnboadingCardviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExtended cardNumber, @NonNull TextViewExtended cardType,
      @NonNull RelativeLayout containerCard, @NonNull ImageView iconCard,
      @NonNull AppCompatImageView iconFavorite) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.cardType = cardType;
    this.containerCard = containerCard;
    this.iconCard = iconCard;
    this.iconFavorite = iconFavorite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MijnnsOnboadingCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MijnnsOnboadingCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the layout's own root rather than parent,
    // while parent still supplies layout params. When attachToParent is true, parent must be
    // non-null because it is then used to add the view.
    View root = inflater.inflate(R.layout.mijnns_onboading_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MijnnsOnboadingCardviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.cardNumber;
      TextViewExtended cardNumber = rootView.findViewById(id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardType;
      TextViewExtended cardType = rootView.findViewById(id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.container_card;
      RelativeLayout containerCard = rootView.findViewById(id);
      if (containerCard == null) {
        break missingId;
      }

      id = R.id.icon_card;
      ImageView iconCard = rootView.findViewById(id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.icon_favorite;
      AppCompatImageView iconFavorite = rootView.findViewById(id);
      if (iconFavorite == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a RelativeLayout; any other type
      // throws ClassCastException here.
      return new MijnnsOnboadingCardviewBinding((RelativeLayout) rootView, cardNumber, cardType,
          containerCard, iconCard, iconFavorite);
    }
    // This line is reached only through a break, so id still holds the ID that failed. For
    // example, if cardType is absent, the message carries the full resource name of R.id.cardType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
