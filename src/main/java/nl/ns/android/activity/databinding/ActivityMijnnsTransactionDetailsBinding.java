package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.transactions.TransactionDetailPhoneMediatorView;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;

/**
 * The type Activity mijnns transaction details binding.
 */
public final class ActivityMijnnsTransactionDetailsBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the root to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MainTabNavigator mainTabNavigator;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TransactionDetailPhoneMediatorView transactionDetailMediator;

    private ActivityMijnnsTransactionDetailsBinding(@NonNull RelativeLayout rootView,
            @NonNull MainTabNavigator mainTabNavigator,
            @NonNull Toolbar toolbar,
            @NonNull TransactionDetailPhoneMediatorView transactionDetailMediator) {
        this.rootView = rootView;
        this.mainTabNavigator = mainTabNavigator;
        this.toolbar = toolbar;
        this.transactionDetailMediator = transactionDetailMediator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate activity mijnns transaction details binding.
     *
     * @param inflater the inflater
     * @return the activity mijnns transaction details binding
     */
    @NonNull
    public static ActivityMijnnsTransactionDetailsBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Null parent and no attaching; no parent layout params reach the root.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate activity mijnns transaction details binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the activity mijnns transaction details binding
     */
    @NonNull
    public static ActivityMijnnsTransactionDetailsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so bind receives the layout root, not the parent.
        View root = inflater.inflate(R.layout.activity_mijnns_transaction_details, parent, false);
        // attachToParent true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind activity mijnns transaction details binding.
     *
     * @param rootView the root view
     * @return the activity mijnns transaction details binding
     */
    @NonNull
    public static ActivityMijnnsTransactionDetailsBinding bind(@NonNull View rootView) {
        int id;
        // The first of the three lookups that finds nothing breaks out; id then holds that view's
        // id.
        missingId: {
            id = R.id.mainTabNavigator;
            MainTabNavigator mainTabNavigator = rootView.findViewById(id);
            if (mainTabNavigator == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.transaction_detail_mediator;
            TransactionDetailPhoneMediatorView transactionDetailMediator = rootView.findViewById(id);
            if (transactionDetailMediator == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a RelativeLayout.
            return new ActivityMijnnsTransactionDetailsBinding((RelativeLayout) rootView,
                    mainTabNavigator, toolbar, transactionDetailMediator);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
