package nl.ns.component.departures;

public final class R {

  public static final class attr extends nl.ns.spaghetti.R.attr {
    public static int locationInputView_labelText = 2130969470;

    public static int locationInputView_labelVisible = 2130969471;
  }

  public static final class id extends nl.ns.spaghetti.R.id {
    public static int icon = 2131362423;

    public static int label = 2131362471;

    public static int locationText = 2131362533;
  }

  public static final class layout extends nl.ns.spaghetti.R.layout {
    public static int location_input_view = 2131558534;
  }

  public static final class styleable extends nl.ns.spaghetti.R.styleable {
    public static int[] LocationInputView = {2130969470, 2130969471};

    public static int LocationInputView_locationInputView_labelText;

    public static int LocationInputView_locationInputView_labelVisible = 1;
  }
}
