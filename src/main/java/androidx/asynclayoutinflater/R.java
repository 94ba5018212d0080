package androidx.asynclayoutinflater;

public final class R {
  public static final class attr extends nl.ns.spaghetti.R.attr {
    public static int alpha = 2130968629;

    public static int font = 2130969196;

    public static int fontProviderAuthority = 2130969198;

    public static int fontProviderCerts = 2130969199;

    public static int fontProviderFetchStrategy = 2130969201;

    public static int fontProviderFetchTimeout = 2130969202;

    public static int fontProviderPackage = 2130969203;

    public static int fontProviderQuery = 2130969204;

    public static int fontStyle = 2130969206;

    public static int fontVariationSettings = 2130969207;

    public static int fontWeight = 2130969208;

    public static int ttcIndex = 2130970144;
  }

  public static final class color extends nl.ns.spaghetti.R.color {
    public static int notification_action_color_filter = 2131101150;

    public static int notification_icon_bg_color = 2131101151;

    public static int ripple_material_light = 2131101184;

    public static int secondary_text_default_material_light = 2131101186;
  }

  public static final class dimen extends nl.ns.spaghetti.R.dimen {
    public static int compat_button_inset_horizontal_material = 2131165275;

    public static int compat_button_inset_vertical_material = 2131165276;

    public static int compat_button_padding_horizontal_material = 2131165277;

    public static int compat_button_padding_vertical_material = 2131165278;

    public static int compat_control_corner_material = 2131165279;

    public static int compat_notification_large_icon_max_height = 2131165280;

    public static int compat_notification_large_icon_max_width = 2131165281;

    public static int notification_action_icon_size = 2131166213;

    public static int notification_action_text_size = 2131166214;

    public static int notification_big_circle_margin = 2131166215;

    public static int notification_content_margin_start = 2131166216;

    public static int notification_large_icon_height = 2131166217;

    public static int notification_large_icon_width = 2131166218;

    public static int notification_main_column_padding_top = 2131166219;

    public static int notification_media_narrow_margin = 2131166220;

    public static int notification_right_icon_size = 2131166221;

    public static int notification_right_side_padding_top = 2131166222;

    public static int notification_small_icon_background_padding = 2131166223;

    public static int notification_small_icon_size_as_large = 2131166224;

    public static int notification_subtext_size = 2131166225;

    public static int notification_top_pad = 2131166226;

    public static int notification_top_pad_large_text = 2131166227;
  }

  public static final class drawable extends nl.ns.spaghetti.R.drawable {
    public static int notification_action_background = 2131232216;

    public static int notification_bg = 2131232217;

    public static int notification_bg_low = 2131232218;

    public static int notification_bg_low_normal = 2131232219;

    public static int notification_bg_low_pressed = 2131232220;

    public static int notification_bg_normal = 2131232221;

    public static int notification_bg_normal_pressed = 2131232222;

    public static int notification_icon_background = 2131232223;

    public static int notification_template_icon_bg = 2131232225;

    public static int notification_template_icon_low_bg = 2131232226;

    public static int notification_tile_bg = 2131232227;

    public static int notify_panel_notification_icon_bg = 2131232228;
  }

  public static final class id extends nl.ns.spaghetti.R.id {
    public static int action_container = 2131361887;

    public static int action_divider = 2131361889;

    public static int action_image = 2131361890;

    public static int action_text = 2131361896;

    public static int actions = 2131361897;

    public static int async = 2131361945;

    public static int blocking = 2131361994;

    public static int chronometer = 2131362092;

    public static int forever = 2131362341;

    public static int icon = 2131362423;

    public static int icon_group = 2131362429;

    public static int info = 2131362447;

    public static int italic = 2131362460;

    public static int line1 = 2131362510;

    public static int line3 = 2131362511;

    public static int normal = 2131362673;

    public static int notification_background = 2131362675;

    public static int notification_main_column = 2131362676;

    public static int notification_main_column_container = 2131362677;

    public static int right_icon = 2131362923;

    public static int right_side = 2131362924;

    public static int tag_transition_group = 2131363111;

    public static int tag_unhandled_key_event_manager = 2131363112;

    public static int tag_unhandled_key_listeners = 2131363113;

    public static int text = 2131363117;

    public static int text2 = 2131363118;

    public static int time = 2131363149;

    public static int title = 2131363159;
  }

  public static final class integer extends nl.ns.spaghetti.R.integer {
    public static int status_bar_notification_info_maxnum = 2131427403;
  }

  public static final class layout extends nl.ns.spaghetti.R.layout {
    public static int notification_action = 2131558596;

    public static int notification_action_tombstone = 2131558597;

    public static int notification_template_custom_big = 2131558604;

    public static int notification_template_icon_group = 2131558605;

    public static int notification_template_part_chronometer = 2131558609;

    public static int notification_template_part_time = 2131558610;
  }

  public static final class string extends nl.ns.spaghetti.R.string {
    public static int status_bar_notification_info_overflow = 2131953285;
  }

  public static final class style extends nl.ns.spaghetti.R.style {
    public static int TextAppearance_Compat_Notification = 2132017710;

    public static int TextAppearance_Compat_Notification_Info = 2132017711;

    public static int TextAppearance_Compat_Notification_Line2 = 2132017713;

    public static int TextAppearance_Compat_Notification_Time = 2132017716;

    public static int TextAppearance_Compat_Notification_Title = 2132017718;

    public static int Widget_Compat_NotificationActionContainer = 2132018162;

    public static int Widget_Compat_NotificationActionText = 2132018163;
  }

  public static final class styleable extends nl.ns.spaghetti.R.styleable {
    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_color = 0;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_lStar = 4;

    public static int FontFamilyFont_android_font = 0;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    public static int FontFamily_fontProviderAuthority = 0;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFallbackQuery = 2;

    public static int FontFamily_fontProviderFetchStrategy = 3;

    public static int FontFamily_fontProviderFetchTimeout = 4;

    public static int FontFamily_fontProviderPackage = 5;

    public static int FontFamily_fontProviderQuery = 6;

    public static int FontFamily_fontProviderSystemFontFamily = 7;

    public static int GradientColorItem_android_color = 0;

    public static int GradientColorItem_android_offset = 1;

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_startColor = 0;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_type = 2;

    public static int[] ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130968629, 2130969347 };

    public static int[] FontFamily = new int[] { 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205 };

    public static int[] FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969196, 2130969206, 2130969207, 2130969208, 2130970144 };

    public static int[] GradientColor = new int[] { 
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 
        16844050, 16844051
      };

    public static int[] GradientColorItem = new int[] { 16843173, 16844052 };
  }
}
