/*
 * Binds the samenreiskorting_cancel_bottom_sheet layout's cancel and confirm texts, title and
 * yousure text into final fields. inflate adds the layout's content to a parent and binds that
 * parent, while bind works on any existing tree that contains the four ids. A missing id aborts
 * binding with an exception naming that id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class SamenreiskortingCancelBottomSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yousure;

  private SamenreiskortingCancelBottomSheetBinding(@NonNull View rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonConfirm, @NonNull TextView title,
      @NonNull TextView yousure) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.title = title;
    this.yousure = yousure;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SamenreiskortingCancelBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error can name the missing view.
    int id;
    // The ids are checked in order, and the first absent one wins. If both title and yousure are
    // missing, only title is reported, because the block is left before yousure is searched.
    missingId: {
      id = R.id.button_cancel;
      TextView buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      TextView buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yousure;
      TextView yousure = rootView.findViewById(id);
      if (yousure == null) {
        break missingId;
      }

      return new SamenreiskortingCancelBottomSheetBinding(rootView, buttonCancel,
          buttonConfirm, title, yousure);
    }
    // Reached only through a break, so id names exactly the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SamenreiskortingCancelBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content goes into parent rather than into a new root, so the binding's root is the
    // caller's parent view.
    inflater.inflate(R.layout.samenreiskorting_cancel_bottom_sheet, parent);
    return bind(parent);
  }
}
