/*
 * Binds the four views of the reisdeel_verstoring_row layout: an arrow icon, an info holder, a
 * ruler and a text for the verstoring info. inflate attaches the layout to the caller's parent and
 * binds that parent, so getRoot returns the parent. bind checks the views one by one and throws,
 * naming the first id it cannot find, so no field of a returned binding is null.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ReisdeelVerstoringRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ArrowView iconArrow;

  @NonNull
  public final RelativeLayout infoHolder;

  @NonNull
  public final View ruler;

  @NonNull
  public final TextViewExtended verstoringInfo;

  /**
   * Reachable only through bind, which passes views it has already found and checked.
   */
  private ReisdeelVerstoringRowBinding(@NonNull View rootView, @NonNull ArrowView iconArrow,
      @NonNull RelativeLayout infoHolder, @NonNull View ruler,
      @NonNull TextViewExtended verstoringInfo) {
    this.rootView = rootView;
    this.iconArrow = iconArrow;
    this.infoHolder = infoHolder;
    this.ruler = ruler;
    this.verstoringInfo = verstoringInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReisdeelVerstoringRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it becomes the searched root. A null parent fails here with a
    // message naming parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.reisdeel_verstoring_row, parent);
    // The views were attached to parent by the previous line, so searching parent finds them.
    return bind(parent);
  }

  @NonNull
  public static ReisdeelVerstoringRowBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its id.
    int id;
    // The block ends normally only with a return. Any break carries the missing view's id in id to
    // the code after the block.
    missingId: {
      id = R.id.iconArrow;
      // A view with this id that is not an ArrowView causes a ClassCastException here, not the
      // missing-view exception.
      ArrowView iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.infoHolder;
      RelativeLayout infoHolder = rootView.findViewById(id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.ruler;
      View ruler = rootView.findViewById(id);
      if (ruler == null) {
        break missingId;
      }

      id = R.id.verstoringInfo;
      TextViewExtended verstoringInfo = rootView.findViewById(id);
      if (verstoringInfo == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. iconArrow is first, then the
      // holder, the ruler and the text.
      return new ReisdeelVerstoringRowBinding(rootView, iconArrow, infoHolder, ruler, verstoringInfo);
    }
    // Runs only after a break. getResourceName gives the readable name of the last id tried, which
    // is the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
