/*
 * Gives typed, non-null access to the views of the samenreiskorting_bottom_sheet layout: a title,
 * three term texts each paired with a check image, and cancel and confirm texts. A caller either
 * calls inflate, which places the layout's content inside a given parent and then binds against
 * that parent, or calls bind on a view tree that already holds these ids. bind searches for each
 * required id in a fixed order and throws at the first one it cannot find. A returned binding
 * therefore has every field set.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class SamenreiskortingBottomSheetBinding implements ViewBinding {
  /**
   * The view the ids were searched under. After inflate this is the parent passed in, not a newly
   * created child.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final ImageView check1;

  @NonNull
  public final ImageView check2;

  @NonNull
  public final ImageView check3;

  @NonNull
  public final TextView term1;

  @NonNull
  public final TextView term2;

  @NonNull
  public final TextView term3;

  @NonNull
  public final TextView title;

  private SamenreiskortingBottomSheetBinding(@NonNull View rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonConfirm, @NonNull ImageView check1,
      @NonNull ImageView check2, @NonNull ImageView check3, @NonNull TextView term1,
      @NonNull TextView term2, @NonNull TextView term3, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.term1 = term1;
    this.term2 = term2;
    this.term3 = term3;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SamenreiskortingBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error can name the missing view.
    int id;
    // Labelled block: each lookup stores its id before searching, and a null result breaks
    // straight to the error path below, skipping the constructor. For example, if check2 is
    // absent, id still holds R.id.check2 when control reaches the throw.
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

      id = R.id.check1;
      ImageView check1 = rootView.findViewById(id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      ImageView check2 = rootView.findViewById(id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.check3;
      ImageView check3 = rootView.findViewById(id);
      if (check3 == null) {
        break missingId;
      }

      id = R.id.term1;
      TextView term1 = rootView.findViewById(id);
      if (term1 == null) {
        break missingId;
      }

      id = R.id.term2;
      TextView term2 = rootView.findViewById(id);
      if (term2 == null) {
        break missingId;
      }

      id = R.id.term3;
      TextView term3 = rootView.findViewById(id);
      if (term3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new SamenreiskortingBottomSheetBinding(rootView, buttonCancel, buttonConfirm,
          check1, check2, check3, term1, term2, term3, title);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/check2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SamenreiskortingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the layout is attached directly into it and bind
    // then searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the content to parent. The return
    // value is not needed, and bind searches parent itself, so getRoot returns parent.
    inflater.inflate(R.layout.samenreiskorting_bottom_sheet, parent);
    return bind(parent);
  }
}
