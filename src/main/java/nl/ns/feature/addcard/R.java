package nl.ns.feature.addcard;

public final class R {
    public static final class color extends nl.ns.spaghetti.R.color {
        public static int ovcp_logo = 2131101155;
        public static int visa_logo = 2131101219;
    }

    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int emv = 2131231089;
        public static int ov_pay = 2131232263;
        public static int ovchipcard = 2131232264;
    }

    public static final class Id extends nl.ns.spaghetti.R.id {
        public static int addCardButton = 2131361902;
        public static int addPanel = 2131361903;
        public static int businessContent = 2131362034;
        public static int businessDescription = 2131362035;
        public static int businessLoginButton = 2131362036;
        public static int cardExpiration = 2131362057;
        public static int cardExpirationLabel = 2131362058;
        public static int cardName = 2131362060;
        public static int cardNumber = 2131362061;
        public static int cardNumberLabel = 2131362062;
        public static int cardScanOnboardingCancel = 2131362063;
        public static int cardScanOnboardingDescription = 2131362064;
        public static int cardScanOnboardingPositive = 2131362065;
        public static int cardType = 2131362066;
        public static int consumerContent = 2131362136;
        public static int coordinatorLayout = 2131362155;
        public static int editNameLayout = 2131362262;
        public static int editNumberLayout = 2131362263;
        public static int editValidityLayout = 2131362265;
        public static int loader = 2131362526;
        public static int namePanel = 2131362646;
        public static int privacyComposable = 2131362875;
        public static int scroll_view = 2131362947;
        public static int toolbar = 2131363175;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int activity_add_ovchipcard = 2131558429;
        public static int layout_add_card_scan_onboarding = 2131558528;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int mijn_ns_add_payment_card_privacy_button = 2131952407;
        public static int mijn_ns_add_payment_card_privacy_intro = 2131952408;
        public static int mijn_ns_add_payment_card_privacy_url = 2131952409;
    }
}
