/*
 * Inflates the card_favorites_stops layout directly into a caller-supplied parent and exposes
 * seven child views as final fields, with the parent kept as root. inflate rejects a null parent,
 * attaches the layout's views under it and then calls bind on the parent. bind resolves the seven
 * ids one after another and builds the handle only when every one is found. Otherwise it throws
 * NullPointerException naming the first id that had no view.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.CardMenuBarView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class CardFavoritesStopsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended allDepartureTimes;

  @NonNull
  public final CardMenuBarView cardMenuBarView;

  @NonNull
  public final LinearLayout departureTimes;

  @NonNull
  public final RelativeLayout departureTimesHolder;

  @NonNull
  public final TextViewExtended messageView;

  @NonNull
  public final TextViewExtended selectStop;

  @NonNull
  public final ImageView toggleDirection;

  private CardFavoritesStopsBinding(@NonNull View rootView,
      @NonNull TextViewExtended allDepartureTimes, @NonNull CardMenuBarView cardMenuBarView,
      @NonNull LinearLayout departureTimes, @NonNull RelativeLayout departureTimesHolder,
      @NonNull TextViewExtended messageView, @NonNull TextViewExtended selectStop,
      @NonNull ImageView toggleDirection) {
    this.rootView = rootView;
    this.allDepartureTimes = allDepartureTimes;
    this.cardMenuBarView = cardMenuBarView;
    this.departureTimes = departureTimes;
    this.departureTimesHolder = departureTimesHolder;
    this.messageView = messageView;
    this.selectStop = selectStop;
    this.toggleDirection = toggleDirection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFavoritesStopsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before any
    // inflation takes place.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.card_favorites_stops, parent);
    // bind gets parent rather than a new child view, because the layout's views were added
    // directly under it.
    return bind(parent);
  }

  @NonNull
  public static CardFavoritesStopsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order shown and stop at the first null, so only one missing view is ever
    // reported. If card_menu_bar_view and selectStop were both absent, the message would name
    // card_menu_bar_view, and selectStop would never be looked up.
    missingId: {
      id = R.id.allDepartureTimes;
      TextViewExtended allDepartureTimes = rootView.findViewById(id);
      if (allDepartureTimes == null) {
        break missingId;
      }

      id = R.id.card_menu_bar_view;
      CardMenuBarView cardMenuBarView = rootView.findViewById(id);
      if (cardMenuBarView == null) {
        break missingId;
      }

      id = R.id.departureTimes;
      LinearLayout departureTimes = rootView.findViewById(id);
      if (departureTimes == null) {
        break missingId;
      }

      id = R.id.departureTimesHolder;
      RelativeLayout departureTimesHolder = rootView.findViewById(id);
      if (departureTimesHolder == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextViewExtended messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.selectStop;
      TextViewExtended selectStop = rootView.findViewById(id);
      if (selectStop == null) {
        break missingId;
      }

      id = R.id.toggleDirection;
      ImageView toggleDirection = rootView.findViewById(id);
      if (toggleDirection == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null, so every field of the new handle
      // meets its NonNull annotation.
      return new CardFavoritesStopsBinding(rootView, allDepartureTimes, cardMenuBarView,
          departureTimes, departureTimesHolder, messageView, selectStop, toggleDirection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
