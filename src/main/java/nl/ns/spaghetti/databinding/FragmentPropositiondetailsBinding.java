/*
 * Binds the fragment_propositiondetails layout, rooted in a RelativeLayout, to seven typed child
 * views, among them a toolbar, a header image, a button with its container and a PropositionView.
 * Both inflate overloads inflate the layout and pass its root to bind. bind checks every child id
 * in turn and only then calls the private constructor, so an instance holds non-null views. A
 * layout lacking any of the ids makes bind throw rather than return.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import nl.ns.android.mobiletickets.eticketshop.propositiondetails.PropositionView;
import nl.ns.spaghetti.R;

public final class FragmentPropositiondetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to RelativeLayout, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buyTicket;

  @NonNull
  public final LinearLayout buyTicketContainer;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final PropositionView propositionDetailsView;

  @NonNull
  public final TextView propositionTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so that only bind, after all lookups succeed, can create a binding; the arguments are
   * stored unchanged.
   */
  private FragmentPropositiondetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buyTicket, @NonNull LinearLayout buyTicketContainer,
      @NonNull ImageView headerImage, @NonNull RelativeLayout holder,
      @NonNull PropositionView propositionDetailsView, @NonNull TextView propositionTitle,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buyTicket = buyTicket;
    this.buyTicketContainer = buyTicketContainer;
    this.headerImage = headerImage;
    this.holder = holder;
    this.propositionDetailsView = propositionDetailsView;
    this.propositionTitle = propositionTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPropositiondetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPropositiondetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the explicit addView below does that when asked. It
    // fails with a NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_propositiondetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPropositiondetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks out of this block, and because id was set just before,
    // the exception reports the first missing view in the order listed. For example, with
    // buyTicket, buyTicketContainer and headerImage present but holder absent, id is R.id.holder
    // when the throw runs.
    missingId: {
      id = R.id.buyTicket;
      MaterialButton buyTicket = ViewBindings.findChildViewById(rootView, id);
      if (buyTicket == null) {
        break missingId;
      }

      id = R.id.buyTicketContainer;
      LinearLayout buyTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketContainer == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.holder;
      RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.propositionDetailsView;
      PropositionView propositionDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (propositionDetailsView == null) {
        break missingId;
      }

      id = R.id.propositionTitle;
      TextView propositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (propositionTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentPropositiondetailsBinding((RelativeLayout) rootView, buyTicket,
          buyTicketContainer, headerImage, holder, propositionDetailsView, propositionTitle,
          toolbar);
    }
    // Converts the numeric id to its resource name so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
