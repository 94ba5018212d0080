/*
 * Binds the register-journey widget's alert button, card menu bar, header, spacer and text after
 * inflating the layout into a given parent, which the binding keeps as its root. bind looks up the
 * five ids in order and throws, naming the first id it cannot find.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.NsButton;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.component.widgets.mijnns.legacy.common.CardMenuBarView;
import nl.ns.spaghetti.R;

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
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.register_journey_widget, parent);
    // bind searches below parent, so views with these ids already present in parent before this
    // call can be bound instead of the new ones.
    return bind(parent);
  }

  @NonNull
  public static RegisterJourneyWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alertButton;
      NsButton alertButton = (NsButton) ViewBindings.findChildViewById(rootView, id);
      if (alertButton == null) {
        break missingId;
      }

      id = R.id.cardMenuBarView;
      CardMenuBarView cardMenuBarView = (CardMenuBarView) ViewBindings.findChildViewById(rootView, id);
      if (cardMenuBarView == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewExtended header = (TextViewExtended) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.space;
      // Space draws nothing but is still required; its absence fails the bind like any other view.
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewExtended text = (TextViewExtended) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The constructor is private, so this is the only path that creates a binding, and it runs
      // only after all five lookups succeed.
      return new RegisterJourneyWidgetBinding(rootView, alertButton, cardMenuBarView, header, space,
          text);
    }
    // If alertButton is missing, id is R.id.alertButton and the other four lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
