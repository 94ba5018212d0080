package nl.ns.component.homepage;

public final class R {

  public static final class drawable {
    public static int placeholder_image = 2131232274;
  }
}
