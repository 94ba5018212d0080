/*
 * Inflates the card_opgeslagen_reizen layout straight into a parent supplied by the caller and
 * binds that parent, so the binding's root is the parent itself rather than a new view. bind then
 * requires a savedTripsRecyclerView below the root and throws with its resource name when that
 * view is absent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class CardOpgeslagenReizenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView savedTripsRecyclerView;

  private CardOpgeslagenReizenBinding(@NonNull View rootView,
      @NonNull RecyclerView savedTripsRecyclerView) {
    this.rootView = rootView;
    this.savedTripsRecyclerView = savedTripsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardOpgeslagenReizenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached variant: the layout's views are added to parent, so a null parent is
    // rejected before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.card_opgeslagen_reizen, parent);
    return bind(parent);
  }

  @NonNull
  public static CardOpgeslagenReizenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.savedTripsRecyclerView;
      RecyclerView savedTripsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (savedTripsRecyclerView == null) {
        break missingId;
      }

      // No cast is needed because rootView is kept as a plain View.
      return new CardOpgeslagenReizenBinding(rootView, savedTripsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
