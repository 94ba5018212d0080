/*
 * Binds a layout holding an NsButton and a LinearLayout container, using the caller's parent as
 * the root. inflate adds the layout's contents straight into the given parent and then binds
 * against that parent, so getRoot returns the parent itself. bind throws, naming the resource of
 * the first child it cannot find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;

public final class ReisplannerCardsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NsButton addCard;

  @NonNull
  public final LinearLayout dynamicCards;

  private ReisplannerCardsBinding(@NonNull View rootView, @NonNull NsButton addCard,
      @NonNull LinearLayout dynamicCards) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.dynamicCards = dynamicCards;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReisplannerCardsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException whose message is "parent", before any
    // inflation happens, because the layout can only be added to an existing group.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.reisplanner_cards, parent);
    // The lookups start from the parent, so they search everything already inside it, not only the
    // views just added.
    return bind(parent);
  }

  @NonNull
  public static ReisplannerCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addCard;
      NsButton addCard = rootView.findViewById(id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.dynamicCards;
      LinearLayout dynamicCards = rootView.findViewById(id);
      if (dynamicCards == null) {
        break missingId;
      }

      return new ReisplannerCardsBinding(rootView, addCard, dynamicCards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
