/*
 * Binds a price row layout with three text views to typed fields, so callers reach each view
 * without repeating lookups. Both inflate overloads end in bind, which can also be called directly
 * on a root that is already inflated. bind resolves the children by id in a fixed order and throws
 * on the first one it cannot find. The root has to be a LinearLayout, because bind casts it to
 * that type before storing it.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class OvPrijsDetailRowPrijsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended klasse;

  @NonNull
  public final TextViewExtended kortingPrijs;

  @NonNull
  public final TextViewExtended volTariefPrijs;

  private OvPrijsDetailRowPrijsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewExtended klasse, @NonNull TextViewExtended kortingPrijs,
      @NonNull TextViewExtended volTariefPrijs) {
    this.rootView = rootView;
    this.klasse = klasse;
    this.kortingPrijs = kortingPrijs;
    this.volTariefPrijs = volTariefPrijs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OvPrijsDetailRowPrijsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and never attaches, so the root keeps no layout params from a container
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OvPrijsDetailRowPrijsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the row itself, so bind gets
    // the row rather than the parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.ov_prijs_detail_row_prijs, parent, false);
    // Attaching needs a non-null parent, and the one-argument overload always passes null together
    // with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OvPrijsDetailRowPrijsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.klasse;
      TextViewExtended klasse = rootView.findViewById(id);
      if (klasse == null) {
        break missingId;
      }

      id = R.id.kortingPrijs;
      TextViewExtended kortingPrijs = rootView.findViewById(id);
      if (kortingPrijs == null) {
        break missingId;
      }

      id = R.id.volTariefPrijs;
      TextViewExtended volTariefPrijs = rootView.findViewById(id);
      if (volTariefPrijs == null) {
        break missingId;
      }

      // If bind is handed a root that is not a LinearLayout, this cast throws ClassCastException.
      return new OvPrijsDetailRowPrijsBinding((LinearLayout) rootView, klasse, kortingPrijs,
          volTariefPrijs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
