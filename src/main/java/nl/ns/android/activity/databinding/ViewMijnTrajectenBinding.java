/*
 * Binds the view_mijn_trajecten layout, which holds a RecyclerView and an included view exposed
 * through its own TrajectenEmptyViewBinding. inflate adds the layout into a required parent, and
 * bind then searches that parent. The included view is wrapped before the list is looked up, and
 * any missing required ID ends in a NullPointerException naming it.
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

public final class ViewMijnTrajectenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A nested binding for the included view rather than the view itself; reach its children through
   * this object.
   */
  @NonNull
  public final TrajectenEmptyViewBinding messageView;

  @NonNull
  public final RecyclerView trajecten;

  private ViewMijnTrajectenBinding(@NonNull View rootView,
      @NonNull TrajectenEmptyViewBinding messageView, @NonNull RecyclerView trajecten) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.trajecten = trajecten;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMijnTrajectenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messageView;
      // Looked up as a plain View, because only the nested binding needs its concrete class.
      View messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }
      // Wrapping happens before the trajecten lookup, so any failure inside the nested bind
      // surfaces before trajecten is checked.
      TrajectenEmptyViewBinding binding_messageView = TrajectenEmptyViewBinding.bind(messageView);

      id = R.id.trajecten;
      RecyclerView trajecten = rootView.findViewById(id);
      if (trajecten == null) {
        break missingId;
      }

      return new ViewMijnTrajectenBinding(rootView, binding_messageView, trajecten);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewMijnTrajectenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with message "parent", since the layout is inflated straight into
    // it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_mijn_trajecten, parent);
    // parent serves as root, and its whole subtree is searched for both IDs.
    return ViewMijnTrajectenBinding.bind(parent);
  }
}
