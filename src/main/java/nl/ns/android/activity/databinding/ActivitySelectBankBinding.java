/*
 * Binds the activity_select_bank layout, whose root is a LinearLayout, to its bank list, loader
 * and toolbar views. Inflating always ends in bind, which checks the three ids in order. It builds
 * the binding only when all three are present; otherwise it throws a NullPointerException naming
 * the first id it could not find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.banks.BankSelectorList;
import nl.ns.android.commonandroid.loader.TopBarLoader;

@SuppressWarnings("unused")
public final class ActivitySelectBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BankSelectorList banks;

  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySelectBankBinding(@NonNull LinearLayout rootView, @NonNull BankSelectorList banks,
      @NonNull TopBarLoader loader, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.banks = banks;
    this.loader = loader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent. A
    // true attachToParent then relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.activity_select_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.banks;
      BankSelectorList banks = rootView.findViewById(id);
      if (banks == null) {
        break missingId;
      }

      id = R.id.loader;
      TopBarLoader loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after banks, loader and toolbar were all found; the root must be a
      // LinearLayout or the cast throws.
      return new ActivitySelectBankBinding((LinearLayout) rootView, banks, loader, toolbar);
    }
    // If banks is missing, the search stops there, so the message names banks even when loader and
    // toolbar are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
