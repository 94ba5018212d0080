/*
 * Holds references to the views of the card_favorites_stops layout. inflate adds the layout's
 * views straight to the caller's parent and hands that same parent to bind. bind then looks up six
 * required children by id and stores them in public final fields. getRoot returns the parent that
 * was inflated into, and each bind call does its own lookups with no state shared between
 * instances.
 */
package nl.ns.feature.planner.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.component.widgets.mijnns.legacy.common.CardMenuBarView;
import nl.ns.feature.planner.home.R;

public final class CardFavoritesStopsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton allDepartureTimes;

  @NonNull
  public final CardMenuBarView cardMenuBarView;

  @NonNull
  public final LinearLayout departureTimes;

  @NonNull
  public final RelativeLayout departureTimesHolder;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final MaterialButton toggleDirection;

  private CardFavoritesStopsBinding(@NonNull View rootView,
      @NonNull MaterialButton allDepartureTimes, @NonNull CardMenuBarView cardMenuBarView,
      @NonNull LinearLayout departureTimes, @NonNull RelativeLayout departureTimesHolder,
      @NonNull TextView messageView, @NonNull MaterialButton toggleDirection) {
    this.rootView = rootView;
    this.allDepartureTimes = allDepartureTimes;
    this.cardMenuBarView = cardMenuBarView;
    this.departureTimes = departureTimes;
    this.departureTimesHolder = departureTimesHolder;
    this.messageView = messageView;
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
    // The annotation is not enforced at runtime, so this explicit check makes a null parent fail
    // here with the message parent instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is ignored: the inflated views become children of parent, and
    // bind then searches parent's children for them.
    inflater.inflate(R.layout.card_favorites_stops, parent);
    return bind(parent);
  }

  @NonNull
  public static CardFavoritesStopsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this labeled block, id still names the view that was missing; the lookups run in field order
    // and stop at the first failure.
    missingId: {
      id = R.id.allDepartureTimes;
      MaterialButton allDepartureTimes = ViewBindings.findChildViewById(rootView, id);
      if (allDepartureTimes == null) {
        break missingId;
      }

      id = R.id.card_menu_bar_view;
      CardMenuBarView cardMenuBarView = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuBarView == null) {
        break missingId;
      }

      id = R.id.departureTimes;
      LinearLayout departureTimes = ViewBindings.findChildViewById(rootView, id);
      if (departureTimes == null) {
        break missingId;
      }

      id = R.id.departureTimesHolder;
      RelativeLayout departureTimesHolder = ViewBindings.findChildViewById(rootView, id);
      if (departureTimesHolder == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.toggleDirection;
      MaterialButton toggleDirection = ViewBindings.findChildViewById(rootView, id);
      if (toggleDirection == null) {
        break missingId;
      }

      return new CardFavoritesStopsBinding(rootView, allDepartureTimes, cardMenuBarView,
          departureTimes, departureTimesHolder, messageView, toggleDirection);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
