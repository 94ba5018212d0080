package nl.ns.cardscanner;

public final class R {
    public static final class animator extends nl.ns.spaghetti.R.animator {
        public static int card_animator_back = 2130837504;
        public static int card_animator_front = 2130837505;
    }

    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int cardscanner_bg_manual_button = 2131231032;
        public static int cardscanner_businesscard_back = 2131231033;
        public static int cardscanner_businesscard_front = 2131231034;
        public static int cardscanner_viewfinder = 2131231035;
    }

    public static final class id extends nl.ns.spaghetti.R.id {
        public static int blurBottom = 2131361995;
        public static int blurTop = 2131361996;
        public static int cancelButton = 2131362051;
        public static int cardBackImage = 2131362056;
        public static int cardFrontImage = 2131362059;
        public static int checkmarkAnimation = 2131362089;
        public static int container = 2131362137;
        public static int manualButton = 2131362546;
        public static int phase = 2131362850;
        public static int viewFinder = 2131363377;
        public static int viewfinder = 2131363396;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int activity_cardscanner = 2131558430;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int cardscanner_cancel_scan = 2131951725;
        public static int cardscanner_ok = 2131951726;
        public static int cardscanner_recognized_card = 2131951727;
        public static int cardscanner_scan_back = 2131951728;
        public static int cardscanner_scan_front = 2131951729;
        public static int cardscanner_scan_manual = 2131951730;
        public static int cardscanner_tutorial_message = 2131951731;
        public static int cardscanner_tutorial_title = 2131951732;
    }
}
