/*
 * Binds the view_opgeslagen_reizen layout to a recycler view and a nested binding for the message
 * view. The layout is inflated straight into a parent that the caller supplies. inflate attaches
 * the layout to the parent and binds that parent as the root. bind finds messageView, wraps it in
 * its own binding, then finds the recycler, throwing with the first missing id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.opgeslagenreizen.OpgeslagenReizenRecyclerView;

public final class ViewOpgeslagenReizenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds a nested binding built from the view with id messageView, rather than the view itself.
   */
  @NonNull
  public final OpgeslagenreizenEmptyViewBinding messageView;

  @NonNull
  public final OpgeslagenReizenRecyclerView opgeslagenReizenRecyclerView;

  private ViewOpgeslagenReizenBinding(@NonNull View rootView,
      @NonNull OpgeslagenreizenEmptyViewBinding messageView,
      @NonNull OpgeslagenReizenRecyclerView opgeslagenReizenRecyclerView) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.opgeslagenReizenRecyclerView = opgeslagenReizenRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpgeslagenReizenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // parent is non-null here, so the inflated views are attached to it and parent becomes the
    // root passed to bind.
    inflater.inflate(R.layout.view_opgeslagen_reizen, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOpgeslagenReizenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.messageView;
      View messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found, so this runs before the
      // recycler is looked up.
      OpgeslagenreizenEmptyViewBinding binding_messageView = OpgeslagenreizenEmptyViewBinding.bind(messageView);

      id = R.id.opgeslagenReizenRecyclerView;
      OpgeslagenReizenRecyclerView opgeslagenReizenRecyclerView = rootView.findViewById(id);
      if (opgeslagenReizenRecyclerView == null) {
        break missingId;
      }

      return new ViewOpgeslagenReizenBinding(rootView, binding_messageView,
          opgeslagenReizenRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
