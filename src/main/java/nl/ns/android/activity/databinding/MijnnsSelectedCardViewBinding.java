/*
 * Binds the mijnns_selected_card_view layout: an ArrowView, two text labels and an icon under a
 * RelativeLayout root. inflate creates the view tree and passes it to bind. bind resolves the four
 * children in order and builds the binding only if all are present. This leaves each public field
 * non-null, and getRoot returns the root.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class MijnnsSelectedCardViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArrowView arrowView;

  @NonNull
  public final TextViewExtended cardNumber;

  @NonNull
  public final TextViewExtended cardType;

  @NonNull
  public final ImageView iconCard;

  /**
   * Only bind calls this, after all four lookups returned non-null views.
   */
  private MijnnsSelectedCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ArrowView arrowView, @NonNull TextViewExtended cardNumber,
      @NonNull TextViewExtended cardType, @NonNull ImageView iconCard) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.cardNumber = cardNumber;
    this.cardType = cardType;
    this.iconCard = iconCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MijnnsSelectedCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MijnnsSelectedCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root. When attachToParent is
    // true, parent is required and the root is added to it next.
    View root = inflater.inflate(R.layout.mijnns_selected_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MijnnsSelectedCardViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The checks run arrowView, cardNumber, cardType, icon_card, and the first null stops the
    // search with id set to that view's ID.
    missingId: {
      id = R.id.arrowView;
      ArrowView arrowView = rootView.findViewById(id);
      if (arrowView == null) {
        break missingId;
      }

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

      id = R.id.icon_card;
      ImageView iconCard = rootView.findViewById(id);
      if (iconCard == null) {
        break missingId;
      }

      // The layout's top-level view must be a RelativeLayout for this cast to succeed.
      return new MijnnsSelectedCardViewBinding((RelativeLayout) rootView, arrowView, cardNumber,
          cardType, iconCard);
    }
    // For example, if icon_card is missing, id equals R.id.icon_card here and its full resource
    // name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
