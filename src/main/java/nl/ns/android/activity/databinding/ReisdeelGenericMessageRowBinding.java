/*
 * Binds the three views of the reisdeel_generic_message_row layout: a label, an info holder and a
 * ruler. inflate attaches the layout to the given parent and binds that parent, while bind
 * searches any root and throws if one view is absent. A binding therefore exists only when all
 * three views were found.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ReisdeelGenericMessageRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended genericMessageLabel;

  @NonNull
  public final RelativeLayout infoHolder;

  @NonNull
  public final View ruler;

  /**
   * Only bind calls this, after all three lookups succeeded.
   */
  private ReisdeelGenericMessageRowBinding(@NonNull View rootView,
      @NonNull TextViewExtended genericMessageLabel, @NonNull RelativeLayout infoHolder,
      @NonNull View ruler) {
    this.rootView = rootView;
    this.genericMessageLabel = genericMessageLabel;
    this.infoHolder = infoHolder;
    this.ruler = ruler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReisdeelGenericMessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent becomes the root searched by bind, so a null parent is rejected here before
    // inflating.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.reisdeel_generic_message_row, parent);
    // Binds the parent, not the inflater's return value, because the layout's views now live under
    // parent.
    return bind(parent);
  }

  @NonNull
  public static ReisdeelGenericMessageRowBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its id.
    int id;
    // Control leaves this block only by break on the first missing view, and id then still names
    // that view.
    missingId: {
      id = R.id.genericMessageLabel;
      TextViewExtended genericMessageLabel = rootView.findViewById(id);
      if (genericMessageLabel == null) {
        break missingId;
      }

      id = R.id.infoHolder;
      RelativeLayout infoHolder = rootView.findViewById(id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.ruler;
      // ruler is typed as plain View, so any view type with this id passes. The other two lookups
      // cast and fail with ClassCastException on a wrong type.
      View ruler = rootView.findViewById(id);
      if (ruler == null) {
        break missingId;
      }

      return new ReisdeelGenericMessageRowBinding(rootView, genericMessageLabel, infoHolder, ruler);
    }
    // Runs only after a break and builds the error text from the resource name of the last id
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
