/*
 * Binds a filter sheet rooted in a ScrollView, exposing two RecyclerViews, month and year labels
 * and two MaterialButtons. inflate creates the sheet unattached, optionally adds it to parent, and
 * passes the root to bind. bind resolves the six children in a fixed order and throws on the first
 * missing one, so a returned binding has every field set.
 */
package nl.ns.feature.mijnns.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.feature.mijnns.transactions.R;

public final class ZakelijkTransactieFilterSheetBinding implements ViewBinding {
  /**
   * Typed as ScrollView so callers can use scroll methods without casting; bind enforces this type
   * with a cast.
   */
  private final ScrollView root;

  public final @NonNull RecyclerView kenmerkFilterHolder;

  public final @NonNull TextView month;

  public final @NonNull MaterialButton ok;

  public final @NonNull MaterialButton toonAlles;

  public final @NonNull RecyclerView transactieTypen;

  public final @NonNull TextView year;

  private ZakelijkTransactieFilterSheetBinding(ScrollView root,
      RecyclerView kenmerkFilterHolder, TextView month, MaterialButton ok,
      MaterialButton toonAlles, RecyclerView transactieTypen, TextView year) {
    this.root = root;
    this.kenmerkFilterHolder = kenmerkFilterHolder;
    this.month = month;
    this.ok = ok;
    this.toonAlles = toonAlles;
    this.transactieTypen = transactieTypen;
    this.year = year;
  }

  @Override
  public @NonNull ScrollView getRoot() {
    return root;
  }

  public static @NonNull ZakelijkTransactieFilterSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ZakelijkTransactieFilterSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.zakelijk_transactie_filter_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ZakelijkTransactieFilterSheetBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it is the first id not found, e.g. R.id.ok when
    // kenmerkFilterHolder and month exist but ok does not.
    int id;
    missingId: {
      id = R.id.kenmerkFilterHolder;
      RecyclerView kenmerkFilterHolder = ViewBindings.findChildViewById(rootView, id);
      if (kenmerkFilterHolder == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // The lookup type follows the local variable: a view with this id that is not a
      // MaterialButton throws ClassCastException instead of breaking out.
      id = R.id.ok;
      MaterialButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.toonAlles;
      MaterialButton toonAlles = ViewBindings.findChildViewById(rootView, id);
      if (toonAlles == null) {
        break missingId;
      }

      id = R.id.transactieTypen;
      RecyclerView transactieTypen = ViewBindings.findChildViewById(rootView, id);
      if (transactieTypen == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws unless the layout's root is a
      // ScrollView.
      return new ZakelijkTransactieFilterSheetBinding((ScrollView) rootView, kenmerkFilterHolder,
          month, ok, toonAlles, transactieTypen, year);
    }
    // The numeric id is turned back into its resource name so the message identifies the view as
    // it is named in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
