package nl.ns.feature.subscriptions;

public final class R {
    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int header_subscription = 2131231125;

        public static int ic_subscription_card = 2131232093;
    }
}
