package nl.ns.component.homepage;

public final class R {

  public static final class drawable extends nl.ns.spaghetti.R.drawable {
    public static int placeholder_image = 2131232274;
  }
}
