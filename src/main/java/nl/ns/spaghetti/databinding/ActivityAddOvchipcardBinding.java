/*
 * Binds the views of R.layout.activity_add_ovchipcard, whose root is a CoordinatorLayout, into
 * final fields for an activity to use. These cover the add button, the business and consumer
 * sections, the card number, expiry and name inputs with their layouts and labels, the card type
 * panel, a loader, a compose view and the toolbar. inflate produces the view tree and passes its
 * root to bind. bind resolves nineteen children by id, casts the root for the twentieth field, and
 * either returns a binding in which every field is set or throws NullPointerException naming the
 * first id it could not find.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.ns.android.generic.view.UnselectableEditText;
import nl.ns.component.common.legacy.ui.radiopanel.RadioPanel;
import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.spaghetti.R;

public final class ActivityAddOvchipcardBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton addCardButton;

    @NonNull
    public final LinearLayout addPanel;

    @NonNull
    public final LinearLayout businessContent;

    @NonNull
    public final TextView businessDescription;

    @NonNull
    public final MaterialButton businessLoginButton;

    @NonNull
    public final UnselectableEditText cardExpiration;

    @NonNull
    public final TextView cardExpirationLabel;

    @NonNull
    public final TextInputEditText cardName;

    @NonNull
    public final UnselectableEditText cardNumber;

    @NonNull
    public final TextView cardNumberLabel;

    @NonNull
    public final RadioPanel cardType;

    @NonNull
    public final LinearLayout consumerContent;

    /**
     * Holds the same object as rootView, because bind fills it from the root and not from a child
     * lookup.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final TextInputLayout editNameLayout;

    @NonNull
    public final TextInputLayout editNumberLayout;

    @NonNull
    public final TextInputLayout editValidityLayout;

    @NonNull
    public final TopBarLoader loader;

    @NonNull
    public final LinearLayout namePanel;

    @NonNull
    public final ComposeView privacyComposable;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so instances come only from bind, after every view has been found. Several
     * parameters share a type: four LinearLayouts, three TextInputLayouts, three TextViews, two
     * MaterialButtons and two UnselectableEditTexts. An argument swapped among them in bind would
     * still compile but put the wrong view in a field.
     */
    private ActivityAddOvchipcardBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton addCardButton, @NonNull LinearLayout addPanel,
            @NonNull LinearLayout businessContent, @NonNull TextView businessDescription,
            @NonNull MaterialButton businessLoginButton,
            @NonNull UnselectableEditText cardExpiration,
            @NonNull TextView cardExpirationLabel, @NonNull TextInputEditText cardName,
            @NonNull UnselectableEditText cardNumber, @NonNull TextView cardNumberLabel,
            @NonNull RadioPanel cardType, @NonNull LinearLayout consumerContent,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull TextInputLayout editNameLayout, @NonNull TextInputLayout editNumberLayout,
            @NonNull TextInputLayout editValidityLayout,
            @NonNull TopBarLoader loader, @NonNull LinearLayout namePanel,
            @NonNull ComposeView privacyComposable,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.addCardButton = addCardButton;
        this.addPanel = addPanel;
        this.businessContent = businessContent;
        this.businessDescription = businessDescription;
        this.businessLoginButton = businessLoginButton;
        this.cardExpiration = cardExpiration;
        this.cardExpirationLabel = cardExpirationLabel;
        this.cardName = cardName;
        this.cardNumber = cardNumber;
        this.cardNumberLabel = cardNumberLabel;
        this.cardType = cardType;
        this.consumerContent = consumerContent;
        this.coordinatorLayout = coordinatorLayout;
        this.editNameLayout = editNameLayout;
        this.editNumberLayout = editNumberLayout;
        this.editValidityLayout = editValidityLayout;
        this.loader = loader;
        this.namePanel = namePanel;
        this.privacyComposable = privacyComposable;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddOvchipcardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller adds the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddOvchipcardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view afterwards, so parent must be non-null when
        // attachToParent is true or addView throws.
        View root = inflater.inflate(R.layout.activity_add_ovchipcard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddOvchipcardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // There are nineteen id lookups in this block. Each sets id before searching, which is
        // what lets the code after the block name the failed view.
        missingId: {
            id = R.id.addCardButton;
            // The result is cast to the declared type at this assignment, so a view of another
            // class under this id throws ClassCastException instead of reaching the null check.
            MaterialButton addCardButton = ViewBindings.findChildViewById(rootView, id);
            if (addCardButton == null) {
                break missingId;
            }

            id = R.id.addPanel;
            LinearLayout addPanel = ViewBindings.findChildViewById(rootView, id);
            if (addPanel == null) {
                break missingId;
            }

            id = R.id.businessContent;
            LinearLayout businessContent = ViewBindings.findChildViewById(rootView, id);
            if (businessContent == null) {
                break missingId;
            }

            id = R.id.businessDescription;
            TextView businessDescription = ViewBindings.findChildViewById(rootView, id);
            if (businessDescription == null) {
                break missingId;
            }

            id = R.id.businessLoginButton;
            MaterialButton businessLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (businessLoginButton == null) {
                break missingId;
            }

            id = R.id.cardExpiration;
            // The layout must place an UnselectableEditText at this id, not a plain EditText, or
            // the assignment's cast fails.
            UnselectableEditText cardExpiration = ViewBindings.findChildViewById(rootView, id);
            if (cardExpiration == null) {
                break missingId;
            }

            id = R.id.cardExpirationLabel;
            TextView cardExpirationLabel = ViewBindings.findChildViewById(rootView, id);
            if (cardExpirationLabel == null) {
                break missingId;
            }

            id = R.id.cardName;
            // Unlike cardNumber and cardExpiration, this field is a TextInputEditText, so the
            // layout must use that class here.
            TextInputEditText cardName = ViewBindings.findChildViewById(rootView, id);
            if (cardName == null) {
                break missingId;
            }

            id = R.id.cardNumber;
            UnselectableEditText cardNumber = ViewBindings.findChildViewById(rootView, id);
            if (cardNumber == null) {
                break missingId;
            }

            id = R.id.cardNumberLabel;
            TextView cardNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberLabel == null) {
                break missingId;
            }

            id = R.id.cardType;
            RadioPanel cardType = ViewBindings.findChildViewById(rootView, id);
            if (cardType == null) {
                break missingId;
            }

            id = R.id.consumerContent;
            LinearLayout consumerContent = ViewBindings.findChildViewById(rootView, id);
            if (consumerContent == null) {
                break missingId;
            }

            // Cast only after the first twelve lookups succeed, so a root that is not a
            // CoordinatorLayout fails here with ClassCastException and not with the missing-id
            // message.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.editNameLayout;
            TextInputLayout editNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (editNameLayout == null) {
                break missingId;
            }

            id = R.id.editNumberLayout;
            TextInputLayout editNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (editNumberLayout == null) {
                break missingId;
            }

            id = R.id.editValidityLayout;
            TextInputLayout editValidityLayout = ViewBindings.findChildViewById(rootView, id);
            if (editValidityLayout == null) {
                break missingId;
            }

            id = R.id.loader;
            TopBarLoader loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.namePanel;
            LinearLayout namePanel = ViewBindings.findChildViewById(rootView, id);
            if (namePanel == null) {
                break missingId;
            }

            id = R.id.privacyComposable;
            ComposeView privacyComposable = ViewBindings.findChildViewById(rootView, id);
            if (privacyComposable == null) {
                break missingId;
            }

            // Checked last, so a missing toolbar is reported only when all the other views exist.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly; with the repeated types,
            // the order is the only thing tying each view to its field.
            return new ActivityAddOvchipcardBinding((CoordinatorLayout) rootView, addCardButton,
                    addPanel, businessContent, businessDescription, businessLoginButton,
                    cardExpiration, cardExpirationLabel, cardName, cardNumber, cardNumberLabel,
                    cardType, consumerContent, coordinatorLayout, editNameLayout, editNumberLayout,
                    editValidityLayout, loader, namePanel, privacyComposable, toolbar);
        }
        // Converts the numeric id to its resource name for the message, so a missing loader gives
        // "Missing required view with ID: " followed by the loader id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
