/*
 * Exposes a header layout's date text, its dateHolder container and the main_product text as typed
 * fields over a RelativeLayout root. The one-argument inflate delegates to the three-argument one.
 * That overload inflates detached, optionally adds the root to parent and then calls bind. bind
 * finds each child by id in order and casts the root.
 */
package nl.ns.spaghetti.databinding;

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

import nl.ns.spaghetti.R;

public final class ZakelijkVergetenCicuHeaderBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot returns it without a cast at call sites; the cast in bind
   * enforces this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateHolder;

  @NonNull
  public final TextView mainProduct;

  private ZakelijkVergetenCicuHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout dateHolder, @NonNull TextView mainProduct) {
    this.rootView = rootView;
    this.date = date;
    this.dateHolder = dateHolder;
    this.mainProduct = mainProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZakelijkVergetenCicuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a parent, and because attachToParent
    // is false, parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZakelijkVergetenCicuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zakelijk_vergeten_cicu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZakelijkVergetenCicuHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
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

      // The id is main_product while the field is mainProduct; a missing view is reported under
      // the layout's spelling.
      id = R.id.main_product;
      TextView mainProduct = ViewBindings.findChildViewById(rootView, id);
      if (mainProduct == null) {
        break missingId;
      }

      return new ZakelijkVergetenCicuHeaderBinding((RelativeLayout) rootView, date, dateHolder,
          mainProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
