/*
 * Binds the mijnns_edit_name layout: a FrameLayout root with one required TextInputEditText,
 * exposed as nameInput. The inflate overloads create the root and call bind. bind finds the input
 * by id and throws with the resource name if it is absent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import nl.ns.spaghetti.R;

public final class MijnnsEditNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText nameInput;

  private MijnnsEditNameBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText nameInput) {
    this.rootView = rootView;
    this.nameInput = nameInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MijnnsEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MijnnsEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below, and when attachToParent is
    // true it needs a non-null parent.
    View root = inflater.inflate(R.layout.mijnns_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MijnnsEditNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The resource id is name_input while the field is nameInput. Renaming the id in the layout
      // means changing it here too.
      id = R.id.name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this throws a ClassCastException, but only after the
      // input was found.
      return new MijnnsEditNameBinding((FrameLayout) rootView, nameInput);
    }
    // Reached only through the break above, with id still R.id.name_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
