/*
 * Inflates the card_opgeslagen_reizen layout directly into a caller-supplied parent and exposes
 * its RecyclerView through a handle whose root is that parent. inflate checks the parent for null,
 * attaches the layout's views under it, then calls bind on the parent. bind returns the handle
 * when the opgeslagenReizenRecyclerView id resolves, and throws NullPointerException with that
 * id's resource name when it does not.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;

public final class CardOpgeslagenReizenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView opgeslagenReizenRecyclerView;

  private CardOpgeslagenReizenBinding(@NonNull View rootView,
      @NonNull RecyclerView opgeslagenReizenRecyclerView) {
    this.rootView = rootView;
    this.opgeslagenReizenRecyclerView = opgeslagenReizenRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardOpgeslagenReizenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Because the layout is attached here, the RecyclerView ends up under parent, and bind must
    // search parent to find it.
    inflater.inflate(R.layout.card_opgeslagen_reizen, parent);
    return bind(parent);
  }

  @NonNull
  public static CardOpgeslagenReizenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.opgeslagenReizenRecyclerView;
      RecyclerView opgeslagenReizenRecyclerView = rootView.findViewById(id);
      if (opgeslagenReizenRecyclerView == null) {
        break missingId;
      }

      // No cast is applied to rootView, so the parent's own class does not matter.
      return new CardOpgeslagenReizenBinding(rootView, opgeslagenReizenRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
