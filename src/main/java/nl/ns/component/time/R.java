package nl.ns.component.time;

public final class R {
  public static final class attr extends nl.ns.spaghetti.R.attr {
    public static int small_text = 2130969848;

    public static int time_style = 2130970076;
  }

  public static final class ViewIds extends nl.ns.spaghetti.R.id {
    public static int actionButtonHolder = 2131361876;

    public static int arrival = 2131361940;

    public static int calendar = 2131362048;

    public static int dateSwitcher = 2131362177;

    public static int departure = 2131362188;

    public static int horizontalDateSelector = 2131362409;

    public static int nextButton = 2131362668;

    public static int nowButton = 2131362679;

    public static int previousButton = 2131362870;

    public static int primary = 2131362872;

    public static int secondary = 2131362991;

    public static int tabNavigator = 2131363098;

    public static int tertiary = 2131363116;

    public static int timeHolder = 2131363150;

    public static int timePicker = 2131363151;

    public static int tipPlanFutureDiscount = 2131363158;

    public static int travel_assistance_warning = 2131363222;
  }

  public static final class layout extends nl.ns.spaghetti.R.layout {
    public static int date_picker_dialog = 2131558472;

    public static int time_picker_dialog = 2131558705;
  }

  public static final class styleable extends nl.ns.spaghetti.R.styleable {
    public static int[] AbsoluteTimeView = {
      2130969848, 2130970076
    };

    public static int AbsoluteTimeView_small_text = 0;

    public static int AbsoluteTimeView_time_style = 1;
  }
    public static final class id extends nl.ns.spaghetti.R.id {
    }
}
