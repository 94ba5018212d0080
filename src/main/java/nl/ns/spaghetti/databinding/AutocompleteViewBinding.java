/*
 * Wraps the views of an autocomplete layout that is inflated straight into a caller-supplied
 * parent, and exposes its text field, cancel button and search icon as typed fields. inflate adds
 * the layout's views to the parent and passes that parent to bind, so the parent also serves as
 * the binding's root.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.ui.components.EditTextBackEvent;
import nl.ns.spaghetti.R;

public final class AutocompleteViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditTextBackEvent autoCompleteText;

  @NonNull
  public final ImageButton cancelAutoComplete;

  @NonNull
  public final ImageView searchIcon;

  private AutocompleteViewBinding(@NonNull View rootView,
      @NonNull EditTextBackEvent autoCompleteText, @NonNull ImageButton cancelAutoComplete,
      @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.autoCompleteText = autoCompleteText;
    this.cancelAutoComplete = cancelAutoComplete;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because the parent is the binding's root here, and without one
    // the views have nowhere to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which lets bind find them
    // beneath it.
    inflater.inflate(R.layout.autocomplete_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AutocompleteViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.autoCompleteText;
      EditTextBackEvent autoCompleteText = (EditTextBackEvent) ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteText == null) {
        break missingId;
      }

      id = R.id.cancelAutoComplete;
      ImageButton cancelAutoComplete = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelAutoComplete == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      return new AutocompleteViewBinding(rootView, autoCompleteText, cancelAutoComplete,
          searchIcon);
    }
    // id still holds the lookup that failed, so a missing cancel button puts the resource name of
    // R.id.cancelAutoComplete into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
