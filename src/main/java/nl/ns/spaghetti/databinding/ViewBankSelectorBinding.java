/*
 * Binds the view_bank_selector layout: a RelativeLayout bankHolder, an ImageView bankLogo, the
 * TextViews bankName and selectYourBankHint, and a FrameLayout logoHolder. inflate adds the
 * layout's views directly to the required parent and binds that parent. The binding's root is
 * therefore the caller's ViewGroup rather than a view of its own.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class ViewBankSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout bankHolder;

  @NonNull
  public final ImageView bankLogo;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final FrameLayout logoHolder;

  @NonNull
  public final TextView selectYourBankHint;

  private ViewBankSelectorBinding(@NonNull View rootView, @NonNull RelativeLayout bankHolder,
      @NonNull ImageView bankLogo, @NonNull TextView bankName, @NonNull FrameLayout logoHolder,
      @NonNull TextView selectYourBankHint) {
    this.rootView = rootView;
    this.bankHolder = bankHolder;
    this.bankLogo = bankLogo;
    this.bankName = bankName;
    this.logoHolder = logoHolder;
    this.selectYourBankHint = selectYourBankHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBankSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException whose message is parent, since the layout
    // is inflated into that ViewGroup.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_bank_selector, parent);
    // Binding the parent rather than an inflated root makes getRoot return parent.
    return bind(parent);
  }

  @NonNull
  public static ViewBankSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each of the five lookups breaks out on a miss, with id holding the missing view's id. All
    // five must be found for the constructor to run.
    missingId: {
      id = R.id.bankHolder;
      RelativeLayout bankHolder = ViewBindings.findChildViewById(rootView, id);
      if (bankHolder == null) {
        break missingId;
      }

      id = R.id.bankLogo;
      ImageView bankLogo = ViewBindings.findChildViewById(rootView, id);
      if (bankLogo == null) {
        break missingId;
      }

      id = R.id.bankName;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.logoHolder;
      FrameLayout logoHolder = ViewBindings.findChildViewById(rootView, id);
      if (logoHolder == null) {
        break missingId;
      }

      id = R.id.selectYourBankHint;
      TextView selectYourBankHint = ViewBindings.findChildViewById(rootView, id);
      if (selectYourBankHint == null) {
        break missingId;
      }

      // No cast is applied, so any View may serve as the root passed to bind.
      return new ViewBankSelectorBinding(rootView, bankHolder, bankLogo, bankName, logoHolder,
          selectYourBankHint);
    }
    // If, for example, bankName is missing, bankHolder and bankLogo were found first and the
    // exception names bankName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
