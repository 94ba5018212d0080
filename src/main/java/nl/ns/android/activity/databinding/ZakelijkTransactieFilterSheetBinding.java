/*
 * Gives typed access to the six child views of the zakelijk_transactie_filter_sheet layout under a
 * LinearLayout root: two RecyclerViews, two TextViewExtended views, a TextView and a Button.
 * Either inflate overload builds the tree and passes it to bind, which looks the ids up in a fixed
 * order. bind builds the object only once all six are present; otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ZakelijkTransactieFilterSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView kenmerkFilterHolder;

  @NonNull
  public final TextViewExtended month;

  /**
   * ok is declared as a TextView and toonAlles below as a Button. bind assigns each lookup to
   * these types, so a view of an unrelated type under either id fails there with
   * ClassCastException.
   */
  @NonNull
  public final TextView ok;

  @NonNull
  public final Button toonAlles;

  @NonNull
  public final RecyclerView transactieTypen;

  @NonNull
  public final TextViewExtended year;

  private ZakelijkTransactieFilterSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView kenmerkFilterHolder, @NonNull TextViewExtended month,
      @NonNull TextView ok, @NonNull Button toonAlles, @NonNull RecyclerView transactieTypen,
      @NonNull TextViewExtended year) {
    this.rootView = rootView;
    this.kenmerkFilterHolder = kenmerkFilterHolder;
    this.month = month;
    this.ok = ok;
    this.toonAlles = toonAlles;
    this.transactieTypen = transactieTypen;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZakelijkTransactieFilterSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZakelijkTransactieFilterSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout's own root; a parent, if
    // passed, only shapes its layout parameters before addView attaches it.
    View root = inflater.inflate(R.layout.zakelijk_transactie_filter_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZakelijkTransactieFilterSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Lookups follow field order, so with month and year both missing the error names month.
    missingId: {
      id = R.id.kenmerkFilterHolder;
      RecyclerView kenmerkFilterHolder = rootView.findViewById(id);
      if (kenmerkFilterHolder == null) {
        break missingId;
      }

      id = R.id.month;
      TextViewExtended month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.toonAlles;
      Button toonAlles = rootView.findViewById(id);
      if (toonAlles == null) {
        break missingId;
      }

      id = R.id.transactieTypen;
      RecyclerView transactieTypen = rootView.findViewById(id);
      if (transactieTypen == null) {
        break missingId;
      }

      id = R.id.year;
      TextViewExtended year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, after all six
      // children were already found.
      return new ZakelijkTransactieFilterSheetBinding((LinearLayout) rootView, kenmerkFilterHolder,
          month, ok, toonAlles, transactieTypen, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
