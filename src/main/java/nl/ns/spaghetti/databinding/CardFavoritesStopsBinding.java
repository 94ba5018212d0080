/*
 * Binds the card_favorites_stops layout to typed fields: two MaterialButtons, a CardMenuBarView, a
 * LinearLayout and a RelativeLayout of departure times, and a message TextView. inflate adds the
 * layout's views straight into the required parent and binds that parent, so the parent becomes
 * this binding's root. bind resolves each child by ID in declaration order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package nl.ns.spaghetti.databinding;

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
import nl.ns.spaghetti.R;

public final class CardFavoritesStopsBinding implements ViewBinding {
  /**
   * Either the parent passed to inflate or the view passed to bind; never a view created by this
   * class.
   */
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
    // Annotations do not stop a null at runtime, so this check fails fast with the message parent
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches when parent is non-null, which it always is at this point,
    // so the views become children of parent and bind searches parent.
    inflater.inflate(R.layout.card_favorites_stops, parent);
    return bind(parent);
  }

  @NonNull
  public static CardFavoritesStopsBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups share one exit: id always holds the ID being searched, so the first absent
    // view, for instance departureTimesHolder, is the one reported, and the views after it are
    // never looked up.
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

      // Reached only when every lookup succeeded. rootView is stored uncast, because any parent
      // type may be passed in.
      return new CardFavoritesStopsBinding(rootView, allDepartureTimes, cardMenuBarView,
          departureTimes, departureTimesHolder, messageView, toggleDirection);
    }
    // getResourceName maps the integer ID back to a name such as one ending in id/toggleDirection
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
