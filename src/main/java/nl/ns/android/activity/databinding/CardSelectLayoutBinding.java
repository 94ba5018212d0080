/*
 * Wraps the card_select_layout view tree and gives typed access to the active CardView, the
 * LinearLayout availableCards, the RelativeLayout currentCardHolder, a divider and a
 * RotatingOpenCloseArrowView. Callers get a binding only through inflate or bind. inflate builds
 * the tree and always finishes through bind, which resolves the five children in a fixed order and
 * throws on the first one that is absent. The root is cast to RelativeLayout, so bind accepts only
 * that root type.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.zakelijk.card.view.CardView;
import nl.ns.commonandroid.customviews.RotatingOpenCloseArrowView;

public final class CardSelectLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout; it is the view a caller adds to a container, and
   * the public fields are views looked up beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView activeCard;

  @NonNull
  public final LinearLayout availableCards;

  @NonNull
  public final RelativeLayout currentCardHolder;

  @NonNull
  public final View divider;

  @NonNull
  public final RotatingOpenCloseArrowView showAvailableCards;

  private CardSelectLayoutBinding(@NonNull RelativeLayout rootView, @NonNull CardView activeCard,
      @NonNull LinearLayout availableCards, @NonNull RelativeLayout currentCardHolder,
      @NonNull View divider, @NonNull RotatingOpenCloseArrowView showAvailableCards) {
    this.rootView = rootView;
    this.activeCard = activeCard;
    this.availableCards = availableCards;
    this.currentCardHolder = currentCardHolder;
    this.divider = divider;
    this.showAvailableCards = showAvailableCards;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach, so the root receives LayoutParams only when
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, and the explicit addView below does the
    // attach, so bind always receives the inflated layout root rather than parent; inflating with
    // attachToRoot true would return parent instead.
    View root = inflater.inflate(R.layout.card_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSelectLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    // The return inside this block is the only normal exit; break leaves it with id set to the
    // lookup that returned null. Example: a layout without divider passes activeCard,
    // availableCards and currentCardHolder, then reports divider's resource name.
    missingId: {
      id = R.id.activeCard;
      CardView activeCard = rootView.findViewById(id);
      if (activeCard == null) {
        break missingId;
      }

      id = R.id.availableCards;
      LinearLayout availableCards = rootView.findViewById(id);
      if (availableCards == null) {
        break missingId;
      }

      id = R.id.currentCardHolder;
      RelativeLayout currentCardHolder = rootView.findViewById(id);
      if (currentCardHolder == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.showAvailableCards;
      RotatingOpenCloseArrowView showAvailableCards = rootView.findViewById(id);
      if (showAvailableCards == null) {
        break missingId;
      }

      return new CardSelectLayoutBinding((RelativeLayout) rootView, activeCard, availableCards,
          currentCardHolder, divider, showAvailableCards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
