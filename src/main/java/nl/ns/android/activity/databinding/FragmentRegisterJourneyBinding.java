/*
 * Binds the views of the fragment_register_journey layout to typed, non-null fields for code that
 * drives this screen. Either inflate overload inflates the layout and passes the root to bind;
 * bind can also be called on a root inflated elsewhere. bind looks up sixteen child views one
 * after another and constructs the binding only if all are present, otherwise it throws a
 * NullPointerException naming the first missing id. The binding stores references only, so the
 * views it exposes are the ones inside the root returned by getRoot.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.android.generic.view.UnselectableEditText;

public final class FragmentRegisterJourneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final NsButton confirmButton;

  @NonNull
  public final CheckBox confirmationMailCheckBox;

  @NonNull
  public final TextView confirmationMailText;

  /**
   * Typed as plain View, so the lookup accepts whatever view class carries this id in the layout.
   */
  @NonNull
  public final View divider;

  /**
   * A Material Components TextInputLayout, held as the container rather than the text field inside
   * it.
   */
  @NonNull
  public final TextInputLayout editNumberLayout;

  @NonNull
  public final ConstraintLayout errorHolder;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout manualOvHolder;

  /**
   * Typed as the app's UnselectableEditText, so the view with this id must be of that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final UnselectableEditText manualOvInput;

  @NonNull
  public final LinearLayout productList;

  @NonNull
  public final NestedScrollView productScrollView;

  @NonNull
  public final TextView productsTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind is the only caller and passes views already checked for null, so every field
   * here is set and non-null.
   */
  private FragmentRegisterJourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull ImageButton closeButton,
      @NonNull NsButton confirmButton, @NonNull CheckBox confirmationMailCheckBox,
      @NonNull TextView confirmationMailText, @NonNull View divider,
      @NonNull TextInputLayout editNumberLayout, @NonNull ConstraintLayout errorHolder,
      @NonNull TextView errorText, @NonNull ImageView ivIcon, @NonNull LinearLayout manualOvHolder,
      @NonNull UnselectableEditText manualOvInput, @NonNull LinearLayout productList,
      @NonNull NestedScrollView productScrollView, @NonNull TextView productsTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.confirmationMailCheckBox = confirmationMailCheckBox;
    this.confirmationMailText = confirmationMailText;
    this.divider = divider;
    this.editNumberLayout = editNumberLayout;
    this.errorHolder = errorHolder;
    this.errorText = errorText;
    this.ivIcon = ivIcon;
    this.manualOvHolder = manualOvHolder;
    this.manualOvInput = manualOvInput;
    this.productList = productList;
    this.productScrollView = productScrollView;
    this.productsTextView = productsTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout's root; the
    // parent, when given, only supplies layout params, and attaching is handled just below.
    View root = inflater.inflate(R.layout.fragment_register_journey, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing child throws with the root already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterJourneyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      // Checks run in the order the views are listed, so when several views are absent only the
      // earliest one is named; for example, with closeButton and titleTextView both absent, the
      // message names closeButton.
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      NsButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmationMailCheckBox;
      CheckBox confirmationMailCheckBox = rootView.findViewById(id);
      if (confirmationMailCheckBox == null) {
        break missingId;
      }

      id = R.id.confirmationMailText;
      TextView confirmationMailText = rootView.findViewById(id);
      if (confirmationMailText == null) {
        break missingId;
      }

      id = R.id.divider;
      // findViewById searches the root and its descendants, so any view with this id anywhere
      // under the root satisfies the lookup.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editNumberLayout;
      TextInputLayout editNumberLayout = rootView.findViewById(id);
      if (editNumberLayout == null) {
        break missingId;
      }

      id = R.id.errorHolder;
      ConstraintLayout errorHolder = rootView.findViewById(id);
      if (errorHolder == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.manualOvHolder;
      LinearLayout manualOvHolder = rootView.findViewById(id);
      if (manualOvHolder == null) {
        break missingId;
      }

      id = R.id.manualOvInput;
      UnselectableEditText manualOvInput = rootView.findViewById(id);
      if (manualOvInput == null) {
        break missingId;
      }

      id = R.id.productList;
      LinearLayout productList = rootView.findViewById(id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.productScrollView;
      NestedScrollView productScrollView = rootView.findViewById(id);
      if (productScrollView == null) {
        break missingId;
      }

      id = R.id.productsTextView;
      TextView productsTextView = rootView.findViewById(id);
      if (productsTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast requires the root to be a
      // ConstraintLayout, and any other type throws ClassCastException here.
      return new FragmentRegisterJourneyBinding((ConstraintLayout) rootView, cancelButton,
          closeButton, confirmButton, confirmationMailCheckBox, confirmationMailText, divider,
          editNumberLayout, errorHolder, errorText, ivIcon, manualOvHolder, manualOvInput,
          productList, productScrollView, productsTextView, titleTextView);
    }
    // Only a break gets here, and id then holds the id of the lookup that returned null;
    // getResourceName gives a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
