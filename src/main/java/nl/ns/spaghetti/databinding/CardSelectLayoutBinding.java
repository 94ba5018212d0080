/*
 * Binds the card_select_layout layout, rooted in a RelativeLayout, to typed fields for the active
 * card view, a LinearLayout of available cards, the current-card holder, a divider and a
 * RotatingOpenCloseArrowView. The two inflate overloads both end in bind, which can also be called
 * on an existing view. bind fetches the five children by ID in order and throws a
 * NullPointerException naming the first one it cannot find. The CardView type here is the one from
 * the activity.zakelijk.card.view package, not the androidx class.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.zakelijk.card.view.CardView;
import nl.ns.android.commonandroid.customviews.RotatingOpenCloseArrowView;
import nl.ns.spaghetti.R;

public final class CardSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView activeCard;

  @NonNull
  public final LinearLayout availableCards;

  @NonNull
  public final RelativeLayout currentCardHolder;

  /**
   * Kept as a plain View because the binding only needs a reference to it, not any specific widget
   * API.
   */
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
    // Equivalent to inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that only layout params come from parent. The actual attach is
    // the addView below, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.card_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSelectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress: activeCard, availableCards, currentCardHolder, divider,
    // then showAvailableCards. A break therefore reports the first missing view, and the remaining
    // ones are skipped.
    missingId: {
      id = R.id.activeCard;
      CardView activeCard = ViewBindings.findChildViewById(rootView, id);
      if (activeCard == null) {
        break missingId;
      }

      id = R.id.availableCards;
      LinearLayout availableCards = ViewBindings.findChildViewById(rootView, id);
      if (availableCards == null) {
        break missingId;
      }

      id = R.id.currentCardHolder;
      RelativeLayout currentCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (currentCardHolder == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.showAvailableCards;
      RotatingOpenCloseArrowView showAvailableCards = ViewBindings.findChildViewById(rootView, id);
      if (showAvailableCards == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise.
      return new CardSelectLayoutBinding((RelativeLayout) rootView, activeCard, availableCards,
          currentCardHolder, divider, showAvailableCards);
    }
    // Looks up the resource name for the failing ID so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
