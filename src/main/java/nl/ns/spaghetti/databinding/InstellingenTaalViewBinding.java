/*
 * Binds the layout R.layout.instellingen_taal_view, a LinearLayout root with a Spinner and a
 * TextView, to typed fields. inflate builds the tree and delegates to bind, which finds spinner
 * and then title by id. The binding is created only when both are found; otherwise a
 * NullPointerException names the first missing id.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class InstellingenTaalViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView title;

  private InstellingenTaalViewBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinner,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstellingenTaalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container turns the root's layout attributes into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstellingenTaalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.instellingen_taal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstellingenTaalViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // spinner is looked up before title, so when both are missing the error names R.id.spinner.
      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new InstellingenTaalViewBinding((LinearLayout) rootView, spinner, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
