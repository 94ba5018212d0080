/*
 * Binds the five views of the register_journey_widget layout, among them an NsButton and a
 * CardMenuBarView. inflate places the layout's views into the parent and binds that parent, so the
 * parent is the root. bind requires each id to resolve and otherwise throws, naming the first
 * missing one.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.android.activity.reisplanner.commonv5.cards.CardMenuBarView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class RegisterJourneyWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NsButton alertButton;

  @NonNull
  public final CardMenuBarView cardMenuBarView;

  @NonNull
  public final TextViewExtended header;

  @NonNull
  public final Space space;

  @NonNull
  public final TextViewExtended text;

  private RegisterJourneyWidgetBinding(@NonNull View rootView, @NonNull NsButton alertButton,
      @NonNull CardMenuBarView cardMenuBarView, @NonNull TextViewExtended header,
      @NonNull Space space, @NonNull TextViewExtended text) {
    this.rootView = rootView;
    this.alertButton = alertButton;
    this.cardMenuBarView = cardMenuBarView;
    this.header = header;
    this.space = space;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterJourneyWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" so a null parent never reaches the inflater.
    Objects.requireNonNull(parent, "parent");
    // No root view is kept from this call; bind searches parent as a whole, so ids already present
    // in parent are found too.
    inflater.inflate(R.layout.register_journey_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static RegisterJourneyWidgetBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing; id then names that view.
    int id;
    missingId: {
      // Lookups follow the listed order, alertButton first; with cardMenuBarView and text both
      // absent, the exception names cardMenuBarView.
      id = R.id.alertButton;
      NsButton alertButton = rootView.findViewById(id);
      if (alertButton == null) {
        break missingId;
      }

      id = R.id.cardMenuBarView;
      CardMenuBarView cardMenuBarView = rootView.findViewById(id);
      if (cardMenuBarView == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewExtended header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // The Space is required like the others, so a layout without it fails here even though it
      // draws nothing.
      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewExtended text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new RegisterJourneyWidgetBinding(rootView, alertButton, cardMenuBarView, header, space,
          text);
    }
    // Reached only by a break, with id still holding the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
