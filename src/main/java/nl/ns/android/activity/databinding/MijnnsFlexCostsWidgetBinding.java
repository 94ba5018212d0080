/*
 * Holds a card menu bar and a container frame for a card layout. inflate merges the layout into a
 * required parent and binds that parent, which becomes the root. bind throws, naming the first of
 * the two ids it cannot find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.CardMenuBarView;

public final class MijnnsFlexCostsWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardMenuBarView cardMenuBarView;

  @NonNull
  public final FrameLayout container;

  private MijnnsFlexCostsWidgetBinding(@NonNull View rootView,
      @NonNull CardMenuBarView cardMenuBarView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.cardMenuBarView = cardMenuBarView;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MijnnsFlexCostsWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // If the menu bar is missing, container is never looked up, so the message names
      // card_menu_bar_view even when both are absent.
      id = R.id.card_menu_bar_view;
      CardMenuBarView cardMenuBarView = rootView.findViewById(id);
      if (cardMenuBarView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      return new MijnnsFlexCostsWidgetBinding(rootView, cardMenuBarView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MijnnsFlexCostsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // This attaches the views to parent, and bind then searches all of parent, so another child
    // with id container could be matched.
    inflater.inflate(R.layout.mijnns_flex_costs_widget, parent);
    return bind(parent);
  }
}
