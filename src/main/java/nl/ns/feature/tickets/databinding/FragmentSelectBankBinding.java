/*
 * Builds the bank-selection screen from the fragment_select_bank layout and exposes its bank
 * RecyclerView and loading ProgressBar as fields. Both inflate overloads funnel into bind, which
 * looks each view up by id and fails fast when one is absent. The root of the layout must be a
 * FrameLayout, because bind casts to it.
 */
package nl.ns.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.tickets.R;

public final class FragmentSelectBankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView banksRecyclerview;

  @NonNull
  public final ProgressBar loadingIndicator;

  private FragmentSelectBankBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView banksRecyclerview, @NonNull ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.banksRecyclerview = banksRecyclerview;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so the parent only supplies layout
   * parameters. It is added to the parent by hand afterwards. Passing attachToParent true with a
   * null parent fails on parent.addView.
   */
  @NonNull
  public static FragmentSelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectBankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so on a break the id still names the view that
    // was not found. The first missing id in field order is the one reported.
    missingId: {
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

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new FragmentSelectBankBinding((FrameLayout) rootView, banksRecyclerview,
          loadingIndicator);
    }
    // Turns the numeric id into its resource name so the NullPointerException message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
