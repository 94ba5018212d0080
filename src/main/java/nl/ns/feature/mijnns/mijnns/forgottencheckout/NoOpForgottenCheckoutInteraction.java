/*
 * Do-nothing implementation of the onboarding forgotten-checkout screen callbacks, kept as one
 * shared instance; every close, cancel, next and privacy-statement click is ignored.
 */
package nl.ns.feature.mijnns.mijnns.forgottencheckout;

final class NoOpForgottenCheckoutInteraction implements OnboardingForgottenCheckoutScreenInteraction {
    public static final NoOpForgottenCheckoutInteraction instance = new NoOpForgottenCheckoutInteraction();

    private NoOpForgottenCheckoutInteraction() {

    }

    @Override
    public void onCloseClicked() {

    }

    @Override
    public void onCancelClicked() {

    }

    @Override
    public void onNextClicked() {

    }

    @Override
    public void onPrivacyStatementClicked() {

    }
}
