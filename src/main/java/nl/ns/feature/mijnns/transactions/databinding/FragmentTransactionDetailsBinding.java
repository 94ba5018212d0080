/*
 * Holds typed references to the twenty-eight views of the fragment_transaction_details layout,
 * whose root is a FrameLayout. inflate creates the view tree and passes its root to bind, which
 * can also be called on a tree inflated elsewhere. bind resolves every id in a fixed order and
 * constructs the binding only when all are present; otherwise it throws a NullPointerException
 * naming the first missing id. The mix of classic widgets, Material components, a ConstraintLayout
 * row, a TopBarLoader and a ComposeView means each id must carry the exact type cast here.
 * Otherwise bind fails with ClassCastException.
 */
package nl.ns.feature.mijnns.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.feature.mijnns.transactions.R;

public final class FragmentTransactionDetailsBinding implements ViewBinding {
    /**
     * Every public field is final and non-null: bind calls the constructor only after each lookup
     * succeeded, so callers can use these views without null checks.
     */
    @NonNull
    public final LinearLayout actions;
    @NonNull
    public final MaterialButton btnBusiness;
    @NonNull
    public final MaterialButton btnPrivate;
    @NonNull
    public final MaterialButton btnWoonWerk;
    @NonNull
    public final ImageView circle;
    @NonNull
    public final ImageView circle2;
    /**
     * Bound from the id compose_view. Several ids here are snake_case (compose_view,
     * container_edit_transaction, container_journey, container_top, from_container, icon_send,
     * refund_link, time_arrival, time_departure, to_container, vertical_line) while the fields are
     * camelCase. A search by field name therefore will not find the layout id.
     */
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final RelativeLayout containerEditTransaction;
    @NonNull
    public final RelativeLayout containerJourney;
    @NonNull
    public final RelativeLayout containerTop;
    @NonNull
    public final LinearLayout fromContainer;
    @NonNull
    public final ImageButton iconSend;
    @NonNull
    public final TextView labelMarkerenAls;
    /**
     * Typed as ConstraintLayout, so the markButtonRow id in the layout must use that class or a
     * subclass for the cast in bind to succeed.
     */
    @NonNull
    public final ConstraintLayout markButtonRow;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView refundLink;
    /**
     * Typed as plain View, so its lookup needs no cast and accepts any view carrying the separator
     * id; verticalLine is handled the same way.
     */
    @NonNull
    public final View separator;
    @NonNull
    public final TextView timeArrival;
    @NonNull
    public final TextView timeDeparture;
    @NonNull
    public final LinearLayout toContainer;
    /**
     * The toploader id must be a TopBarLoader or a subclass, since bind casts to that type.
     */
    @NonNull
    public final TopBarLoader toploader;
    /**
     * transactionNote and transactionNoteWrapper are found independently by their own ids; bind
     * does not check how they are nested.
     */
    @NonNull
    public final TextInputEditText transactionNote;
    @NonNull
    public final TextInputLayout transactionNoteWrapper;
    @NonNull
    public final TextView travelDate;
    @NonNull
    public final TextView travelFrom;
    @NonNull
    public final TextView travelTo;
    @NonNull
    public final TextView tripDetails;
    @NonNull
    public final View verticalLine;
    /**
     * FrameLayout root returned by getRoot; every other field was looked up beneath it.
     */
    private final FrameLayout root;

    /**
     * Arguments follow the field order and are stored without any checks. The constructor is
     * private, so bind is the only path to an instance and its null tests guard every argument.
     */
    private FragmentTransactionDetailsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout actions, @NonNull MaterialButton btnBusiness, @NonNull MaterialButton btnPrivate, @NonNull MaterialButton btnWoonWerk, @NonNull ImageView circle, @NonNull ImageView circle2, @NonNull ComposeView composeView, @NonNull RelativeLayout containerEditTransaction, @NonNull RelativeLayout containerJourney, @NonNull RelativeLayout containerTop, @NonNull LinearLayout fromContainer, @NonNull ImageButton iconSend, @NonNull TextView labelMarkerenAls, @NonNull ConstraintLayout markButtonRow, @NonNull TextView price, @NonNull TextView refundLink, @NonNull View separator, @NonNull TextView timeArrival, @NonNull TextView timeDeparture, @NonNull LinearLayout toContainer, @NonNull TopBarLoader toploader, @NonNull TextInputEditText transactionNote, @NonNull TextInputLayout transactionNoteWrapper, @NonNull TextView travelDate, @NonNull TextView travelFrom, @NonNull TextView travelTo, @NonNull TextView tripDetails, @NonNull View verticalLine) {
        this.root = rootView;
        this.actions = actions;
        this.btnBusiness = btnBusiness;
        this.btnPrivate = btnPrivate;
        this.btnWoonWerk = btnWoonWerk;
        this.circle = circle;
        this.circle2 = circle2;
        this.composeView = composeView;
        this.containerEditTransaction = containerEditTransaction;
        this.containerJourney = containerJourney;
        this.containerTop = containerTop;
        this.fromContainer = fromContainer;
        this.iconSend = iconSend;
        this.labelMarkerenAls = labelMarkerenAls;
        this.markButtonRow = markButtonRow;
        this.price = price;
        this.refundLink = refundLink;
        this.separator = separator;
        this.timeArrival = timeArrival;
        this.timeDeparture = timeDeparture;
        this.toContainer = toContainer;
        this.toploader = toploader;
        this.transactionNote = transactionNote;
        this.transactionNoteWrapper = transactionNoteWrapper;
        this.travelDate = travelDate;
        this.travelFrom = travelFrom;
        this.travelTo = travelTo;
        this.tripDetails = tripDetails;
        this.verticalLine = verticalLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentTransactionDetailsBinding bind(@NonNull View rootView) {
        // Declared up front because the two plain-View lookups are assigned inside if conditions
        // rather than in separate statements, and the results are needed later in the constructor
        // call.
        View separatorView;
        View verticalLineView;
        // Each block sets i to the next id before looking it up. A null result skips the rest of
        // the nesting and falls through to the throw with i still holding that id. For example, if
        // the first fifteen views exist but refund_link does not, the chain stops at that check
        // and the exception names refund_link. Because the order decides which id is reported when
        // several are missing, moving a block changes the error message, not the outcome.
        int i = R.id.actions;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
        if (linearLayout != null) {
            i = R.id.btnBusiness;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
            if (materialButton != null) {
                i = R.id.btnPrivate;
                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
                if (materialButton2 != null) {
                    i = R.id.btnWoonWerk;
                    MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
                    if (materialButton3 != null) {
                        i = R.id.circle;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (imageView != null) {
                            i = R.id.circle2;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (imageView2 != null) {
                                i = R.id.compose_view;
                                // The ComposeView is only located here; no composition content is
                                // set on it.
                                ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, i);
                                if (composeView != null) {
                                    i = R.id.container_edit_transaction;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (relativeLayout != null) {
                                        i = R.id.container_journey;
                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (relativeLayout2 != null) {
                                            i = R.id.container_top;
                                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (relativeLayout3 != null) {
                                                i = R.id.from_container;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (linearLayout2 != null) {
                                                    i = R.id.icon_send;
                                                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, i);
                                                    if (imageButton != null) {
                                                        i = R.id.labelMarkerenAls;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (textView != null) {
                                                            i = R.id.markButtonRow;
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                            if (constraintLayout != null) {
                                                                i = R.id.price;
                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                if (textView2 != null) {
                                                                    i = R.id.refund_link;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                    // The assignment i = R.id.separator sits inside the
                                                                    // condition and runs only when textView3 is
                                                                    // non-null, because && short-circuits. If
                                                                    // refund_link is missing, i keeps the refund_link
                                                                    // id. If the separator lookup returns null, i
                                                                    // already holds the separator id. Either way the
                                                                    // message names the view that actually failed.
                                                                    if (textView3 != null && (separatorView = ViewBindings.findChildViewById(rootView, (i = R.id.separator))) != null) {
                                                                        i = R.id.time_arrival;
                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (textView4 != null) {
                                                                            i = R.id.time_departure;
                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (textView5 != null) {
                                                                                i = R.id.to_container;
                                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                if (linearLayout3 != null) {
                                                                                    i = R.id.toploader;
                                                                                    TopBarLoader topBarLoader = (TopBarLoader) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (topBarLoader != null) {
                                                                                        i = R.id.transactionNote;
                                                                                        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (textInputEditText != null) {
                                                                                            i = R.id.transactionNoteWrapper;
                                                                                            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (textInputLayout != null) {
                                                                                                i = R.id.travelDate;
                                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (textView6 != null) {
                                                                                                    i = R.id.travelFrom;
                                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (textView7 != null) {
                                                                                                        i = R.id.travelTo;
                                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (textView8 != null) {
                                                                                                            i = R.id.tripDetails;
                                                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                            // Same pattern as the separator check: vertical_line
                                                                                                            // is looked up only after tripDetails is found, and
                                                                                                            // i is updated inside the condition so a missing
                                                                                                            // vertical_line is the one reported.
                                                                                                            if (textView9 != null && (verticalLineView = ViewBindings.findChildViewById(rootView, (i = R.id.vertical_line))) != null) {
                                                                                                                // Reached only when all twenty-eight lookups
                                                                                                                // succeeded. rootView must be a FrameLayout, because
                                                                                                                // this cast is unchecked.
                                                                                                                return new FragmentTransactionDetailsBinding((FrameLayout) rootView, linearLayout, materialButton, materialButton2, materialButton3, imageView, imageView2, composeView, relativeLayout, relativeLayout2, relativeLayout3, linearLayout2, imageButton, textView, constraintLayout, textView2, textView3, separatorView, textView4, textView5, linearLayout3, topBarLoader, textInputEditText, textInputLayout, textView6, textView7, textView8, textView9, verticalLineView);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the failing id into its full package:type/entry name, so the
        // message reads as a layout id rather than a number.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated detached and without parent-generated layout
        // parameters; the caller adds it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout parameters for the
        // root; attaching is left to the step below.
        View root = inflater.inflate(R.layout.fragment_transaction_details, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
