/*
 * Binds the card_view layout: an ImageView, a divider, a LinearLayout textHolder and two
 * TextViewExtended fields, all under a RelativeLayout root. Either inflate overload inflates the
 * layout, optionally adds it to a parent and passes the result to bind. bind checks the five IDs
 * in order and either builds the binding or throws, naming the first ID it could not find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class CardViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended cardDescription;

  @NonNull
  public final View cardDivider;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextViewExtended cardNumber;

  @NonNull
  public final LinearLayout textHolder;

  private CardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExtended cardDescription, @NonNull View cardDivider,
      @NonNull ImageView cardImage, @NonNull TextViewExtended cardNumber,
      @NonNull LinearLayout textHolder) {
    this.rootView = rootView;
    this.cardDescription = cardDescription;
    this.cardDivider = cardDivider;
    this.cardImage = cardImage;
    this.cardNumber = cardNumber;
    this.textHolder = textHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attach, so layout params from the XML root are left
    // unapplied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes LayoutParams here; the attach happens below, so bind is given the
    // layout's own root, not the parent.
    View root = inflater.inflate(R.layout.card_view, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    // Lookups run in constructor-argument order. cardImage is checked before cardNumber, so a
    // layout missing both reports cardImage.
    missingId: {
      id = R.id.cardDescription;
      TextViewExtended cardDescription = rootView.findViewById(id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.cardDivider;
      View cardDivider = rootView.findViewById(id);
      if (cardDivider == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ImageView cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextViewExtended cardNumber = rootView.findViewById(id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.textHolder;
      LinearLayout textHolder = rootView.findViewById(id);
      if (textHolder == null) {
        break missingId;
      }

      // The cast succeeds only when the bound root is a RelativeLayout; otherwise a
      // ClassCastException is thrown rather than the missing-view exception.
      return new CardViewBinding((RelativeLayout) rootView, cardDescription, cardDivider, cardImage,
          cardNumber, textHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
