/*
 * Pairs a nested binding for an empty-state message with a saved-trips recycler view, both found
 * below a given root. inflate places the layout into a parent and binds that parent. bind wraps
 * the child found under messageView in its own binding before looking up the recycler view.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.mytrips.savedtrips.OpgeslagenReizenRecyclerView;
import nl.ns.spaghetti.R;

public final class ViewOpgeslagenReizenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * This field holds a binding object, not a view; the message view itself is reached through that
   * binding.
   */
  @NonNull
  public final OpgeslagenreizenEmptyViewBinding messageView;

  @NonNull
  public final OpgeslagenReizenRecyclerView savedTripsRecyclerView;

  private ViewOpgeslagenReizenBinding(@NonNull View rootView,
      @NonNull OpgeslagenreizenEmptyViewBinding messageView,
      @NonNull OpgeslagenReizenRecyclerView savedTripsRecyclerView) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.savedTripsRecyclerView = savedTripsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpgeslagenReizenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.messageView;
      View messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }
      // The nested binding is built from the found child only after it proved non-null. It is
      // built before savedTripsRecyclerView is looked up.
      OpgeslagenreizenEmptyViewBinding binding_messageView = OpgeslagenreizenEmptyViewBinding.bind(messageView);

      id = R.id.savedTripsRecyclerView;
      OpgeslagenReizenRecyclerView savedTripsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (savedTripsRecyclerView == null) {
        break missingId;
      }

      return new ViewOpgeslagenReizenBinding(rootView, binding_messageView, savedTripsRecyclerView);
    }
    // If messageView is absent, id is R.id.messageView and the recycler view is never searched
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewOpgeslagenReizenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's contents to parent, so parent serves as the root passed to bind.
    inflater.inflate(R.layout.view_opgeslagen_reizen, parent);
    return ViewOpgeslagenReizenBinding.bind(parent);
  }
}
