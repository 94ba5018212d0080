/*
 * Binds the single plain TextView label of a rounded selector layout. inflate adds the layout's
 * views into the given parent and binds that parent, so the parent becomes the root. bind looks up
 * the label directly and throws a NullPointerException naming its ID if it is absent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;

public final class ViewSimpleSelectorRoundedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  private ViewSimpleSelectorRoundedBinding(@NonNull View rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleSelectorRoundedBinding bind(@NonNull View rootView) {
    // One view only, so the lookup and its failure check are inline, with no labeled block.
    int id = R.id.label;
    TextView label = (TextView) rootView.findViewById(id);
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewSimpleSelectorRoundedBinding(rootView, label);
  }

  @NonNull
  public static ViewSimpleSelectorRoundedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches to parent and returns it, so bind searches parent for the label.
    inflater.inflate(R.layout.view_simple_selector_rounded, parent);
    return bind(parent);
  }
}
