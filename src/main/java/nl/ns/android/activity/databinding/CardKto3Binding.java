/*
 * Binds the card_kto3 layout to a handle with a ConstraintLayout root, a CardMenuBarView and three
 * text views named ktoButton, text and title. Both inflate overloads produce a root and pass it to
 * bind. bind looks up the four ids in order and builds the handle only when all are present.
 * Otherwise it throws NullPointerException carrying the resource name of the first absent id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.CardMenuBarView;

public final class CardKto3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardMenuBarView cardMenuBarView;

  @NonNull
  public final TextView ktoButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private CardKto3Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardMenuBarView cardMenuBarView, @NonNull TextView ktoButton, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardMenuBarView = cardMenuBarView;
    this.ktoButton = ktoButton;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardKto3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the binding's root is not attached anywhere on
    // return.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardKto3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.card_kto3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardKto3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null stops the checks at that point. With ktoButton and title both missing, the message
    // names ktoButton, and text and title are not looked up.
    missingId: {
      id = R.id.card_menu_bar_view;
      CardMenuBarView cardMenuBarView = rootView.findViewById(id);
      if (cardMenuBarView == null) {
        break missingId;
      }

      id = R.id.ktoButton;
      TextView ktoButton = rootView.findViewById(id);
      if (ktoButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Every lookup succeeded by this point, and rootView must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new CardKto3Binding((ConstraintLayout) rootView, cardMenuBarView, ktoButton, text,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
