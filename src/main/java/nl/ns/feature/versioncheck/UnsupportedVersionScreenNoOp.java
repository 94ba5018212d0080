/*
 * Supplies one shared UnsupportedVersionScreenInteraction whose eight callbacks all do nothing,
 * for use where a listener must be supplied but no action should follow a button press or
 * dismissal.
 */
package nl.ns.feature.versioncheck;

final class UnsupportedVersionScreenNoOp implements UnsupportedVersionScreenInteraction {
    public static final UnsupportedVersionScreenNoOp instance = new UnsupportedVersionScreenNoOp();

    @Override
    public void onIgnoreAppUpdateButtonClicked() {
    }

    @Override
    public void onInstallUpdateButtonClicked() {
    }

    @Override
    public void onPageDismissed() {
    }

    @Override
    public void onReadMoreButtonClicked() {
    }

    @Override
    public void onReadMoreLinkClicked() {
    }

    @Override
    public void onRetryUpdateAppButtonClicked() {
    }

    @Override
    public void onUpdateAppButtonClicked() {
    }

    @Override
    public void onVisitWebAppButtonClicked() {
    }

    /**
     * The private constructor leaves the static instance as the only object of this class.
     */
    private UnsupportedVersionScreenNoOp() {
    }
}
