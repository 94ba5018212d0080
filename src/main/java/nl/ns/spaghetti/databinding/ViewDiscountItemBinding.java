/*
 * Binds one discount option under a LinearLayout root. It holds an outer container, two radio
 * images (unselected and selected), title, description, price per adult, a terms row with its
 * title, and a chevron. inflate produces the item and hands its root to bind. bind resolves the
 * nine views in field order and either returns a fully populated binding or throws, naming the
 * first view it could not find. The binding holds references only and changes no view state, so
 * which radio image shows is up to its caller.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class ViewDiscountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * discountContainer and terms are LinearLayouts nested below the root and are distinct from it,
   * because the lookup never matches the root itself.
   */
  @NonNull
  public final LinearLayout discountContainer;

  @NonNull
  public final ImageView radioButtonUnselected;

  @NonNull
  public final ImageView radioButtonSelected;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView pricePerAdult;

  @NonNull
  public final LinearLayout terms;

  @NonNull
  public final TextView termsTitle;

  @NonNull
  public final ImageView chevron;

  private ViewDiscountItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout discountContainer,
      @NonNull ImageView radioButtonUnselected,
      @NonNull ImageView radioButtonSelected,
      @NonNull TextView title,
      @NonNull TextView description,
      @NonNull TextView pricePerAdult,
      @NonNull LinearLayout terms,
      @NonNull TextView termsTitle,
      @NonNull ImageView chevron) {
    this.rootView = rootView;
    this.discountContainer = discountContainer;
    this.radioButtonUnselected = radioButtonUnselected;
    this.radioButtonSelected = radioButtonSelected;
    this.title = title;
    this.description = description;
    this.pricePerAdult = pricePerAdult;
    this.terms = terms;
    this.termsTitle = termsTitle;
    this.chevron = chevron;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no LayoutParams until the item is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching happens next and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_discount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id always holds the id being sought, so the exception after
    // the block names only the first missing view. For example, a layout lacking both terms and
    // chevron reports terms.
    missingId: {
      id = R.id.discountContainer;
      LinearLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.radioButtonUnselected;
      ImageView radioButtonUnselected = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonUnselected == null) {
        break missingId;
      }

      id = R.id.radioButtonSelected;
      ImageView radioButtonSelected = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSelected == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.pricePerAdult;
      TextView pricePerAdult = ViewBindings.findChildViewById(rootView, id);
      if (pricePerAdult == null) {
        break missingId;
      }

      id = R.id.terms;
      LinearLayout terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.termsTitle;
      TextView termsTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsTitle == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root throws ClassCastException.
      return new ViewDiscountItemBinding((LinearLayout) rootView, discountContainer, radioButtonUnselected, radioButtonSelected, title, description, pricePerAdult, terms, termsTitle, chevron);
    }
    // getResourceName yields the package:type/name form, so the message identifies the view by its
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
