/*
 * Decides the next onboarding step from the current one. navigate checks the card selector first,
 * then the share-travel-data dialog, and otherwise finishes. The sealed Navigation types mark
 * which steps can be a source (Current) and which a destination (Next). Steps that implement
 * NeedsAccountType let the dialog check ask the repository per consumer or business account.
 */
package nl.ns.feature.onboarding

import nl.ns.component.navigation.arguments.mijnns.LoginAccountType
import nl.ns.feature.onboarding.traveldata.usecase.GetShareTravelDataWebViewUrl
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.usecase.ShareTravelDataDialogRepository

class OnboardingNavigationManager(
    private val shareTravelDataDialogRepository: ShareTravelDataDialogRepository,
    private val getShareTravelDataWebViewUrl: GetShareTravelDataWebViewUrl,
) {
    sealed interface Navigation {
        sealed interface Current: Navigation
        sealed interface Next: Navigation
        interface NeedsAccountType {
            val accountType: LoginAccountType
        }

        data class Name(
            val cards: List<MyOvChipcard>,
            val isThereAnActiveBooking: Boolean,
            override val accountType: LoginAccountType
        ): Current, NeedsAccountType
        data class CardSelector(
            override val accountType: LoginAccountType
        ): Current, Next, NeedsAccountType

        data class ShareTravelData(
            val url: String
        ): Current, Next
        data object Finish: Next

    }


    private fun shouldShowCardSelector(from: Navigation.Current): Boolean {
        return when (from) {
            is Navigation.Name -> {
                // Counts only cards that are neither deleted nor unavailable. For example, three
                // cards with one deleted gives 2, so the selector shows unless a booking is
                // active, while a single usable card skips it.
                from.cards.count { !it.deleted && !it.isUnavailable() }
                    .let { it > 1 && !from.isThereAnActiveBooking }
            }

            else -> false
        }
    }

    private fun shouldShowShareTravelDialog(from: Navigation.Current): Boolean {
        // The cast below is reached only for Name or CardSelector, both NeedsAccountType, because
        // && short-circuits. Coming from ShareTravelData therefore never shows the dialog again.
        return (from is Navigation.Name || from is Navigation.CardSelector)
                && shareTravelDataDialogRepository
            .shouldShowDialog((from as Navigation.NeedsAccountType).accountType.toAccountType())
    }

    /**
     * NSGo and the CDC pilot both map to BUSINESS, so they use the same dialog setting as
     * NSBusiness.
     */
    private fun LoginAccountType.toAccountType(): AccountType {
        return when(this) {
            LoginAccountType.Consumer -> AccountType.CONSUMER
            LoginAccountType.NSBusiness -> AccountType.BUSINESS
            LoginAccountType.NSGo -> AccountType.BUSINESS
            LoginAccountType.NSBusinessCDCPilot -> AccountType.BUSINESS
        }
    }

    /**
     * The card selector takes priority over the dialog. Only Name can pass shouldShowCardSelector,
     * so the cast below holds. Starting from CardSelector goes straight to the dialog check, so
     * the selector is never shown twice.
     */
    fun navigate(from: Navigation.Current): Navigation.Next {
        return if (shouldShowCardSelector(from)) {
            Navigation.CardSelector((from as Navigation.Name).accountType)
        } else if(shouldShowShareTravelDialog(from)) {
            Navigation.ShareTravelData(getShareTravelDataWebViewUrl())
        } else {
            Navigation.Finish
        }
    }
}
