/*
 * Binds a header layout rooted in a RelativeLayout, with a date TextView, a LinearLayout date
 * holder and a main product TextView. inflate builds the root unattached, optionally adds it to
 * parent, then bind finds the three children by id. bind checks them in order and throws at the
 * first missing one, naming it, rather than returning a binding with null fields.
 */
package nl.ns.feature.mijnns.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.mijnns.transactions.R;

public final class ZakelijkVergetenCicuHeaderBinding implements ViewBinding {
  private final RelativeLayout root;

  public final @NonNull TextView date;

  public final @NonNull LinearLayout dateHolder;

  public final @NonNull TextView mainProduct;

  private ZakelijkVergetenCicuHeaderBinding(RelativeLayout root, TextView date,
      LinearLayout dateHolder, TextView mainProduct) {
    this.root = root;
    this.date = date;
    this.dateHolder = dateHolder;
    this.mainProduct = mainProduct;
  }

  @Override
  public @NonNull RelativeLayout getRoot() {
    return root;
  }

  public static @NonNull ZakelijkVergetenCicuHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ZakelijkVergetenCicuHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets parent's layout params without being attached; addView below does the
    // attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.zakelijk_vergeten_cicu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ZakelijkVergetenCicuHeaderBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception reports the right view; if date is present but
    // dateHolder is not, the message names dateHolder.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateHolder;
      LinearLayout dateHolder = ViewBindings.findChildViewById(rootView, id);
      if (dateHolder == null) {
        break missingId;
      }

      // The layout's id is main_product while the field is mainProduct.
      id = R.id.main_product;
      TextView mainProduct = ViewBindings.findChildViewById(rootView, id);
      if (mainProduct == null) {
        break missingId;
      }

      // Reached only when all three children were found; the cast throws ClassCastException unless
      // the root is a RelativeLayout.
      return new ZakelijkVergetenCicuHeaderBinding((RelativeLayout) rootView, date, dateHolder,
          mainProduct);
    }
    // The id is resolved to its resource name so the failure shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
