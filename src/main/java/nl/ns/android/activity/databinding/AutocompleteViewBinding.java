/*
 * Binds the autocomplete input view to its FrameLayout root and three children: a text field, a
 * cancel container and a search icon. Both inflate overloads inflate the layout and delegate to
 * bind, or a caller can bind an existing view directly. bind searches for the children in
 * declaration order and throws a NullPointerException naming the first id it cannot find. No
 * binding exists with a null child.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.ui.components.EditTextBackEvent;

public final class AutocompleteViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The text field's type, EditTextBackEvent, is taken from nl.ns.android.ui.components, and its
   * lookup result is cast to that type.
   */
  @NonNull
  public final EditTextBackEvent autoCompleteText;

  @NonNull
  public final FrameLayout cancelAutoComplete;

  @NonNull
  public final ImageView searchIcon;

  private AutocompleteViewBinding(@NonNull FrameLayout rootView,
      @NonNull EditTextBackEvent autoCompleteText, @NonNull FrameLayout cancelAutoComplete,
      @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.autoCompleteText = autoCompleteText;
    this.cancelAutoComplete = cancelAutoComplete;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout parameters apply, but the view is not attached at this point, so the
    // inflated root is returned.
    View root = inflater.inflate(R.layout.autocomplete_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.autoCompleteText;
      EditTextBackEvent autoCompleteText = (EditTextBackEvent) rootView.findViewById(id);
      if (autoCompleteText == null) {
        break missingId;
      }

      id = R.id.cancelAutoComplete;
      FrameLayout cancelAutoComplete = (FrameLayout) rootView.findViewById(id);
      if (cancelAutoComplete == null) {
        break missingId;
      }

      // Because each lookup sets id first, a layout that has the text field and cancel view but no
      // search icon fails with a message naming searchIcon.
      id = R.id.searchIcon;
      ImageView searchIcon = (ImageView) rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new AutocompleteViewBinding((FrameLayout) rootView, autoCompleteText,
          cancelAutoComplete, searchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
