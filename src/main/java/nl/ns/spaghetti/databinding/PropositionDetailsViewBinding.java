/*
 * Binds the proposition_details_view layout to four typed views: a RelativeLayout holder, an intro
 * TextView, a PropositionSummaryView and a LinearLayout of sections. inflate adds the layout's
 * views into a required parent and binds against it, so getRoot returns that parent. bind resolves
 * the four children in order and throws, naming the first absent ID, so a constructed binding
 * always holds all four.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.mobiletickets.eticketshop.propositiondetails.PropositionSummaryView;
import nl.ns.spaghetti.R;

public final class PropositionDetailsViewBinding implements ViewBinding {
  /**
   * The root is the parent passed to inflate or the view passed to bind; it is not created by this
   * binding.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final TextView propositionIntro;

  /**
   * This is a custom view type, so the view with this ID must be a PropositionSummaryView or the
   * typed lookup throws ClassCastException.
   */
  @NonNull
  public final PropositionSummaryView propositionSummaryView;

  @NonNull
  public final LinearLayout sections;

  private PropositionDetailsViewBinding(@NonNull View rootView, @NonNull RelativeLayout holder,
      @NonNull TextView propositionIntro,
      @NonNull PropositionSummaryView propositionSummaryView, @NonNull LinearLayout sections) {
    this.rootView = rootView;
    this.holder = holder;
    this.propositionIntro = propositionIntro;
    this.propositionSummaryView = propositionSummaryView;
    this.sections = sections;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PropositionDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent" despite the @NonNull annotation,
    // which is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are inflated straight into parent, so they join its hierarchy with no wrapping
    // root.
    inflater.inflate(R.layout.proposition_details_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PropositionDetailsViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is holder, propositionIntro, propositionSummaryView, then sections. The
    // first miss jumps past the constructor to the error path.
    missingId: {
      id = R.id.holder;
      RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.propositionIntro;
      TextView propositionIntro = ViewBindings.findChildViewById(rootView, id);
      if (propositionIntro == null) {
        break missingId;
      }

      id = R.id.propositionSummaryView;
      PropositionSummaryView propositionSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (propositionSummaryView == null) {
        break missingId;
      }

      id = R.id.sections;
      LinearLayout sections = ViewBindings.findChildViewById(rootView, id);
      if (sections == null) {
        break missingId;
      }

      // rootView is kept exactly as passed, so getRoot gives back the same view that was bound.
      return new PropositionDetailsViewBinding(rootView, holder, propositionIntro,
          propositionSummaryView, sections);
    }
    // For example, if sections is missing, id holds R.id.sections and the message ends with
    // id/sections.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
