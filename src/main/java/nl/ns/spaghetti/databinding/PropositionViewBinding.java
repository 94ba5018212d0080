/*
 * Holds typed references to the views of the proposition_view layout so callers can reach them
 * without repeated lookups. inflate adds the layout's views straight into a caller-supplied parent
 * and passes that parent to bind. bind looks up nine child views by ID in a fixed order and builds
 * the instance only if every one is found. Otherwise it throws, naming the first missing ID.
 * getRoot returns whatever view bind was given, which after inflate is the parent itself.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.spaghetti.R;

public final class PropositionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout buyInfoConstraintLayout;

  @NonNull
  public final MaterialButton buyTicket;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  private PropositionViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout buyInfoConstraintLayout, @NonNull MaterialButton buyTicket,
      @NonNull TextView explanation, @NonNull TextView header, @NonNull ImageView icon,
      @NonNull TextView price, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.buyInfoConstraintLayout = buyInfoConstraintLayout;
    this.buyTicket = buyTicket;
    this.explanation = explanation;
    this.header = header;
    this.icon = icon;
    this.price = price;
    this.subTitle = subTitle;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PropositionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check throws a named exception
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the inflater attaches the new views to parent directly. The return
    // value is unused because every lookup below searches parent.
    inflater.inflate(R.layout.proposition_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PropositionViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is set before each search, so when a lookup returns null the break leaves id naming
    // exactly that view. Example: if buyInfoConstraintLayout, buyTicket and explanation are found
    // but header is not, the block exits with id equal to R.id.header. price, subTitle, title and
    // titleLayout are then never searched.
    missingId: {
      id = R.id.buyInfoConstraintLayout;
      // findChildViewById returns a type inferred from the variable it is assigned to. A view
      // carrying this ID but of another class therefore fails with ClassCastException here rather
      // than reaching the break.
      ConstraintLayout buyInfoConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyInfoConstraintLayout == null) {
        break missingId;
      }

      id = R.id.buyTicket;
      MaterialButton buyTicket = ViewBindings.findChildViewById(rootView, id);
      if (buyTicket == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new PropositionViewBinding(rootView, buyInfoConstraintLayout, buyTicket, explanation,
          header, icon, price, subTitle, title, titleLayout);
    }
    // Converts the numeric ID into its package:type/entry resource name, so the message names the
    // missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
