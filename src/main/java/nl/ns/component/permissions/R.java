package nl.ns.component.permissions;

public final class R {
    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int illustration_notifications = 0x7f080570;

        public static int illustration_share_location = 0x7f080577;
    }
}
