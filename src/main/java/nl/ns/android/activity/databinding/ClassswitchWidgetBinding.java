/*
 * Gives typed, non-null access to the five views of the classswitch_widget layout, which is
 * inflated straight into a caller-supplied parent instead of returning a root of its own. inflate
 * adds the layout's views as children of that parent and then calls bind on the same parent, so
 * the parent becomes the binding's root. bind looks up each view by id below the root and either
 * builds the binding with all of them or throws, so a constructed instance never holds a missing
 * view.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.CardMenuBarView;

public final class ClassswitchWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardMenuBarView cardMenuBarView;

  @NonNull
  public final TextView classSwitchButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView title;

  private ClassswitchWidgetBinding(@NonNull View rootView,
      @NonNull CardMenuBarView cardMenuBarView, @NonNull TextView classSwitchButton,
      @NonNull TextView infoText, @NonNull ProgressBar loadingIndicator, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardMenuBarView = cardMenuBarView;
    this.classSwitchButton = classSwitchButton;
    this.infoText = infoText;
    this.loadingIndicator = loadingIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For a binding made by inflate, this is the parent that was passed in, which also keeps any
    // children it already had.
    return rootView;
  }

  @NonNull
  public static ClassswitchWidgetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.card_menu_bar_view;
      // The generic lookup casts to the declared type at this assignment, so a view with this id
      // but another type fails with ClassCastException rather than returning null.
      CardMenuBarView cardMenuBarView = rootView.findViewById(id);
      if (cardMenuBarView == null) {
        break missingId;
      }

      id = R.id.class_switch_button;
      TextView classSwitchButton = rootView.findViewById(id);
      if (classSwitchButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ClassswitchWidgetBinding(rootView, cardMenuBarView, classSwitchButton, infoText,
          loadingIndicator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ClassswitchWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is parent, because this
    // variant always attaches to the parent and binds on it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.classswitch_widget, parent);
    return bind(parent);
  }
}
