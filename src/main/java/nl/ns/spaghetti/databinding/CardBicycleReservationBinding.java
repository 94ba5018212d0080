/*
 * View binding for the bicycle reservation card, holding the root ConstraintLayout plus an image,
 * a button and two text views. inflate creates the layout and hands it to bind. bind checks the
 * four children in a fixed order and throws on the first one that is absent.
 * requiredBikeReservationHolder is not looked up: it is filled with the root itself, so it and
 * getRoot() return the same object.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.spaghetti.R;

public final class CardBicycleReservationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bicycleImage;

  @NonNull
  public final MaterialButton bicycleReservationButton;

  @NonNull
  public final TextView bicycleReservationNoPlacesAvailableText;

  @NonNull
  public final TextView bicycleReservationText;

  /**
   * Refers to the same instance as rootView, so changes made through either field affect the whole
   * card.
   */
  @NonNull
  public final ConstraintLayout requiredBikeReservationHolder;

  private CardBicycleReservationBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView bicycleImage, @NonNull final MaterialButton bicycleReservationButton,
      @NonNull final TextView bicycleReservationNoPlacesAvailableText,
      @NonNull final TextView bicycleReservationText,
      @NonNull final ConstraintLayout requiredBikeReservationHolder) {
    this.rootView = rootView;
    this.bicycleImage = bicycleImage;
    this.bicycleReservationButton = bicycleReservationButton;
    this.bicycleReservationNoPlacesAvailableText = bicycleReservationNoPlacesAvailableText;
    this.bicycleReservationText = bicycleReservationText;
    this.requiredBikeReservationHolder = requiredBikeReservationHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBicycleReservationBinding inflate(@NonNull final LayoutInflater inflater) {
    // Convenience form with no parent: no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBicycleReservationBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached and added manually below when requested. That way bind always receives
    // the card's own root, never the parent. attachToParent true with a null parent fails in
    // addView.
    final View root = inflater.inflate(R.layout.card_bicycle_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBicycleReservationBinding bind(@NonNull final View rootView) {
    int id;
    // The labeled block lets every missing child exit to the shared error path with id pointing at
    // that child.
    missingId: {
      id = R.id.bicycleImage;
      ImageView bicycleImage = ViewBindings.findChildViewById(rootView, id);
      if (bicycleImage == null) {
        break missingId;
      }

      id = R.id.bicycleReservationButton;
      MaterialButton bicycleReservationButton = ViewBindings.findChildViewById(rootView, id);
      if (bicycleReservationButton == null) {
        break missingId;
      }

      id = R.id.bicycleReservationNoPlacesAvailableText;
      TextView bicycleReservationNoPlacesAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (bicycleReservationNoPlacesAvailableText == null) {
        break missingId;
      }

      id = R.id.bicycleReservationText;
      TextView bicycleReservationText = ViewBindings.findChildViewById(rootView, id);
      if (bicycleReservationText == null) {
        break missingId;
      }

      // The holder is the root layout itself
      ConstraintLayout requiredBikeReservationHolder = (ConstraintLayout) rootView;

      // Both the root and the holder come from the same cast, so a root that is not a
      // ConstraintLayout throws ClassCastException before the binding is built.
      return new CardBicycleReservationBinding((ConstraintLayout) rootView, bicycleImage,
          bicycleReservationButton, bicycleReservationNoPlacesAvailableText,
          bicycleReservationText, requiredBikeReservationHolder);
    }
    // The resource name makes the message readable, unlike the numeric id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
