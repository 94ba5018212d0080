/*
 * Binds the forgotten_checkout_confirmation_fragment layout to typed fields, so callers reach its
 * views without their own id lookups. Both inflate overloads build the RelativeLayout root and
 * pass it to bind. bind can also run alone on a root that is already inflated. It resolves six
 * required child views by id and throws on the first one it cannot find. The private constructor
 * sets every final field once, so a binding either holds all six views or is never created.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.android.activity.zakelijk.transactions.VergetenCicuHeaderView;
import nl.ns.component.common.legacy.ui.views.loader.LoaderView;
import nl.ns.spaghetti.R;

public final class ForgottenCheckoutConfirmationFragmentBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout, so a layout with any other root type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dalSpits;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final TextView naarStation;

  @NonNull
  public final TextView vanStation;

  @NonNull
  public final MaterialButton verder;

  @NonNull
  public final VergetenCicuHeaderView vergetenCicuHeader;

  private ForgottenCheckoutConfirmationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dalSpits, @NonNull LoaderView loader, @NonNull TextView naarStation,
      @NonNull TextView vanStation, @NonNull MaterialButton verder,
      @NonNull VergetenCicuHeaderView vergetenCicuHeader) {
    this.rootView = rootView;
    this.dalSpits = dalSpits;
    this.loader = loader;
    this.naarStation = naarStation;
    this.vanStation = vanStation;
    this.verder = verder;
    this.vergetenCicuHeader = vergetenCicuHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ForgottenCheckoutConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgottenCheckoutConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here and the root is attached below, so the parent only supplies the root's
    // layout params. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.forgotten_checkout_confirmation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgottenCheckoutConfirmationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and each one sets id first. If loader and verder are both
    // missing, the error names loader.
    missingId: {
      id = R.id.dalSpits;
      TextView dalSpits = ViewBindings.findChildViewById(rootView, id);
      if (dalSpits == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.naarStation;
      TextView naarStation = ViewBindings.findChildViewById(rootView, id);
      if (naarStation == null) {
        break missingId;
      }

      id = R.id.vanStation;
      TextView vanStation = ViewBindings.findChildViewById(rootView, id);
      if (vanStation == null) {
        break missingId;
      }

      id = R.id.verder;
      MaterialButton verder = ViewBindings.findChildViewById(rootView, id);
      if (verder == null) {
        break missingId;
      }

      id = R.id.vergetenCicuHeader;
      VergetenCicuHeaderView vergetenCicuHeader = ViewBindings.findChildViewById(rootView, id);
      if (vergetenCicuHeader == null) {
        break missingId;
      }

      // The cast comes only after every lookup succeeds, so a missing view is reported before a
      // wrong root type.
      return new ForgottenCheckoutConfirmationFragmentBinding((RelativeLayout) rootView, dalSpits,
          loader, naarStation, vanStation, verder, vergetenCicuHeader);
    }
    // getResourceName turns the failed id into its full name, such as package:id/dalSpits, for the
    // message. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
