/*
 * Binds the bank-selection layout, a ConstraintLayout root holding a RecyclerView and a
 * ProgressBar, to typed fields. inflate builds R.layout.fragment_select_bank and delegates to
 * bind. bind resolves both children by id and throws if one is absent, so a returned binding
 * always has both fields set.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class FragmentSelectBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView banksRecyclerview;

  @NonNull
  public final ProgressBar loadingIndicator;

  private FragmentSelectBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView banksRecyclerview, @NonNull ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.banksRecyclerview = banksRecyclerview;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root instead of parent. parent is used
    // only for layout parameters, and when attachToParent is true it must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_select_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectBankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // If banksRecyclerview is missing, loadingIndicator is never looked up and the message names
      // R.id.banksRecyclerview.
      id = R.id.banksRecyclerview;
      RecyclerView banksRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (banksRecyclerview == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      return new FragmentSelectBankBinding((ConstraintLayout) rootView, banksRecyclerview,
          loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
