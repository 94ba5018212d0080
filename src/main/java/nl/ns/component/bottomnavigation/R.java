package nl.ns.component.bottomnavigation;

public final class R {

    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int ic_nes_menu = 2131232082;
    }
}
