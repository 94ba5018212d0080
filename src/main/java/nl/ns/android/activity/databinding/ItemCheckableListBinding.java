/*
 * Binds the item_checkable_list layout, a ConstraintLayout root plus two text views and two image
 * views, which bind looks up once and keeps as non-null final fields. The inflate overloads create
 * the layout and delegate to bind, which throws if any of the four children is missing.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class ItemCheckableListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemTextView;

  /**
   * bind requires both indicator images; this class sets no visibility on either, so choosing
   * which one shows is left to callers.
   */
  @NonNull
  public final ImageView radioButtonSelected;

  @NonNull
  public final ImageView radioButtonUnselected;

  @NonNull
  public final TextView subTitleTextView;

  private ItemCheckableListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemTextView, @NonNull ImageView radioButtonSelected,
      @NonNull ImageView radioButtonUnselected, @NonNull TextView subTitleTextView) {
    this.rootView = rootView;
    this.itemTextView = itemTextView;
    this.radioButtonSelected = radioButtonSelected;
    this.radioButtonUnselected = radioButtonUnselected;
    this.subTitleTextView = subTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckableListBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params; callers that have the parent can use the
    // three-argument form so the root's layout attributes are resolved against it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_checkable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckableListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first missing child ends the block: if radioButtonSelected is absent, id holds
    // R.id.radioButtonSelected and the last two lookups are skipped.
    missingId: {
      id = R.id.itemTextView;
      TextView itemTextView = rootView.findViewById(id);
      if (itemTextView == null) {
        break missingId;
      }

      id = R.id.radioButtonSelected;
      ImageView radioButtonSelected = rootView.findViewById(id);
      if (radioButtonSelected == null) {
        break missingId;
      }

      id = R.id.radioButtonUnselected;
      ImageView radioButtonUnselected = rootView.findViewById(id);
      if (radioButtonUnselected == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = rootView.findViewById(id);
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
