/*
 * Gives typed access to the four children of an inflated layout whose root is a ConstraintLayout:
 * two text views and two image views. inflate builds the tree and passes its root to bind. bind
 * finds each child in order and either builds the binding or throws, naming the first missing id.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class ItemCheckableListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView itemTextView;

  /**
   * radioButtonSelected and radioButtonUnselected are two separate ImageView fields. This class
   * never changes their visibility, so showing one state or the other is left to the caller.
   */
  @NonNull
  public final ImageView radioButtonSelected;

  @NonNull
  public final ImageView radioButtonUnselected;

  @NonNull
  public final TextView subTitleTextView;

  private ItemCheckableListBinding(@NonNull ConstraintLayout root, @NonNull TextView itemTextView,
      @NonNull ImageView radioButtonSelected, @NonNull ImageView radioButtonUnselected,
      @NonNull TextView subTitleTextView) {
    this.root = root;
    this.itemTextView = itemTextView;
    this.radioButtonSelected = radioButtonSelected;
    this.radioButtonUnselected = radioButtonUnselected;
    this.subTitleTextView = subTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCheckableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the ConstraintLayout root even when a
    // parent is given. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_checkable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckableListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // A null lookup breaks out of the block with id still set to that view's id. The cast to
    // ConstraintLayout happens only after all four checks pass, so a root of another class fails
    // with ClassCastException there.
    missingId: {
      id = R.id.itemTextView;
      TextView itemTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView == null) {
        break missingId;
      }

      id = R.id.radioButtonSelected;
      ImageView radioButtonSelected = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSelected == null) {
        break missingId;
      }

      id = R.id.radioButtonUnselected;
      ImageView radioButtonUnselected = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonUnselected == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      return new ItemCheckableListBinding((ConstraintLayout) rootView, itemTextView,
          radioButtonSelected, radioButtonUnselected, subTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
