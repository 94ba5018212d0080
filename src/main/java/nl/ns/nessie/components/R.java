package nl.ns.nessie.components;

/** @noinspection all*/
public final class R {
    public static final class attr extends nl.ns.spaghetti.R.attr {
        public static int alpha = 0x7f040035;

        public static int font = 0x7f04026c;

        public static int fontProviderAuthority = 0x7f04026e;

        public static int fontProviderCerts = 0x7f04026f;

        public static int fontProviderFallbackQuery = 0x7f040270;

        public static int fontProviderFetchStrategy = 0x7f040271;

        public static int fontProviderFetchTimeout = 0x7f040272;

        public static int fontProviderPackage = 0x7f040273;

        public static int fontProviderQuery = 0x7f040274;

        public static int fontProviderSystemFontFamily = 0x7f040275;

        public static int fontStyle = 0x7f040276;

        public static int fontVariationSettings = 0x7f040277;

        public static int fontWeight = 0x7f040278;

        public static int lStar = 0x7f040303;

        public static int nestedScrollViewStyle = 0x7f040437;

        public static int queryPatterns = 0x7f040492;

        public static int shortcutMatchRequired = 0x7f0404db;

        public static int ttcIndex = 0x7f040620;
    }

    public static final class color extends nl.ns.spaghetti.R.color {
        public static int AlphaBlack100 = 0x7f060000;

        public static int AlphaBlack200 = 0x7f060001;

        public static int AlphaBlack25 = 0x7f060002;

        public static int AlphaBlack300 = 0x7f060003;

        public static int AlphaBlack400 = 0x7f060004;

        public static int AlphaBlack50 = 0x7f060005;

        public static int AlphaBlack500 = 0x7f060006;

        public static int AlphaBlack75 = 0x7f060007;

        public static int AlphaWhite400 = 0x7f060008;

        public static int AlphaWhite500 = 0x7f060009;

        public static int AlphaWhite600 = 0x7f06000a;

        public static int AlphaWhite700 = 0x7f06000b;

        public static int AlphaWhite800 = 0x7f06000c;

        public static int AlphaWhite900 = 0x7f06000d;

        public static int AlphaWhite950 = 0x7f06000e;

        public static int AttentionBadgeCriticalBg = 0x7f06000f;

        public static int AttentionBadgeCriticalText = 0x7f060010;

        public static int AttentionBadgeInfoBg = 0x7f060011;

        public static int AttentionBadgeInfoText = 0x7f060012;

        public static int AttentionBadgeWarningBg = 0x7f060013;

        public static int AttentionBadgeWarningText = 0x7f060014;

        public static int BadgeAlertBg = 0x7f060015;

        public static int BadgeAlertText = 0x7f060016;

        public static int BadgeBrandBg = 0x7f060017;

        public static int BadgeBrandText = 0x7f060018;

        public static int BadgeDefaultBg = 0x7f060019;

        public static int BadgeDefaultText = 0x7f06001a;

        public static int BadgeSubtleBg = 0x7f06001b;

        public static int BadgeSubtleInvertedBg = 0x7f06001c;

        public static int BadgeSubtleInvertedText = 0x7f06001d;

        public static int BadgeSubtleText = 0x7f06001e;

        public static int BadgeSuccessBg = 0x7f06001f;

        public static int BadgeSuccessText = 0x7f060020;

        public static int BgAlert = 0x7f060021;

        public static int BgAlertContrast = 0x7f060022;

        public static int BgAlphaInverseStrong = 0x7f060023;

        public static int BgAlphaInverseSubdued = 0x7f060024;

        public static int BgAlphaMedium = 0x7f060025;

        public static int BgAlphaPale = 0x7f060026;

        public static int BgAlphaScrim = 0x7f060027;

        public static int BgAlphaStrong = 0x7f060028;

        public static int BgAlphaSubtle = 0x7f060029;

        public static int BgBrandNsGo = 0x7f06002a;

        public static int BgBrandPrimary = 0x7f06002b;

        public static int BgBrandPrimaryAlt = 0x7f06002c;

        public static int BgBrandSecondary = 0x7f06002d;

        public static int BgBrandSecondaryStrong = 0x7f06002e;

        public static int BgCtaDefault = 0x7f06002f;

        public static int BgCtaPressed = 0x7f060030;

        public static int BgDefault = 0x7f060031;

        public static int BgElevated = 0x7f060032;

        public static int BgElevatedAlt = 0x7f060033;

        public static int BgElevatedPressed = 0x7f060034;

        public static int BgElevatedTransparent = 0x7f060035;

        public static int BgHighlight = 0x7f060036;

        public static int BgHighlightContrast = 0x7f060037;

        public static int BgInfo = 0x7f060038;

        public static int BgInfoContrast = 0x7f060039;

        public static int BgSuccess = 0x7f06003a;

        public static int BgSuccessContrast = 0x7f06003b;

        public static int BgTintAlert = 0x7f06003c;

        public static int BgTintHighlight = 0x7f06003d;

        public static int BgTintInfo = 0x7f06003e;

        public static int BgTintOffer = 0x7f06003f;

        public static int BgTintPrimary = 0x7f060040;

        public static int BgTintPrimaryMedium = 0x7f060041;

        public static int BgTintPrimaryPale = 0x7f060042;

        public static int BgTintPrimaryStrong = 0x7f060043;

        public static int BgTintSecondary = 0x7f060044;

        public static int BgTintSecondaryAccent = 0x7f060045;

        public static int BgTintSuccess = 0x7f060046;

        public static int BgTintWarning = 0x7f060047;

        public static int BgWarning = 0x7f060048;

        public static int BgWarningContrast = 0x7f060049;

        public static int Black = 0x7f06004a;

        public static int Black100 = 0x7f06004b;

        public static int Black200 = 0x7f06004c;

        public static int Black25 = 0x7f06004d;

        public static int Black300 = 0x7f06004e;

        public static int Black400 = 0x7f06004f;

        public static int Black50 = 0x7f060050;

        public static int Black500 = 0x7f060051;

        public static int Black75 = 0x7f060052;

        public static int Blue = 0x7f060053;

        public static int Blue100 = 0x7f060054;

        public static int Blue200 = 0x7f060055;

        public static int Blue300 = 0x7f060056;

        public static int Blue400 = 0x7f060057;

        public static int Blue50 = 0x7f060058;

        public static int Blue500 = 0x7f060059;

        public static int Blue600 = 0x7f06005a;

        public static int Blue700 = 0x7f06005b;

        public static int Blue800 = 0x7f06005c;

        public static int Blue900 = 0x7f06005d;

        public static int Blue950 = 0x7f06005e;

        public static int BorderAlert = 0x7f06005f;

        public static int BorderAlpha = 0x7f060060;

        public static int BorderAlphaAlt = 0x7f060061;

        public static int BorderAlphaMedium = 0x7f060062;

        public static int BorderAlphaStrong = 0x7f060063;

        public static int BorderAlphaSubdued = 0x7f060064;

        public static int BorderAlphaSubtle = 0x7f060065;

        public static int BorderBrandNsGo = 0x7f060066;

        public static int BorderBrandPrimary = 0x7f060067;

        public static int BorderBrandSecondary = 0x7f060068;

        public static int BorderBrandSecondaryStrong = 0x7f060069;

        public static int BorderDefault = 0x7f06006a;

        public static int BorderDefaultAlt = 0x7f06006b;

        public static int BorderInfo = 0x7f06006c;

        public static int BorderLight = 0x7f06006d;

        public static int BorderStrong = 0x7f06006e;

        public static int BorderSubdued = 0x7f06006f;

        public static int BorderSubtle = 0x7f060070;

        public static int BorderSuccess = 0x7f060071;

        public static int BorderWarning = 0x7f060072;

        public static int BottomSheetBg = 0x7f060073;

        public static int BrandBlue = 0x7f060074;

        public static int BrandGreen = 0x7f060075;

        public static int BrandLightBlue = 0x7f060076;

        public static int BrandPrimaryAlt = 0x7f060077;

        public static int BrandPrimaryDefault = 0x7f060078;

        public static int BrandPrimaryGentle = 0x7f060079;

        public static int BrandPrimaryOnDefault = 0x7f06007a;

        public static int BrandPrimaryPale = 0x7f06007b;

        public static int BrandPrimaryStrong = 0x7f06007c;

        public static int BrandSecondaryAlt = 0x7f06007d;

        public static int BrandSecondaryDefault = 0x7f06007e;

        public static int BrandSecondaryOnDefault = 0x7f06007f;

        public static int BrandSecondarySubdued = 0x7f060080;

        public static int BrandTertiaryAlt = 0x7f060081;

        public static int BrandTertiaryDefault = 0x7f060082;

        public static int BrandTertiaryOnDefault = 0x7f060083;

        public static int BrandTertiarySubdued = 0x7f060084;

        public static int BrandYellow = 0x7f060085;

        public static int ButtonBrandBg = 0x7f060086;

        public static int ButtonBrandBgPressed = 0x7f060087;

        public static int ButtonBrandFocus = 0x7f060088;

        public static int ButtonBrandText = 0x7f060089;

        public static int ButtonPrimaryBg = 0x7f06008a;

        public static int ButtonPrimaryBgPressed = 0x7f06008b;

        public static int ButtonPrimaryInvertedBg = 0x7f06008c;

        public static int ButtonPrimaryInvertedBgPressed = 0x7f06008d;

        public static int ButtonPrimaryInvertedText = 0x7f06008e;

        public static int ButtonPrimaryText = 0x7f06008f;

        public static int ButtonSecondaryBg = 0x7f060090;

        public static int ButtonSecondaryBgPressed = 0x7f060091;

        public static int ButtonSecondaryInvertedBg = 0x7f060092;

        public static int ButtonSecondaryInvertedBgPressed = 0x7f060093;

        public static int ButtonSecondaryInvertedText = 0x7f060094;

        public static int ButtonSecondaryText = 0x7f060095;

        public static int ButtonTertiaryBgPressed = 0x7f060096;

        public static int ButtonTertiaryInvertedBgPressed = 0x7f060097;

        public static int ButtonTertiaryInvertedText = 0x7f060098;

        public static int ButtonTertiaryText = 0x7f060099;

        public static int ButtonTertiaryTextPressed = 0x7f06009a;

        public static int ChipcardInputBorderPressed = 0x7f06009b;

        public static int ContentBackgroundAlphaAlt = 0x7f06009c;

        public static int ContentBackgroundAlphaInverseSubtle = 0x7f06009d;

        public static int ContentBackgroundAlphaStrong = 0x7f06009e;

        public static int ContentBackgroundAlphaSubdued = 0x7f06009f;

        public static int ContentBackgroundAlphaSubtle = 0x7f0600a0;

        public static int ContentBackgroundAlt = 0x7f0600a1;

        public static int ContentBackgroundBase = 0x7f0600a2;

        public static int ContentBackgroundDefault = 0x7f0600a3;

        public static int ContentBackgroundElevated = 0x7f0600a4;

        public static int ContentBackgroundElevatedAlpha = 0x7f0600a5;

        public static int ContentBackgroundElevatedAlt = 0x7f0600a6;

        public static int ContentBackgroundInverse = 0x7f0600a7;

        public static int ContentBackgroundInverseSubdued = 0x7f0600a8;

        public static int ContentBackgroundInverseSubtle = 0x7f0600a9;

        public static int ContentBorderAlphaDefault = 0x7f0600aa;

        public static int ContentBorderAlphaStrong = 0x7f0600ab;

        public static int ContentBorderAlphaSubdued = 0x7f0600ac;

        public static int ContentBorderAlphaSubtle = 0x7f0600ad;

        public static int ContentBorderDefault = 0x7f0600ae;

        public static int ContentBorderInverse = 0x7f0600af;

        public static int ContentBorderStrong = 0x7f0600b0;

        public static int ContentBorderSubtle = 0x7f0600b1;

        public static int ContentScrimDefault = 0x7f0600b2;

        public static int ContentShadowDefault = 0x7f0600b3;

        public static int ContentTextAlphaGentle = 0x7f0600b4;

        public static int ContentTextAlphaInverse = 0x7f0600b5;

        public static int ContentTextAlphaSubtle = 0x7f0600b6;

        public static int ContentTextDefault = 0x7f0600b7;

        public static int ContentTextGentle = 0x7f0600b8;

        public static int ContentTextInverse = 0x7f0600b9;

        public static int ContentTextInverseSubdued = 0x7f0600ba;

        public static int ContentTextLogo = 0x7f0600bb;

        public static int ContentTextStrong = 0x7f0600bc;

        public static int ContentTextSubdued = 0x7f0600bd;

        public static int ContentTextSubtle = 0x7f0600be;

        public static int DestructiveDefault = 0x7f0600bf;

        public static int DestructivePressed = 0x7f0600c0;

        public static int ExpandableBorder = 0x7f0600c1;

        public static int ExpandableInvertedBorder = 0x7f0600c2;

        public static int ExpandableInvertedText = 0x7f0600c3;

        public static int ExpandableInvertedTextPressed = 0x7f0600c4;

        public static int ExpandableText = 0x7f0600c5;

        public static int ExpandableTextPressed = 0x7f0600c6;

        public static int FeatureTipBg = 0x7f0600c7;

        public static int FocusDefault = 0x7f0600c8;

        public static int FocusLight = 0x7f0600c9;

        public static int FocusPressed = 0x7f0600ca;

        public static int FormBg = 0x7f0600cb;

        public static int FormBorder = 0x7f0600cc;

        public static int FormBorderPressed = 0x7f0600cd;

        public static int FormChecked = 0x7f0600ce;

        public static int FormColorBackground = 0x7f0600cf;

        public static int FormColorBorder = 0x7f0600d0;

        public static int FormColorBorderPressed = 0x7f0600d1;

        public static int FormColorChecked = 0x7f0600d2;

        public static int FormColorError = 0x7f0600d3;

        public static int FormColorHelptext = 0x7f0600d4;

        public static int FormColorIcon = 0x7f0600d5;

        public static int FormColorLabel = 0x7f0600d6;

        public static int FormColorPlaceholder = 0x7f0600d7;

        public static int FormColorValueChecked = 0x7f0600d8;

        public static int FormColorValueDefault = 0x7f0600d9;

        public static int FormError = 0x7f0600da;

        public static int FormHelptext = 0x7f0600db;

        public static int FormIcon = 0x7f0600dc;

        public static int FormLabel = 0x7f0600dd;

        public static int FormPlaceholder = 0x7f0600de;

        public static int FormVal = 0x7f0600df;

        public static int FormValChecked = 0x7f0600e0;

        public static int Gray100 = 0x7f0600e1;

        public static int Gray200 = 0x7f0600e2;

        public static int Gray25 = 0x7f0600e3;

        public static int Gray300 = 0x7f0600e4;

        public static int Gray400 = 0x7f0600e5;

        public static int Gray50 = 0x7f0600e6;

        public static int Gray500 = 0x7f0600e7;

        public static int Gray600 = 0x7f0600e8;

        public static int Gray700 = 0x7f0600e9;

        public static int Gray75 = 0x7f0600ea;

        public static int Gray800 = 0x7f0600eb;

        public static int Gray900 = 0x7f0600ec;

        public static int Gray950 = 0x7f0600ed;

        public static int Green = 0x7f0600ee;

        public static int Green100 = 0x7f0600ef;

        public static int Green200 = 0x7f0600f0;

        public static int Green300 = 0x7f0600f1;

        public static int Green400 = 0x7f0600f2;

        public static int Green50 = 0x7f0600f3;

        public static int Green500 = 0x7f0600f4;

        public static int Green600 = 0x7f0600f5;

        public static int Green700 = 0x7f0600f6;

        public static int Green800 = 0x7f0600f7;

        public static int Green900 = 0x7f0600f8;

        public static int Green950 = 0x7f0600f9;

        public static int HeroColorTextShadowInverse = 0x7f0600fa;

        public static int HeroFlowDark = 0x7f0600fb;

        public static int HeroFlowLight = 0x7f0600fc;

        public static int HeroTextDark = 0x7f0600fd;

        public static int HeroTextShadowLight = 0x7f0600fe;

        public static int HighlightBoxBrandBg = 0x7f0600ff;

        public static int HighlightBoxBrandText = 0x7f060100;

        public static int HighlightBoxDefaultBg = 0x7f060101;

        public static int HighlightBoxDefaultText = 0x7f060102;

        public static int HighlightBoxInfoBg = 0x7f060103;

        public static int HighlightBoxInfoText = 0x7f060104;

        public static int HighlightBoxOfferBg = 0x7f060105;

        public static int HighlightBoxOfferText = 0x7f060106;

        public static int InteractionColorActive = 0x7f060107;

        public static int InteractionColorActiveInverse = 0x7f060108;

        public static int InteractionColorActivePressed = 0x7f060109;

        public static int InteractionColorHover = 0x7f06010a;

        public static int InteractionColorHoverAlt = 0x7f06010b;

        public static int InteractionColorHoverInverse = 0x7f06010c;

        public static int InteractionColorHoverStrong = 0x7f06010d;

        public static int InteractionColorHoverSubdued = 0x7f06010e;

        public static int LightBlue = 0x7f06010f;

        public static int LightBlue100 = 0x7f060110;

        public static int LightBlue200 = 0x7f060111;

        public static int LightBlue300 = 0x7f060112;

        public static int LightBlue400 = 0x7f060113;

        public static int LightBlue50 = 0x7f060114;

        public static int LightBlue500 = 0x7f060115;

        public static int LightBlue700 = 0x7f060116;

        public static int LightBlue800 = 0x7f060117;

        public static int LightBlue900 = 0x7f060118;

        public static int LightBlue950 = 0x7f060119;

        public static int ListItemIcon = 0x7f06011a;

        public static int LogoDefault = 0x7f06011b;

        public static int LogoLight = 0x7f06011c;

        public static int MessageInlineBorder = 0x7f06011d;

        public static int MessageText = 0x7f06011e;

        public static int MessageToastBg = 0x7f06011f;

        public static int MessageToastErrorBg = 0x7f060120;

        public static int ModalityCancelledBg = 0x7f060121;

        public static int ModalityCancelledText = 0x7f060122;

        public static int ModalityCheck = 0x7f060123;

        public static int ModalityColorBtmPink = 0x7f060124;

        public static int ModalityColorBtmTeal = 0x7f060125;

        public static int ModalityColorCancelledBackground = 0x7f060126;

        public static int ModalityColorCancelledText = 0x7f060127;

        public static int ModalityColorCheck = 0x7f060128;

        public static int ModalityColorDott = 0x7f060129;

        public static int ModalityColorNsBackground = 0x7f06012a;

        public static int ModalityColorNsText = 0x7f06012b;

        public static int ModalityColorOv = 0x7f06012c;

        public static int ModalityColorOwnTransport = 0x7f06012d;

        public static int ModalityColorParking = 0x7f06012e;

        public static int ModalityColorSharedBike = 0x7f06012f;

        public static int ModalityColorSharedCar = 0x7f060130;

        public static int ModalityColorText = 0x7f060131;

        public static int ModalityDott = 0x7f060132;

        public static int ModalityNsBg = 0x7f060133;

        public static int ModalityNsText = 0x7f060134;

        public static int ModalityOv = 0x7f060135;

        public static int ModalityOwnTransport = 0x7f060136;

        public static int ModalityParking = 0x7f060137;

        public static int ModalitySharedBike = 0x7f060138;

        public static int ModalitySharedCar = 0x7f060139;

        public static int ModalityText = 0x7f06013a;

        public static int NeutralBlack = 0x7f06013b;

        public static int NeutralTransparent = 0x7f06013c;

        public static int NeutralWhite = 0x7f06013d;

        public static int Orange = 0x7f06013e;

        public static int Orange100 = 0x7f06013f;

        public static int Orange200 = 0x7f060140;

        public static int Orange300 = 0x7f060141;

        public static int Orange400 = 0x7f060142;

        public static int Orange50 = 0x7f060143;

        public static int Orange500 = 0x7f060144;

        public static int Orange600 = 0x7f060145;

        public static int Orange700 = 0x7f060146;

        public static int Orange800 = 0x7f060147;

        public static int Orange900 = 0x7f060148;

        public static int Orange950 = 0x7f060149;

        public static int Pink = 0x7f06014a;

        public static int Pink100 = 0x7f06014b;

        public static int Pink200 = 0x7f06014c;

        public static int Pink300 = 0x7f06014d;

        public static int Pink400 = 0x7f06014e;

        public static int Pink50 = 0x7f06014f;

        public static int Pink500 = 0x7f060150;

        public static int Pink600 = 0x7f060151;

        public static int Pink700 = 0x7f060152;

        public static int Pink800 = 0x7f060153;

        public static int Pink900 = 0x7f060154;

        public static int Pink950 = 0x7f060155;

        public static int Purple = 0x7f060156;

        public static int Purple100 = 0x7f060157;

        public static int Purple200 = 0x7f060158;

        public static int Purple300 = 0x7f060159;

        public static int Purple400 = 0x7f06015a;

        public static int Purple50 = 0x7f06015b;

        public static int Purple500 = 0x7f06015c;

        public static int Purple600 = 0x7f06015d;

        public static int Purple700 = 0x7f06015e;

        public static int Purple800 = 0x7f06015f;

        public static int Purple900 = 0x7f060160;

        public static int Purple950 = 0x7f060161;

        public static int RadioPanelBg = 0x7f060162;

        public static int RadioPanelBgChecked = 0x7f060163;

        public static int RangeSliderBg = 0x7f060164;

        public static int RangeSliderBgPressed = 0x7f060165;

        public static int RangeSliderFill = 0x7f060166;

        public static int RangeSliderKnobBg = 0x7f060167;

        public static int RangeSliderKnobBorder = 0x7f060168;

        public static int RangeSliderKnobBorderPressed = 0x7f060169;

        public static int RangeSliderMinmax = 0x7f06016a;

        public static int Red = 0x7f06016b;

        public static int Red100 = 0x7f06016c;

        public static int Red200 = 0x7f06016d;

        public static int Red300 = 0x7f06016e;

        public static int Red400 = 0x7f06016f;

        public static int Red50 = 0x7f060170;

        public static int Red500 = 0x7f060171;

        public static int Red600 = 0x7f060172;

        public static int Red700 = 0x7f060173;

        public static int Red800 = 0x7f060174;

        public static int Red900 = 0x7f060175;

        public static int Red950 = 0x7f060176;

        public static int RouteColorBorder = 0x7f060177;

        public static int ShadowDefault = 0x7f060178;

        public static int SkeletonColorDefault = 0x7f060179;

        public static int StickerAlertBg = 0x7f06017a;

        public static int StickerAlertFilledBg = 0x7f06017b;

        public static int StickerAlertFilledText = 0x7f06017c;

        public static int StickerAlertText = 0x7f06017d;

        public static int StickerAttentionBg = 0x7f06017e;

        public static int StickerAttentionFilledBg = 0x7f06017f;

        public static int StickerAttentionFilledText = 0x7f060180;

        public static int StickerAttentionText = 0x7f060181;

        public static int StickerBrandBorder = 0x7f060182;

        public static int StickerBrandFilledBg = 0x7f060183;

        public static int StickerBrandFilledText = 0x7f060184;

        public static int StickerBrandText = 0x7f060185;

        public static int StickerDefaultBorder = 0x7f060186;

        public static int StickerDefaultFilledBg = 0x7f060187;

        public static int StickerDefaultFilledText = 0x7f060188;

        public static int StickerDefaultText = 0x7f060189;

        public static int StickerHighlightBg = 0x7f06018a;

        public static int StickerHighlightFilledBg = 0x7f06018b;

        public static int StickerHighlightFilledText = 0x7f06018c;

        public static int StickerHighlightText = 0x7f06018d;

        public static int StickerOfferBg = 0x7f06018e;

        public static int StickerOfferFilledBg = 0x7f06018f;

        public static int StickerOfferFilledText = 0x7f060190;

        public static int StickerOfferText = 0x7f060191;

        public static int StickerSubtleBorder = 0x7f060192;

        public static int StickerSubtleFilledBg = 0x7f060193;

        public static int StickerSubtleFilledText = 0x7f060194;

        public static int StickerSubtleText = 0x7f060195;

        public static int SystemAttentionAccent = 0x7f060196;

        public static int SystemAttentionAlt = 0x7f060197;

        public static int SystemAttentionDefault = 0x7f060198;

        public static int SystemAttentionGentle = 0x7f060199;

        public static int SystemAttentionOnDefault = 0x7f06019a;

        public static int SystemAttentionPale = 0x7f06019b;

        public static int SystemAttentionSubdued = 0x7f06019c;

        public static int SystemCriticalAccent = 0x7f06019d;

        public static int SystemCriticalAlt = 0x7f06019e;

        public static int SystemCriticalDefault = 0x7f06019f;

        public static int SystemCriticalGentle = 0x7f0601a0;

        public static int SystemCriticalOnDefault = 0x7f0601a1;

        public static int SystemCriticalPale = 0x7f0601a2;

        public static int SystemCriticalSubdued = 0x7f0601a3;

        public static int SystemHighlightAccent = 0x7f0601a4;

        public static int SystemHighlightAlt = 0x7f0601a5;

        public static int SystemHighlightDefault = 0x7f0601a6;

        public static int SystemHighlightGentle = 0x7f0601a7;

        public static int SystemHighlightOnDefault = 0x7f0601a8;

        public static int SystemHighlightPale = 0x7f0601a9;

        public static int SystemHighlightSubdued = 0x7f0601aa;

        public static int SystemInfoAccent = 0x7f0601ab;

        public static int SystemInfoAlt = 0x7f0601ac;

        public static int SystemInfoDefault = 0x7f0601ad;

        public static int SystemInfoGentle = 0x7f0601ae;

        public static int SystemInfoOnDefault = 0x7f0601af;

        public static int SystemInfoPale = 0x7f0601b0;

        public static int SystemInfoSubdued = 0x7f0601b1;

        public static int SystemSuccessAccent = 0x7f0601b2;

        public static int SystemSuccessAlt = 0x7f0601b3;

        public static int SystemSuccessDefault = 0x7f0601b4;

        public static int SystemSuccessGentle = 0x7f0601b5;

        public static int SystemSuccessOnDefault = 0x7f0601b6;

        public static int SystemSuccessPale = 0x7f0601b7;

        public static int SystemSuccessSubdued = 0x7f0601b8;

        public static int TagLineBlueBg = 0x7f0601b9;

        public static int TagLineBlueText = 0x7f0601ba;

        public static int TagLineLightblueBg = 0x7f0601bb;

        public static int TagLineLightblueText = 0x7f0601bc;

        public static int TagLineNeutralBg = 0x7f0601bd;

        public static int TagLineNeutralText = 0x7f0601be;

        public static int TagLineRedBg = 0x7f0601bf;

        public static int TagLineRedText = 0x7f0601c0;

        public static int TagLineYellowBg = 0x7f0601c1;

        public static int TagLineYellowText = 0x7f0601c2;

        public static int TagLocationBlueBorder = 0x7f0601c3;

        public static int TagLocationBlueChangedText = 0x7f0601c4;

        public static int TagLocationBlueDefaultText = 0x7f0601c5;

        public static int TagLocationNeutralBg = 0x7f0601c6;

        public static int TagLocationNeutralChangedText = 0x7f0601c7;

        public static int TagLocationNeutralDefaultText = 0x7f0601c8;

        public static int Teal100 = 0x7f0601c9;

        public static int Teal200 = 0x7f0601ca;

        public static int Teal300 = 0x7f0601cb;

        public static int Teal400 = 0x7f0601cc;

        public static int Teal50 = 0x7f0601cd;

        public static int Teal500 = 0x7f0601ce;

        public static int Teal600 = 0x7f0601cf;

        public static int Teal700 = 0x7f0601d0;

        public static int Teal800 = 0x7f0601d1;

        public static int Teal900 = 0x7f0601d2;

        public static int Teal950 = 0x7f0601d3;

        public static int TextAlert = 0x7f0601d4;

        public static int TextAlertContrast = 0x7f0601d5;

        public static int TextAlertInverse = 0x7f0601d6;

        public static int TextAlertStrong = 0x7f0601d7;

        public static int TextAlpha = 0x7f0601d8;

        public static int TextAlphaAlt = 0x7f0601d9;

        public static int TextAlphaSubtle = 0x7f0601da;

        public static int TextBody = 0x7f0601db;

        public static int TextBrandNsGo = 0x7f0601dc;

        public static int TextBrandPrimary = 0x7f0601dd;

        public static int TextBrandSecondary = 0x7f0601de;

        public static int TextBrandSecondaryStrong = 0x7f0601df;

        public static int TextCtaDefault = 0x7f0601e0;

        public static int TextCtaLight = 0x7f0601e1;

        public static int TextCtaPressed = 0x7f0601e2;

        public static int TextCtaVisited = 0x7f0601e3;

        public static int TextDefault = 0x7f0601e4;

        public static int TextGhost = 0x7f0601e5;

        public static int TextHeading = 0x7f0601e6;

        public static int TextHighlight = 0x7f0601e7;

        public static int TextHighlightContrast = 0x7f0601e8;

        public static int TextHighlightInverse = 0x7f0601e9;

        public static int TextHighlightStrong = 0x7f0601ea;

        public static int TextInfo = 0x7f0601eb;

        public static int TextInfoContrast = 0x7f0601ec;

        public static int TextInfoInverse = 0x7f0601ed;

        public static int TextInfoStrong = 0x7f0601ee;

        public static int TextLight = 0x7f0601ef;

        public static int TextListItemPrimary = 0x7f0601f0;

        public static int TextSubtle = 0x7f0601f1;

        public static int TextSuccess = 0x7f0601f2;

        public static int TextSuccessContrast = 0x7f0601f3;

        public static int TextSuccessInverse = 0x7f0601f4;

        public static int TextSuccessStrong = 0x7f0601f5;

        public static int TextWarning = 0x7f0601f6;

        public static int TextWarningContrast = 0x7f0601f7;

        public static int TextWarningInverse = 0x7f0601f8;

        public static int TextWarningStrong = 0x7f0601f9;

        public static int ToggleBg = 0x7f0601fa;

        public static int ToggleKnobBg = 0x7f0601fb;

        public static int TooltipBg = 0x7f0601fc;

        public static int TooltipText = 0x7f0601fd;

        public static int White = 0x7f0601fe;

        public static int White0 = 0x7f0601ff;

        public static int White100 = 0x7f060200;

        public static int White150 = 0x7f060201;

        public static int White200 = 0x7f060202;

        public static int White25 = 0x7f060203;

        public static int White50 = 0x7f060204;

        public static int White500 = 0x7f060205;

        public static int White600 = 0x7f060206;

        public static int White75 = 0x7f060207;

        public static int Yellow = 0x7f060208;

        public static int Yellow100 = 0x7f060209;

        public static int Yellow200 = 0x7f06020a;

        public static int Yellow300 = 0x7f06020b;

        public static int Yellow400 = 0x7f06020c;

        public static int Yellow50 = 0x7f06020d;

        public static int Yellow500 = 0x7f06020e;

        public static int Yellow600 = 0x7f06020f;

        public static int Yellow700 = 0x7f060210;

        public static int Yellow800 = 0x7f060211;

        public static int Yellow900 = 0x7f060212;

        public static int Yellow950 = 0x7f060213;

        public static int androidx_core_ripple_material_light = 0x7f06022f;

        public static int androidx_core_secondary_text_default_material_light = 0x7f060230;

        public static int calendar_selector = 0x7f060248;

        public static int call_notification_answer_color = 0x7f060249;

        public static int call_notification_decline_color = 0x7f06024a;

        public static int notification_action_color_filter = 0x7f0605de;

        public static int notification_icon_bg_color = 0x7f0605df;

        public static int vector_tint_color = 0x7f060621;

        public static int vector_tint_theme_color = 0x7f060622;
    }

    public static final class dimen extends nl.ns.spaghetti.R.dimen {
        public static int compat_button_inset_horizontal_material = 0x7f07005b;

        public static int compat_button_inset_vertical_material = 0x7f07005c;

        public static int compat_button_padding_horizontal_material = 0x7f07005d;

        public static int compat_button_padding_vertical_material = 0x7f07005e;

        public static int compat_control_corner_material = 0x7f07005f;

        public static int compat_notification_large_icon_max_height = 0x7f070060;

        public static int compat_notification_large_icon_max_width = 0x7f070061;

        public static int notification_action_icon_size = 0x7f070405;

        public static int notification_action_text_size = 0x7f070406;

        public static int notification_big_circle_margin = 0x7f070407;

        public static int notification_content_margin_start = 0x7f070408;

        public static int notification_large_icon_height = 0x7f070409;

        public static int notification_large_icon_width = 0x7f07040a;

        public static int notification_main_column_padding_top = 0x7f07040b;

        public static int notification_media_narrow_margin = 0x7f07040c;

        public static int notification_right_icon_size = 0x7f07040d;

        public static int notification_right_side_padding_top = 0x7f07040e;

        public static int notification_small_icon_background_padding = 0x7f07040f;

        public static int notification_small_icon_size_as_large = 0x7f070410;

        public static int notification_subtext_size = 0x7f070411;

        public static int notification_top_pad = 0x7f070412;

        public static int notification_top_pad_large_text = 0x7f070413;
    }

    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int ic_call_answer = 0x7f08019e;

        public static int ic_call_answer_low = 0x7f08019f;

        public static int ic_call_answer_video = 0x7f0801a0;

        public static int ic_call_answer_video_low = 0x7f0801a1;

        public static int ic_call_decline = 0x7f0801a2;

        public static int ic_call_decline_low = 0x7f0801a3;

        public static int ic_nes_16x16_alert = 0x7f0801cb;

        public static int ic_nes_16x16_alert_thick_filled_xs = 0x7f0801cc;

        public static int ic_nes_16x16_arrow_down = 0x7f0801cd;

        public static int ic_nes_16x16_arrow_left = 0x7f0801ce;

        public static int ic_nes_16x16_arrow_right = 0x7f0801cf;

        public static int ic_nes_16x16_arrow_up = 0x7f0801d0;

        public static int ic_nes_16x16_attention_thick_filled_xs = 0x7f0801d1;

        public static int ic_nes_16x16_check_thick = 0x7f0801d2;

        public static int ic_nes_16x16_check_thick_xs = 0x7f0801d3;

        public static int ic_nes_16x16_chevron_down = 0x7f0801d4;

        public static int ic_nes_16x16_chevron_left = 0x7f0801d5;

        public static int ic_nes_16x16_chevron_right = 0x7f0801d6;

        public static int ic_nes_16x16_chevron_up = 0x7f0801d7;

        public static int ic_nes_16x16_clock = 0x7f0801d8;

        public static int ic_nes_16x16_close = 0x7f0801d9;

        public static int ic_nes_16x16_close_thick = 0x7f0801da;

        public static int ic_nes_16x16_close_thick_xs = 0x7f0801db;

        public static int ic_nes_16x16_close_xs = 0x7f0801dc;

        public static int ic_nes_16x16_edit = 0x7f0801dd;

        public static int ic_nes_16x16_external = 0x7f0801de;

        public static int ic_nes_16x16_home_thick_xs = 0x7f0801df;

        public static int ic_nes_16x16_home_xs = 0x7f0801e0;

        public static int ic_nes_16x16_info_thick_filled_xs = 0x7f0801e1;

        public static int ic_nes_16x16_loader_xs = 0x7f0801e2;

        public static int ic_nes_16x16_menu_dots = 0x7f0801e3;

        public static int ic_nes_16x16_minus = 0x7f0801e4;

        public static int ic_nes_16x16_minus_thick = 0x7f0801e5;

        public static int ic_nes_16x16_pause = 0x7f0801e6;

        public static int ic_nes_16x16_platform = 0x7f0801e7;

        public static int ic_nes_16x16_play = 0x7f0801e8;

        public static int ic_nes_16x16_plus = 0x7f0801e9;

        public static int ic_nes_16x16_route_fork_left = 0x7f0801ea;

        public static int ic_nes_16x16_route_fork_right = 0x7f0801eb;

        public static int ic_nes_16x16_route_keep_left = 0x7f0801ec;

        public static int ic_nes_16x16_route_keep_right = 0x7f0801ed;

        public static int ic_nes_16x16_route_merge = 0x7f0801ee;

        public static int ic_nes_16x16_route_roundabout = 0x7f0801ef;

        public static int ic_nes_16x16_route_straight = 0x7f0801f0;

        public static int ic_nes_16x16_route_turn_left = 0x7f0801f1;

        public static int ic_nes_16x16_route_turn_right = 0x7f0801f2;

        public static int ic_nes_16x16_route_turn_sharp_left = 0x7f0801f3;

        public static int ic_nes_16x16_route_turn_sharp_right = 0x7f0801f4;

        public static int ic_nes_16x16_route_turn_slight_left = 0x7f0801f5;

        public static int ic_nes_16x16_route_turn_slight_right = 0x7f0801f6;

        public static int ic_nes_16x16_star_filled = 0x7f0801f7;

        public static int ic_nes_16x16_transfer = 0x7f0801f8;

        public static int ic_nes_32x32_account = 0x7f0801f9;

        public static int ic_nes_32x32_alarm = 0x7f0801fa;

        public static int ic_nes_32x32_alarm_filled = 0x7f0801fb;

        public static int ic_nes_32x32_alert = 0x7f0801fc;

        public static int ic_nes_32x32_alert_filled = 0x7f0801fd;

        public static int ic_nes_32x32_alert_thick = 0x7f0801fe;

        public static int ic_nes_32x32_alert_thick_filled = 0x7f0801ff;

        public static int ic_nes_32x32_alert_thick_filled_xs = 0x7f080200;

        public static int ic_nes_32x32_alert_xs = 0x7f080201;

        public static int ic_nes_32x32_arrow_down = 0x7f080202;

        public static int ic_nes_32x32_arrow_down_xs = 0x7f080203;

        public static int ic_nes_32x32_arrow_left = 0x7f080204;

        public static int ic_nes_32x32_arrow_left_xs = 0x7f080205;

        public static int ic_nes_32x32_arrow_right = 0x7f080206;

        public static int ic_nes_32x32_arrow_right_xs = 0x7f080207;

        public static int ic_nes_32x32_arrow_up = 0x7f080208;

        public static int ic_nes_32x32_arrow_up_xs = 0x7f080209;

        public static int ic_nes_32x32_arrow_wind = 0x7f08020a;

        public static int ic_nes_32x32_attention_thick_filled = 0x7f08020b;

        public static int ic_nes_32x32_attention_thick_filled_xs = 0x7f08020c;

        public static int ic_nes_32x32_attractions = 0x7f08020d;

        public static int ic_nes_32x32_basket = 0x7f08020e;

        public static int ic_nes_32x32_battery_0 = 0x7f08020f;

        public static int ic_nes_32x32_battery_1_25 = 0x7f080210;

        public static int ic_nes_32x32_battery_26_50 = 0x7f080211;

        public static int ic_nes_32x32_battery_51_75 = 0x7f080212;

        public static int ic_nes_32x32_battery_76_100 = 0x7f080213;

        public static int ic_nes_32x32_battery_unknown = 0x7f080214;

        public static int ic_nes_32x32_bike = 0x7f080215;

        public static int ic_nes_32x32_bike_electric = 0x7f080216;

        public static int ic_nes_32x32_bike_folding = 0x7f080217;

        public static int ic_nes_32x32_bike_freight = 0x7f080218;

        public static int ic_nes_32x32_bike_freight_electric = 0x7f080219;

        public static int ic_nes_32x32_bike_freight_share = 0x7f08021a;

        public static int ic_nes_32x32_bike_share = 0x7f08021b;

        public static int ic_nes_32x32_bike_shed = 0x7f08021c;

        public static int ic_nes_32x32_bike_shed_covered = 0x7f08021d;

        public static int ic_nes_32x32_binoculars = 0x7f08021e;

        public static int ic_nes_32x32_booking = 0x7f08021f;

        public static int ic_nes_32x32_building = 0x7f080220;

        public static int ic_nes_32x32_building_filled = 0x7f080221;

        public static int ic_nes_32x32_bus = 0x7f080222;

        public static int ic_nes_32x32_bus_alt = 0x7f080223;

        public static int ic_nes_32x32_bus_filled = 0x7f080224;

        public static int ic_nes_32x32_business = 0x7f080225;

        public static int ic_nes_32x32_busstop = 0x7f080226;

        public static int ic_nes_32x32_calendar = 0x7f080227;

        public static int ic_nes_32x32_car = 0x7f080228;

        public static int ic_nes_32x32_car_alt = 0x7f080229;

        public static int ic_nes_32x32_car_electric = 0x7f08022a;

        public static int ic_nes_32x32_car_electric_alt = 0x7f08022b;

        public static int ic_nes_32x32_car_share = 0x7f08022c;

        public static int ic_nes_32x32_car_share_alt = 0x7f08022d;

        public static int ic_nes_32x32_car_share_filled = 0x7f08022e;

        public static int ic_nes_32x32_card = 0x7f08022f;

        public static int ic_nes_32x32_card_ov_chipkaart = 0x7f080230;

        public static int ic_nes_32x32_card_paying = 0x7f080231;

        public static int ic_nes_32x32_cart = 0x7f080232;

        public static int ic_nes_32x32_cart_filled = 0x7f080233;

        public static int ic_nes_32x32_chat = 0x7f080234;

        public static int ic_nes_32x32_check = 0x7f080235;

        public static int ic_nes_32x32_check_circle = 0x7f080236;

        public static int ic_nes_32x32_check_filled = 0x7f080237;

        public static int ic_nes_32x32_check_thick = 0x7f080238;

        public static int ic_nes_32x32_check_thick_xs = 0x7f080239;

        public static int ic_nes_32x32_check_xs = 0x7f08023a;

        public static int ic_nes_32x32_chevron_down = 0x7f08023b;

        public static int ic_nes_32x32_chevron_left = 0x7f08023c;

        public static int ic_nes_32x32_chevron_right = 0x7f08023d;

        public static int ic_nes_32x32_chevron_up = 0x7f08023e;

        public static int ic_nes_32x32_children = 0x7f08023f;

        public static int ic_nes_32x32_class_first = 0x7f080240;

        public static int ic_nes_32x32_class_second = 0x7f080241;

        public static int ic_nes_32x32_clock = 0x7f080242;

        public static int ic_nes_32x32_clock_filled = 0x7f080243;

        public static int ic_nes_32x32_clock_xs = 0x7f080244;

        public static int ic_nes_32x32_close = 0x7f080245;

        public static int ic_nes_32x32_close_thick = 0x7f080246;

        public static int ic_nes_32x32_close_thick_xs = 0x7f080247;

        public static int ic_nes_32x32_close_xs = 0x7f080248;

        public static int ic_nes_32x32_coffee_cup = 0x7f080249;

        public static int ic_nes_32x32_components = 0x7f08024a;

        public static int ic_nes_32x32_conference_room = 0x7f08024b;

        public static int ic_nes_32x32_crown = 0x7f08024c;

        public static int ic_nes_32x32_current_location = 0x7f08024d;

        public static int ic_nes_32x32_current_location_filled = 0x7f08024e;

        public static int ic_nes_32x32_customer_support = 0x7f08024f;

        public static int ic_nes_32x32_decrease = 0x7f080250;

        public static int ic_nes_32x32_distance = 0x7f080251;

        public static int ic_nes_32x32_dog = 0x7f080252;

        public static int ic_nes_32x32_download = 0x7f080253;

        public static int ic_nes_32x32_drink = 0x7f080254;

        public static int ic_nes_32x32_drive_electric = 0x7f080255;

        public static int ic_nes_32x32_drive_fuel = 0x7f080256;

        public static int ic_nes_32x32_drive_muscle = 0x7f080257;

        public static int ic_nes_32x32_drive_non_electric = 0x7f080258;

        public static int ic_nes_32x32_edit = 0x7f080259;

        public static int ic_nes_32x32_edit_xs = 0x7f08025a;

        public static int ic_nes_32x32_eiffel_tower = 0x7f08025b;

        public static int ic_nes_32x32_elephant = 0x7f08025c;

        public static int ic_nes_32x32_euro = 0x7f08025d;

        public static int ic_nes_32x32_exit = 0x7f08025e;

        public static int ic_nes_32x32_external = 0x7f08025f;

        public static int ic_nes_32x32_eye = 0x7f080260;

        public static int ic_nes_32x32_eye_crossed = 0x7f080261;

        public static int ic_nes_32x32_facebook = 0x7f080262;

        public static int ic_nes_32x32_facebook_fc = 0x7f080263;

        public static int ic_nes_32x32_facebook_filled = 0x7f080264;

        public static int ic_nes_32x32_ferry = 0x7f080265;

        public static int ic_nes_32x32_ferry_alt = 0x7f080266;

        public static int ic_nes_32x32_ferry_filled = 0x7f080267;

        public static int ic_nes_32x32_file = 0x7f080268;

        public static int ic_nes_32x32_file_pdf = 0x7f080269;

        public static int ic_nes_32x32_filter = 0x7f08026a;

        public static int ic_nes_32x32_flex_work = 0x7f08026b;

        public static int ic_nes_32x32_footnote_arrow = 0x7f08026c;

        public static int ic_nes_32x32_gearbox = 0x7f08026d;

        public static int ic_nes_32x32_heart = 0x7f08026e;

        public static int ic_nes_32x32_heart_filled = 0x7f08026f;

        public static int ic_nes_32x32_heart_unfavorite = 0x7f080270;

        public static int ic_nes_32x32_helmet = 0x7f080271;

        public static int ic_nes_32x32_home = 0x7f080272;

        public static int ic_nes_32x32_home_filled = 0x7f080273;

        public static int ic_nes_32x32_home_thick_xs = 0x7f080274;

        public static int ic_nes_32x32_home_xs = 0x7f080275;

        public static int ic_nes_32x32_hotel = 0x7f080276;

        public static int ic_nes_32x32_increase = 0x7f080277;

        public static int ic_nes_32x32_info = 0x7f080278;

        public static int ic_nes_32x32_info_filled = 0x7f080279;

        public static int ic_nes_32x32_info_thick = 0x7f08027a;

        public static int ic_nes_32x32_info_thick_filled = 0x7f08027b;

        public static int ic_nes_32x32_instagram = 0x7f08027c;

        public static int ic_nes_32x32_instagram_fc = 0x7f08027d;

        public static int ic_nes_32x32_instagram_filled = 0x7f08027e;

        public static int ic_nes_32x32_intercity_symbol = 0x7f08027f;

        public static int ic_nes_32x32_invoice = 0x7f080280;

        public static int ic_nes_32x32_lamp = 0x7f080281;

        public static int ic_nes_32x32_layers = 0x7f080282;

        public static int ic_nes_32x32_leaf_1 = 0x7f080283;

        public static int ic_nes_32x32_leaf_2 = 0x7f080284;

        public static int ic_nes_32x32_leaf_3 = 0x7f080285;

        public static int ic_nes_32x32_leaf_unknown = 0x7f080286;

        public static int ic_nes_32x32_like = 0x7f080287;

        public static int ic_nes_32x32_link = 0x7f080288;

        public static int ic_nes_32x32_linkedin = 0x7f080289;

        public static int ic_nes_32x32_linkedin_fc = 0x7f08028a;

        public static int ic_nes_32x32_linkedin_filled = 0x7f08028b;

        public static int ic_nes_32x32_loader = 0x7f08028c;

        public static int ic_nes_32x32_loader_xs = 0x7f08028d;

        public static int ic_nes_32x32_lock = 0x7f08028e;

        public static int ic_nes_32x32_mail = 0x7f08028f;

        public static int ic_nes_32x32_maintenance = 0x7f080290;

        public static int ic_nes_32x32_man_woman = 0x7f080291;

        public static int ic_nes_32x32_map = 0x7f080292;

        public static int ic_nes_32x32_map_filled = 0x7f080293;

        public static int ic_nes_32x32_marker = 0x7f080294;

        public static int ic_nes_32x32_marker_filled = 0x7f080295;

        public static int ic_nes_32x32_marker_info = 0x7f080296;

        public static int ic_nes_32x32_menu = 0x7f080297;

        public static int ic_nes_32x32_menu_dots = 0x7f080298;

        public static int ic_nes_32x32_menu_dots_xs = 0x7f080299;

        public static int ic_nes_32x32_messages = 0x7f08029a;

        public static int ic_nes_32x32_metro = 0x7f08029b;

        public static int ic_nes_32x32_metro_alt = 0x7f08029c;

        public static int ic_nes_32x32_metro_filled = 0x7f08029d;

        public static int ic_nes_32x32_metro_m = 0x7f08029e;

        public static int ic_nes_32x32_minus = 0x7f08029f;

        public static int ic_nes_32x32_minus_circle = 0x7f0802a0;

        public static int ic_nes_32x32_minus_thick = 0x7f0802a1;

        public static int ic_nes_32x32_minus_xs = 0x7f0802a2;

        public static int ic_nes_32x32_more_ns = 0x7f0802a3;

        public static int ic_nes_32x32_museum = 0x7f0802a4;

        public static int ic_nes_32x32_ns_app = 0x7f0802a5;

        public static int ic_nes_32x32_objects = 0x7f0802a6;

        public static int ic_nes_32x32_ov_chipkaart = 0x7f0802a7;

        public static int ic_nes_32x32_ov_fiets = 0x7f0802a8;

        public static int ic_nes_32x32_page_templates = 0x7f0802a9;

        public static int ic_nes_32x32_park_ride = 0x7f0802aa;

        public static int ic_nes_32x32_park_ride_filled = 0x7f0802ab;

        public static int ic_nes_32x32_parking = 0x7f0802ac;

        public static int ic_nes_32x32_parking_filled = 0x7f0802ad;

        public static int ic_nes_32x32_pause = 0x7f0802ae;

        public static int ic_nes_32x32_percentage = 0x7f0802af;

        public static int ic_nes_32x32_phone = 0x7f0802b0;

        public static int ic_nes_32x32_pillar = 0x7f0802b1;

        public static int ic_nes_32x32_platform = 0x7f0802b2;

        public static int ic_nes_32x32_play = 0x7f0802b3;

        public static int ic_nes_32x32_plus = 0x7f0802b4;

        public static int ic_nes_32x32_plus_circle = 0x7f0802b5;

        public static int ic_nes_32x32_plus_xs = 0x7f0802b6;

        public static int ic_nes_32x32_power = 0x7f0802b7;

        public static int ic_nes_32x32_print = 0x7f0802b8;

        public static int ic_nes_32x32_qr_code = 0x7f0802b9;

        public static int ic_nes_32x32_question = 0x7f0802ba;

        public static int ic_nes_32x32_radar = 0x7f0802bb;

        public static int ic_nes_32x32_refresh = 0x7f0802bc;

        public static int ic_nes_32x32_restaurant = 0x7f0802bd;

        public static int ic_nes_32x32_round_trip = 0x7f0802be;

        public static int ic_nes_32x32_route_fork_left = 0x7f0802bf;

        public static int ic_nes_32x32_route_fork_right = 0x7f0802c0;

        public static int ic_nes_32x32_route_keep_left = 0x7f0802c1;

        public static int ic_nes_32x32_route_keep_right = 0x7f0802c2;

        public static int ic_nes_32x32_route_merge = 0x7f0802c3;

        public static int ic_nes_32x32_route_roundabout = 0x7f0802c4;

        public static int ic_nes_32x32_route_straight = 0x7f0802c5;

        public static int ic_nes_32x32_route_turn_left = 0x7f0802c6;

        public static int ic_nes_32x32_route_turn_right = 0x7f0802c7;

        public static int ic_nes_32x32_route_turn_sharp_left = 0x7f0802c8;

        public static int ic_nes_32x32_route_turn_sharp_right = 0x7f0802c9;

        public static int ic_nes_32x32_route_turn_slight_left = 0x7f0802ca;

        public static int ic_nes_32x32_route_turn_slight_right = 0x7f0802cb;

        public static int ic_nes_32x32_rush_1 = 0x7f0802cc;

        public static int ic_nes_32x32_rush_2 = 0x7f0802cd;

        public static int ic_nes_32x32_rush_3 = 0x7f0802ce;

        public static int ic_nes_32x32_rush_unknown = 0x7f0802cf;

        public static int ic_nes_32x32_scanner = 0x7f0802d0;

        public static int ic_nes_32x32_scooter = 0x7f0802d1;

        public static int ic_nes_32x32_scooter_alt = 0x7f0802d2;

        public static int ic_nes_32x32_scooter_share = 0x7f0802d3;

        public static int ic_nes_32x32_scooter_share_alt = 0x7f0802d4;

        public static int ic_nes_32x32_scooter_share_filled = 0x7f0802d5;

        public static int ic_nes_32x32_search = 0x7f0802d6;

        public static int ic_nes_32x32_settings = 0x7f0802d7;

        public static int ic_nes_32x32_shaking_hands = 0x7f0802d8;

        public static int ic_nes_32x32_share_android = 0x7f0802d9;

        public static int ic_nes_32x32_share_ios = 0x7f0802da;

        public static int ic_nes_32x32_ship = 0x7f0802db;

        public static int ic_nes_32x32_speedometer = 0x7f0802dc;

        public static int ic_nes_32x32_sprinter_symbol = 0x7f0802dd;

        public static int ic_nes_32x32_star = 0x7f0802de;

        public static int ic_nes_32x32_star_filled = 0x7f0802df;

        public static int ic_nes_32x32_station = 0x7f0802e0;

        public static int ic_nes_32x32_step = 0x7f0802e1;

        public static int ic_nes_32x32_step_electric = 0x7f0802e2;

        public static int ic_nes_32x32_street = 0x7f0802e3;

        public static int ic_nes_32x32_stroller = 0x7f0802e4;

        public static int ic_nes_32x32_subscription = 0x7f0802e5;

        public static int ic_nes_32x32_suitcase = 0x7f0802e6;

        public static int ic_nes_32x32_suitcase_questionmark = 0x7f0802e7;

        public static int ic_nes_32x32_swap_horizontal = 0x7f0802e8;

        public static int ic_nes_32x32_swap_vertical = 0x7f0802e9;

        public static int ic_nes_32x32_swipe = 0x7f0802ea;

        public static int ic_nes_32x32_taxi = 0x7f0802eb;

        public static int ic_nes_32x32_taxi_alt = 0x7f0802ec;

        public static int ic_nes_32x32_tent = 0x7f0802ed;

        public static int ic_nes_32x32_text_balloon = 0x7f0802ee;

        public static int ic_nes_32x32_theatre = 0x7f0802ef;

        public static int ic_nes_32x32_ticket = 0x7f0802f0;

        public static int ic_nes_32x32_ticket_machine = 0x7f0802f1;

        public static int ic_nes_32x32_train = 0x7f0802f2;

        public static int ic_nes_32x32_train_filled = 0x7f0802f3;

        public static int ic_nes_32x32_train_highspeed = 0x7f0802f4;

        public static int ic_nes_32x32_train_ic_alt = 0x7f0802f5;

        public static int ic_nes_32x32_train_spr_alt = 0x7f0802f6;

        public static int ic_nes_32x32_tram = 0x7f0802f7;

        public static int ic_nes_32x32_tram_alt = 0x7f0802f8;

        public static int ic_nes_32x32_tram_filled = 0x7f0802f9;

        public static int ic_nes_32x32_transfer = 0x7f0802fa;

        public static int ic_nes_32x32_transfer_xs = 0x7f0802fb;

        public static int ic_nes_32x32_trash = 0x7f0802fc;

        public static int ic_nes_32x32_twitter = 0x7f0802fd;

        public static int ic_nes_32x32_user = 0x7f0802fe;

        public static int ic_nes_32x32_user_filled = 0x7f0802ff;

        public static int ic_nes_32x32_volume_level1 = 0x7f080300;

        public static int ic_nes_32x32_volume_level2 = 0x7f080301;

        public static int ic_nes_32x32_volume_level3 = 0x7f080302;

        public static int ic_nes_32x32_volume_mute = 0x7f080303;

        public static int ic_nes_32x32_voucher = 0x7f080304;

        public static int ic_nes_32x32_walk = 0x7f080305;

        public static int ic_nes_32x32_whatsapp = 0x7f080306;

        public static int ic_nes_32x32_wheelchair = 0x7f080307;

        public static int ic_nes_32x32_wifi = 0x7f080308;

        public static int ic_nes_32x32_windmill = 0x7f080309;

        public static int ic_nes_32x32_x_logo = 0x7f08030a;

        public static int ic_nes_32x32_youtube = 0x7f08030b;

        public static int ic_nes_32x32_youtube_fc = 0x7f08030c;

        public static int ic_nes_32x32_youtube_filled = 0x7f08030d;

        public static int ic_nes_cropped_account = 0x7f08030e;

        public static int ic_nes_cropped_alarm = 0x7f08030f;

        public static int ic_nes_cropped_alarm_filled = 0x7f080310;

        public static int ic_nes_cropped_alert = 0x7f080311;

        public static int ic_nes_cropped_alert_filled = 0x7f080312;

        public static int ic_nes_cropped_alert_thick = 0x7f080313;

        public static int ic_nes_cropped_alert_thick_filled = 0x7f080314;

        public static int ic_nes_cropped_alert_thick_filled_xs = 0x7f080315;

        public static int ic_nes_cropped_alert_xs = 0x7f080316;

        public static int ic_nes_cropped_arrow_down = 0x7f080317;

        public static int ic_nes_cropped_arrow_down_xs = 0x7f080318;

        public static int ic_nes_cropped_arrow_left = 0x7f080319;

        public static int ic_nes_cropped_arrow_left_xs = 0x7f08031a;

        public static int ic_nes_cropped_arrow_right = 0x7f08031b;

        public static int ic_nes_cropped_arrow_right_xs = 0x7f08031c;

        public static int ic_nes_cropped_arrow_up = 0x7f08031d;

        public static int ic_nes_cropped_arrow_up_xs = 0x7f08031e;

        public static int ic_nes_cropped_arrow_wind = 0x7f08031f;

        public static int ic_nes_cropped_attention_thick = 0x7f080320;

        public static int ic_nes_cropped_attention_thick_filled = 0x7f080321;

        public static int ic_nes_cropped_attention_thick_filled_xs = 0x7f080322;

        public static int ic_nes_cropped_attractions = 0x7f080323;

        public static int ic_nes_cropped_basket = 0x7f080324;

        public static int ic_nes_cropped_battery_0 = 0x7f080325;

        public static int ic_nes_cropped_battery_1_25 = 0x7f080326;

        public static int ic_nes_cropped_battery_26_50 = 0x7f080327;

        public static int ic_nes_cropped_battery_51_75 = 0x7f080328;

        public static int ic_nes_cropped_battery_76_100 = 0x7f080329;

        public static int ic_nes_cropped_battery_unknown = 0x7f08032a;

        public static int ic_nes_cropped_bike = 0x7f08032b;

        public static int ic_nes_cropped_bike_electric = 0x7f08032c;

        public static int ic_nes_cropped_bike_folding = 0x7f08032d;

        public static int ic_nes_cropped_bike_freight = 0x7f08032e;

        public static int ic_nes_cropped_bike_freight_electric = 0x7f08032f;

        public static int ic_nes_cropped_bike_freight_share = 0x7f080330;

        public static int ic_nes_cropped_bike_share = 0x7f080331;

        public static int ic_nes_cropped_bike_shed = 0x7f080332;

        public static int ic_nes_cropped_bike_shed_covered = 0x7f080333;

        public static int ic_nes_cropped_binoculars = 0x7f080334;

        public static int ic_nes_cropped_booking = 0x7f080335;

        public static int ic_nes_cropped_building = 0x7f080336;

        public static int ic_nes_cropped_building_filled = 0x7f080337;

        public static int ic_nes_cropped_bus = 0x7f080338;

        public static int ic_nes_cropped_bus_alt = 0x7f080339;

        public static int ic_nes_cropped_bus_filled = 0x7f08033a;

        public static int ic_nes_cropped_business = 0x7f08033b;

        public static int ic_nes_cropped_busstop = 0x7f08033c;

        public static int ic_nes_cropped_calendar = 0x7f08033d;

        public static int ic_nes_cropped_car = 0x7f08033e;

        public static int ic_nes_cropped_car_alt = 0x7f08033f;

        public static int ic_nes_cropped_car_electric = 0x7f080340;

        public static int ic_nes_cropped_car_electric_alt = 0x7f080341;

        public static int ic_nes_cropped_car_share = 0x7f080342;

        public static int ic_nes_cropped_car_share_alt = 0x7f080343;

        public static int ic_nes_cropped_car_share_filled = 0x7f080344;

        public static int ic_nes_cropped_card = 0x7f080345;

        public static int ic_nes_cropped_card_ov_chipkaart = 0x7f080346;

        public static int ic_nes_cropped_card_paying = 0x7f080347;

        public static int ic_nes_cropped_cart = 0x7f080348;

        public static int ic_nes_cropped_cart_filled = 0x7f080349;

        public static int ic_nes_cropped_chat = 0x7f08034a;

        public static int ic_nes_cropped_check = 0x7f08034b;

        public static int ic_nes_cropped_check_circle = 0x7f08034c;

        public static int ic_nes_cropped_check_filled = 0x7f08034d;

        public static int ic_nes_cropped_check_thick = 0x7f08034e;

        public static int ic_nes_cropped_check_thick_xs = 0x7f08034f;

        public static int ic_nes_cropped_check_xs = 0x7f080350;

        public static int ic_nes_cropped_chevron_down = 0x7f080351;

        public static int ic_nes_cropped_chevron_left = 0x7f080352;

        public static int ic_nes_cropped_chevron_right = 0x7f080353;

        public static int ic_nes_cropped_chevron_up = 0x7f080354;

        public static int ic_nes_cropped_children = 0x7f080355;

        public static int ic_nes_cropped_class_first = 0x7f080356;

        public static int ic_nes_cropped_class_second = 0x7f080357;

        public static int ic_nes_cropped_clock = 0x7f080358;

        public static int ic_nes_cropped_clock_filled = 0x7f080359;

        public static int ic_nes_cropped_clock_xs = 0x7f08035a;

        public static int ic_nes_cropped_close = 0x7f08035b;

        public static int ic_nes_cropped_close_thick = 0x7f08035c;

        public static int ic_nes_cropped_close_thick_xs = 0x7f08035d;

        public static int ic_nes_cropped_close_xs = 0x7f08035e;

        public static int ic_nes_cropped_coffee_cup = 0x7f08035f;

        public static int ic_nes_cropped_components = 0x7f080360;

        public static int ic_nes_cropped_conference_room = 0x7f080361;

        public static int ic_nes_cropped_crown = 0x7f080362;

        public static int ic_nes_cropped_current_location = 0x7f080363;

        public static int ic_nes_cropped_current_location_filled = 0x7f080364;

        public static int ic_nes_cropped_customer_support = 0x7f080365;

        public static int ic_nes_cropped_decrease = 0x7f080366;

        public static int ic_nes_cropped_detail_accessibility = 0x7f080367;

        public static int ic_nes_cropped_detail_alert = 0x7f080368;

        public static int ic_nes_cropped_detail_amsterdam = 0x7f080369;

        public static int ic_nes_cropped_detail_audience = 0x7f08036a;

        public static int ic_nes_cropped_detail_balance = 0x7f08036b;

        public static int ic_nes_cropped_detail_bike = 0x7f08036c;

        public static int ic_nes_cropped_detail_bike_dog = 0x7f08036d;

        public static int ic_nes_cropped_detail_bike_shed = 0x7f08036e;

        public static int ic_nes_cropped_detail_bike_shed_2 = 0x7f08036f;

        public static int ic_nes_cropped_detail_bike_shed_account = 0x7f080370;

        public static int ic_nes_cropped_detail_bike_shed_year = 0x7f080371;

        public static int ic_nes_cropped_detail_bike_vault = 0x7f080372;

        public static int ic_nes_cropped_detail_bike_vault_2 = 0x7f080373;

        public static int ic_nes_cropped_detail_breakfast = 0x7f080374;

        public static int ic_nes_cropped_detail_business_card = 0x7f080375;

        public static int ic_nes_cropped_detail_calendar = 0x7f080376;

        public static int ic_nes_cropped_detail_calendar_2_selected = 0x7f080377;

        public static int ic_nes_cropped_detail_calendar_2_selected_discount = 0x7f080378;

        public static int ic_nes_cropped_detail_card_paying = 0x7f080379;

        public static int ic_nes_cropped_detail_card_paying_single = 0x7f08037a;

        public static int ic_nes_cropped_detail_cards_paying = 0x7f08037b;

        public static int ic_nes_cropped_detail_characteristics = 0x7f08037c;

        public static int ic_nes_cropped_detail_chat = 0x7f08037d;

        public static int ic_nes_cropped_detail_check_in_pillar = 0x7f08037e;

        public static int ic_nes_cropped_detail_checkbox = 0x7f08037f;

        public static int ic_nes_cropped_detail_children = 0x7f080380;

        public static int ic_nes_cropped_detail_clock = 0x7f080381;

        public static int ic_nes_cropped_detail_co_traveler = 0x7f080382;

        public static int ic_nes_cropped_detail_code = 0x7f080383;

        public static int ic_nes_cropped_detail_conductor = 0x7f080384;

        public static int ic_nes_cropped_detail_content = 0x7f080385;

        public static int ic_nes_cropped_detail_counter = 0x7f080386;

        public static int ic_nes_cropped_detail_cross_border = 0x7f080387;

        public static int ic_nes_cropped_detail_crosshair = 0x7f080388;

        public static int ic_nes_cropped_detail_customer_journey = 0x7f080389;

        public static int ic_nes_cropped_detail_customer_service = 0x7f08038a;

        public static int ic_nes_cropped_detail_design = 0x7f08038b;

        public static int ic_nes_cropped_detail_discount = 0x7f08038c;

        public static int ic_nes_cropped_detail_discount_dates = 0x7f08038d;

        public static int ic_nes_cropped_detail_dog = 0x7f08038e;

        public static int ic_nes_cropped_detail_download = 0x7f08038f;

        public static int ic_nes_cropped_detail_euregio_ticket = 0x7f080390;

        public static int ic_nes_cropped_detail_euro = 0x7f080391;

        public static int ic_nes_cropped_detail_eye = 0x7f080392;

        public static int ic_nes_cropped_detail_facebook = 0x7f080393;

        public static int ic_nes_cropped_detail_gift = 0x7f080394;

        public static int ic_nes_cropped_detail_group = 0x7f080395;

        public static int ic_nes_cropped_detail_group_duo = 0x7f080396;

        public static int ic_nes_cropped_detail_hotel = 0x7f080397;

        public static int ic_nes_cropped_detail_ic_direct = 0x7f080398;

        public static int ic_nes_cropped_detail_ice = 0x7f080399;

        public static int ic_nes_cropped_detail_instagram = 0x7f08039a;

        public static int ic_nes_cropped_detail_like = 0x7f08039b;

        public static int ic_nes_cropped_detail_linkedin = 0x7f08039c;

        public static int ic_nes_cropped_detail_mail = 0x7f08039d;

        public static int ic_nes_cropped_detail_maker = 0x7f08039e;

        public static int ic_nes_cropped_detail_manual_recharge = 0x7f08039f;

        public static int ic_nes_cropped_detail_map = 0x7f0803a0;

        public static int ic_nes_cropped_detail_netherlands = 0x7f0803a1;

        public static int ic_nes_cropped_detail_ns_flex = 0x7f0803a2;

        public static int ic_nes_cropped_detail_one_way = 0x7f0803a3;

        public static int ic_nes_cropped_detail_online = 0x7f0803a4;

        public static int ic_nes_cropped_detail_ov_chipkaart = 0x7f0803a5;

        public static int ic_nes_cropped_detail_ov_chipkaart_single = 0x7f0803a6;

        public static int ic_nes_cropped_detail_ov_fiets = 0x7f0803a7;

        public static int ic_nes_cropped_detail_phone = 0x7f0803a8;

        public static int ic_nes_cropped_detail_platform = 0x7f0803a9;

        public static int ic_nes_cropped_detail_public_transport = 0x7f0803aa;

        public static int ic_nes_cropped_detail_public_transport_train = 0x7f0803ab;

        public static int ic_nes_cropped_detail_quote = 0x7f0803ac;

        public static int ic_nes_cropped_detail_recharge = 0x7f0803ad;

        public static int ic_nes_cropped_detail_recharge_pillar = 0x7f0803ae;

        public static int ic_nes_cropped_detail_restaurant = 0x7f0803af;

        public static int ic_nes_cropped_detail_round_trip = 0x7f0803b0;

        public static int ic_nes_cropped_detail_route_1 = 0x7f0803b1;

        public static int ic_nes_cropped_detail_route_2 = 0x7f0803b2;

        public static int ic_nes_cropped_detail_smiley = 0x7f0803b3;

        public static int ic_nes_cropped_detail_star = 0x7f0803b4;

        public static int ic_nes_cropped_detail_student = 0x7f0803b5;

        public static int ic_nes_cropped_detail_subscription = 0x7f0803b6;

        public static int ic_nes_cropped_detail_switch_class = 0x7f0803b7;

        public static int ic_nes_cropped_detail_ticket = 0x7f0803b8;

        public static int ic_nes_cropped_detail_ticket_machine = 0x7f0803b9;

        public static int ic_nes_cropped_detail_train = 0x7f0803ba;

        public static int ic_nes_cropped_detail_twitter = 0x7f0803bb;

        public static int ic_nes_cropped_detail_user = 0x7f0803bc;

        public static int ic_nes_cropped_detail_voordeeluren = 0x7f0803bd;

        public static int ic_nes_cropped_detail_voucher = 0x7f0803be;

        public static int ic_nes_cropped_detail_weather_clear = 0x7f0803bf;

        public static int ic_nes_cropped_detail_weather_clear_night = 0x7f0803c0;

        public static int ic_nes_cropped_detail_weather_heavy_clouds = 0x7f0803c1;

        public static int ic_nes_cropped_detail_weather_heavy_clouds_night = 0x7f0803c2;

        public static int ic_nes_cropped_detail_weather_heavy_rain = 0x7f0803c3;

        public static int ic_nes_cropped_detail_weather_heavy_rain_shower = 0x7f0803c4;

        public static int ic_nes_cropped_detail_weather_heavy_rain_shower_night = 0x7f0803c5;

        public static int ic_nes_cropped_detail_weather_heavy_snow = 0x7f0803c6;

        public static int ic_nes_cropped_detail_weather_heavy_snow_shower = 0x7f0803c7;

        public static int ic_nes_cropped_detail_weather_heavy_snow_shower_night = 0x7f0803c8;

        public static int ic_nes_cropped_detail_weather_light_clouds = 0x7f0803c9;

        public static int ic_nes_cropped_detail_weather_light_clouds_night = 0x7f0803ca;

        public static int ic_nes_cropped_detail_weather_light_rain = 0x7f0803cb;

        public static int ic_nes_cropped_detail_weather_light_rain_shower = 0x7f0803cc;

        public static int ic_nes_cropped_detail_weather_light_rain_shower_night = 0x7f0803cd;

        public static int ic_nes_cropped_detail_weather_light_snow = 0x7f0803ce;

        public static int ic_nes_cropped_detail_weather_light_snow_shower = 0x7f0803cf;

        public static int ic_nes_cropped_detail_weather_light_snow_shower_night = 0x7f0803d0;

        public static int ic_nes_cropped_detail_weather_medium_clouds = 0x7f0803d1;

        public static int ic_nes_cropped_detail_weather_medium_clouds_night = 0x7f0803d2;

        public static int ic_nes_cropped_detail_weather_mist = 0x7f0803d3;

        public static int ic_nes_cropped_detail_weather_mist_light_clouds = 0x7f0803d4;

        public static int ic_nes_cropped_detail_weather_mist_light_clouds_night = 0x7f0803d5;

        public static int ic_nes_cropped_detail_weather_mist_night = 0x7f0803d6;

        public static int ic_nes_cropped_detail_weather_overcast = 0x7f0803d7;

        public static int ic_nes_cropped_detail_weather_thunderstorm = 0x7f0803d8;

        public static int ic_nes_cropped_detail_weather_thunderstorm_shower = 0x7f0803d9;

        public static int ic_nes_cropped_detail_weather_thunderstorm_shower_night = 0x7f0803da;

        public static int ic_nes_cropped_detail_weather_wet_snow = 0x7f0803db;

        public static int ic_nes_cropped_detail_whatsapp = 0x7f0803dc;

        public static int ic_nes_cropped_detail_x_logo = 0x7f0803dd;

        public static int ic_nes_cropped_detail_youtube = 0x7f0803de;

        public static int ic_nes_cropped_distance = 0x7f0803df;

        public static int ic_nes_cropped_dog = 0x7f0803e0;

        public static int ic_nes_cropped_download = 0x7f0803e1;

        public static int ic_nes_cropped_drink = 0x7f0803e2;

        public static int ic_nes_cropped_drive_electric = 0x7f0803e3;

        public static int ic_nes_cropped_drive_fuel = 0x7f0803e4;

        public static int ic_nes_cropped_drive_muscle = 0x7f0803e5;

        public static int ic_nes_cropped_drive_non_electric = 0x7f0803e6;

        public static int ic_nes_cropped_edit = 0x7f0803e7;

        public static int ic_nes_cropped_edit_xs = 0x7f0803e8;

        public static int ic_nes_cropped_eiffel_tower = 0x7f0803e9;

        public static int ic_nes_cropped_elephant = 0x7f0803ea;

        public static int ic_nes_cropped_euro = 0x7f0803eb;

        public static int ic_nes_cropped_exit = 0x7f0803ec;

        public static int ic_nes_cropped_external = 0x7f0803ed;

        public static int ic_nes_cropped_eye = 0x7f0803ee;

        public static int ic_nes_cropped_eye_crossed = 0x7f0803ef;

        public static int ic_nes_cropped_facebook = 0x7f0803f0;

        public static int ic_nes_cropped_facebook_fc = 0x7f0803f1;

        public static int ic_nes_cropped_facebook_filled = 0x7f0803f2;

        public static int ic_nes_cropped_ferry = 0x7f0803f3;

        public static int ic_nes_cropped_ferry_alt = 0x7f0803f4;

        public static int ic_nes_cropped_ferry_filled = 0x7f0803f5;

        public static int ic_nes_cropped_file = 0x7f0803f6;

        public static int ic_nes_cropped_file_pdf = 0x7f0803f7;

        public static int ic_nes_cropped_filter = 0x7f0803f8;

        public static int ic_nes_cropped_flex_work = 0x7f0803f9;

        public static int ic_nes_cropped_footnote_arrow = 0x7f0803fa;

        public static int ic_nes_cropped_gearbox = 0x7f0803fb;

        public static int ic_nes_cropped_heart = 0x7f0803fc;

        public static int ic_nes_cropped_heart_filled = 0x7f0803fd;

        public static int ic_nes_cropped_heart_unfavorite = 0x7f0803fe;

        public static int ic_nes_cropped_helmet = 0x7f0803ff;

        public static int ic_nes_cropped_home = 0x7f080400;

        public static int ic_nes_cropped_home_filled = 0x7f080401;

        public static int ic_nes_cropped_home_thick_xs = 0x7f080402;

        public static int ic_nes_cropped_home_xs = 0x7f080403;

        public static int ic_nes_cropped_hotel = 0x7f080404;

        public static int ic_nes_cropped_increase = 0x7f080405;

        public static int ic_nes_cropped_info = 0x7f080406;

        public static int ic_nes_cropped_info_filled = 0x7f080407;

        public static int ic_nes_cropped_info_thick = 0x7f080408;

        public static int ic_nes_cropped_info_thick_filled = 0x7f080409;

        public static int ic_nes_cropped_info_thick_filled_xs = 0x7f08040a;

        public static int ic_nes_cropped_instagram = 0x7f08040b;

        public static int ic_nes_cropped_instagram_fc = 0x7f08040c;

        public static int ic_nes_cropped_instagram_filled = 0x7f08040d;

        public static int ic_nes_cropped_intercity_symbol = 0x7f08040e;

        public static int ic_nes_cropped_invoice = 0x7f08040f;

        public static int ic_nes_cropped_lamp = 0x7f080410;

        public static int ic_nes_cropped_layers = 0x7f080411;

        public static int ic_nes_cropped_leaf_1 = 0x7f080412;

        public static int ic_nes_cropped_leaf_2 = 0x7f080413;

        public static int ic_nes_cropped_leaf_3 = 0x7f080414;

        public static int ic_nes_cropped_leaf_unknown = 0x7f080415;

        public static int ic_nes_cropped_like = 0x7f080416;

        public static int ic_nes_cropped_link = 0x7f080417;

        public static int ic_nes_cropped_linkedin = 0x7f080418;

        public static int ic_nes_cropped_linkedin_fc = 0x7f080419;

        public static int ic_nes_cropped_linkedin_filled = 0x7f08041a;

        public static int ic_nes_cropped_loader = 0x7f08041b;

        public static int ic_nes_cropped_loader_xs = 0x7f08041c;

        public static int ic_nes_cropped_lock = 0x7f08041d;

        public static int ic_nes_cropped_mail = 0x7f08041e;

        public static int ic_nes_cropped_maintenance = 0x7f08041f;

        public static int ic_nes_cropped_man_woman = 0x7f080420;

        public static int ic_nes_cropped_map = 0x7f080421;

        public static int ic_nes_cropped_map_filled = 0x7f080422;

        public static int ic_nes_cropped_marker = 0x7f080423;

        public static int ic_nes_cropped_marker_filled = 0x7f080424;

        public static int ic_nes_cropped_marker_info = 0x7f080425;

        public static int ic_nes_cropped_menu = 0x7f080426;

        public static int ic_nes_cropped_menu_dots = 0x7f080427;

        public static int ic_nes_cropped_menu_dots_xs = 0x7f080428;

        public static int ic_nes_cropped_messages = 0x7f080429;

        public static int ic_nes_cropped_metro = 0x7f08042a;

        public static int ic_nes_cropped_metro_alt = 0x7f08042b;

        public static int ic_nes_cropped_metro_filled = 0x7f08042c;

        public static int ic_nes_cropped_metro_m = 0x7f08042d;

        public static int ic_nes_cropped_minus = 0x7f08042e;

        public static int ic_nes_cropped_minus_circle = 0x7f08042f;

        public static int ic_nes_cropped_minus_thick = 0x7f080430;

        public static int ic_nes_cropped_minus_xs = 0x7f080431;

        public static int ic_nes_cropped_more_ns = 0x7f080432;

        public static int ic_nes_cropped_museum = 0x7f080433;

        public static int ic_nes_cropped_ns_app = 0x7f080434;

        public static int ic_nes_cropped_objects = 0x7f080435;

        public static int ic_nes_cropped_ov_chipkaart = 0x7f080436;

        public static int ic_nes_cropped_ov_fiets = 0x7f080437;

        public static int ic_nes_cropped_page_templates = 0x7f080438;

        public static int ic_nes_cropped_park_ride = 0x7f080439;

        public static int ic_nes_cropped_park_ride_filled = 0x7f08043a;

        public static int ic_nes_cropped_parking = 0x7f08043b;

        public static int ic_nes_cropped_parking_filled = 0x7f08043c;

        public static int ic_nes_cropped_pause = 0x7f08043d;

        public static int ic_nes_cropped_percentage = 0x7f08043e;

        public static int ic_nes_cropped_phone = 0x7f08043f;

        public static int ic_nes_cropped_pillar = 0x7f080440;

        public static int ic_nes_cropped_platform = 0x7f080441;

        public static int ic_nes_cropped_play = 0x7f080442;

        public static int ic_nes_cropped_plus = 0x7f080443;

        public static int ic_nes_cropped_plus_circle = 0x7f080444;

        public static int ic_nes_cropped_plus_xs = 0x7f080445;

        public static int ic_nes_cropped_power = 0x7f080446;

        public static int ic_nes_cropped_print = 0x7f080447;

        public static int ic_nes_cropped_qr_code = 0x7f080448;

        public static int ic_nes_cropped_question = 0x7f080449;

        public static int ic_nes_cropped_radar = 0x7f08044a;

        public static int ic_nes_cropped_refresh = 0x7f08044b;

        public static int ic_nes_cropped_restaurant = 0x7f08044c;

        public static int ic_nes_cropped_round_trip = 0x7f08044d;

        public static int ic_nes_cropped_route_fork_left = 0x7f08044e;

        public static int ic_nes_cropped_route_fork_right = 0x7f08044f;

        public static int ic_nes_cropped_route_keep_left = 0x7f080450;

        public static int ic_nes_cropped_route_keep_right = 0x7f080451;

        public static int ic_nes_cropped_route_merge = 0x7f080452;

        public static int ic_nes_cropped_route_roundabout = 0x7f080453;

        public static int ic_nes_cropped_route_straight = 0x7f080454;

        public static int ic_nes_cropped_route_turn_left = 0x7f080455;

        public static int ic_nes_cropped_route_turn_right = 0x7f080456;

        public static int ic_nes_cropped_route_turn_sharp_left = 0x7f080457;

        public static int ic_nes_cropped_route_turn_sharp_right = 0x7f080458;

        public static int ic_nes_cropped_route_turn_slight_left = 0x7f080459;

        public static int ic_nes_cropped_route_turn_slight_right = 0x7f08045a;

        public static int ic_nes_cropped_rush_1 = 0x7f08045b;

        public static int ic_nes_cropped_rush_2 = 0x7f08045c;

        public static int ic_nes_cropped_rush_3 = 0x7f08045d;

        public static int ic_nes_cropped_rush_unknown = 0x7f08045e;

        public static int ic_nes_cropped_scanner = 0x7f08045f;

        public static int ic_nes_cropped_scooter = 0x7f080460;

        public static int ic_nes_cropped_scooter_alt = 0x7f080461;

        public static int ic_nes_cropped_scooter_share = 0x7f080462;

        public static int ic_nes_cropped_scooter_share_alt = 0x7f080463;

        public static int ic_nes_cropped_scooter_share_filled = 0x7f080464;

        public static int ic_nes_cropped_search = 0x7f080465;

        public static int ic_nes_cropped_settings = 0x7f080466;

        public static int ic_nes_cropped_shaking_hands = 0x7f080467;

        public static int ic_nes_cropped_share_android = 0x7f080468;

        public static int ic_nes_cropped_share_ios = 0x7f080469;

        public static int ic_nes_cropped_ship = 0x7f08046a;

        public static int ic_nes_cropped_speedometer = 0x7f08046b;

        public static int ic_nes_cropped_sprinter_symbol = 0x7f08046c;

        public static int ic_nes_cropped_star = 0x7f08046d;

        public static int ic_nes_cropped_star_filled = 0x7f08046e;

        public static int ic_nes_cropped_station = 0x7f08046f;

        public static int ic_nes_cropped_step = 0x7f080470;

        public static int ic_nes_cropped_step_electric = 0x7f080471;

        public static int ic_nes_cropped_street = 0x7f080472;

        public static int ic_nes_cropped_stroller = 0x7f080473;

        public static int ic_nes_cropped_subscription = 0x7f080474;

        public static int ic_nes_cropped_suitcase = 0x7f080475;

        public static int ic_nes_cropped_suitcase_questionmark = 0x7f080476;

        public static int ic_nes_cropped_swap_horizontal = 0x7f080477;

        public static int ic_nes_cropped_swap_vertical = 0x7f080478;

        public static int ic_nes_cropped_swipe = 0x7f080479;

        public static int ic_nes_cropped_taxi = 0x7f08047a;

        public static int ic_nes_cropped_taxi_alt = 0x7f08047b;

        public static int ic_nes_cropped_tent = 0x7f08047c;

        public static int ic_nes_cropped_text_balloon = 0x7f08047d;

        public static int ic_nes_cropped_theatre = 0x7f08047e;

        public static int ic_nes_cropped_ticket = 0x7f08047f;

        public static int ic_nes_cropped_ticket_machine = 0x7f080480;

        public static int ic_nes_cropped_train = 0x7f080481;

        public static int ic_nes_cropped_train_filled = 0x7f080482;

        public static int ic_nes_cropped_train_highspeed = 0x7f080483;

        public static int ic_nes_cropped_train_ic_alt = 0x7f080484;

        public static int ic_nes_cropped_train_spr_alt = 0x7f080485;

        public static int ic_nes_cropped_tram = 0x7f080486;

        public static int ic_nes_cropped_tram_alt = 0x7f080487;

        public static int ic_nes_cropped_tram_filled = 0x7f080488;

        public static int ic_nes_cropped_transfer = 0x7f080489;

        public static int ic_nes_cropped_transfer_xs = 0x7f08048a;

        public static int ic_nes_cropped_trash = 0x7f08048b;

        public static int ic_nes_cropped_twitter = 0x7f08048c;

        public static int ic_nes_cropped_user = 0x7f08048d;

        public static int ic_nes_cropped_user_filled = 0x7f08048e;

        public static int ic_nes_cropped_volume_level1 = 0x7f08048f;

        public static int ic_nes_cropped_volume_level2 = 0x7f080490;

        public static int ic_nes_cropped_volume_level3 = 0x7f080491;

        public static int ic_nes_cropped_volume_mute = 0x7f080492;

        public static int ic_nes_cropped_voucher = 0x7f080493;

        public static int ic_nes_cropped_walk = 0x7f080494;

        public static int ic_nes_cropped_whatsapp = 0x7f080495;

        public static int ic_nes_cropped_wheelchair = 0x7f080496;

        public static int ic_nes_cropped_wifi = 0x7f080497;

        public static int ic_nes_cropped_windmill = 0x7f080498;

        public static int ic_nes_cropped_x_logo = 0x7f080499;

        public static int ic_nes_cropped_youtube = 0x7f08049a;

        public static int ic_nes_cropped_youtube_fc = 0x7f08049b;

        public static int ic_nes_cropped_youtube_filled = 0x7f08049c;

        public static int ic_nes_detail_accessibility = 0x7f08049d;

        public static int ic_nes_detail_alert = 0x7f08049e;

        public static int ic_nes_detail_amsterdam = 0x7f08049f;

        public static int ic_nes_detail_audience = 0x7f0804a0;

        public static int ic_nes_detail_balance = 0x7f0804a1;

        public static int ic_nes_detail_bike = 0x7f0804a2;

        public static int ic_nes_detail_bike_dog = 0x7f0804a3;

        public static int ic_nes_detail_bike_shed = 0x7f0804a4;

        public static int ic_nes_detail_bike_shed_2 = 0x7f0804a5;

        public static int ic_nes_detail_bike_shed_account = 0x7f0804a6;

        public static int ic_nes_detail_bike_shed_year = 0x7f0804a7;

        public static int ic_nes_detail_bike_vault = 0x7f0804a8;

        public static int ic_nes_detail_bike_vault_2 = 0x7f0804a9;

        public static int ic_nes_detail_breakfast = 0x7f0804aa;

        public static int ic_nes_detail_business_card = 0x7f0804ab;

        public static int ic_nes_detail_calendar = 0x7f0804ac;

        public static int ic_nes_detail_calendar_2_selected = 0x7f0804ad;

        public static int ic_nes_detail_calendar_2_selected_discount = 0x7f0804ae;

        public static int ic_nes_detail_card_paying = 0x7f0804af;

        public static int ic_nes_detail_card_paying_single = 0x7f0804b0;

        public static int ic_nes_detail_cards_paying = 0x7f0804b1;

        public static int ic_nes_detail_characteristics = 0x7f0804b2;

        public static int ic_nes_detail_chat = 0x7f0804b3;

        public static int ic_nes_detail_check_in_pillar = 0x7f0804b4;

        public static int ic_nes_detail_checkbox = 0x7f0804b5;

        public static int ic_nes_detail_children = 0x7f0804b6;

        public static int ic_nes_detail_clock = 0x7f0804b7;

        public static int ic_nes_detail_co_traveler = 0x7f0804b8;

        public static int ic_nes_detail_co_traveller = 0x7f0804b9;

        public static int ic_nes_detail_code = 0x7f0804ba;

        public static int ic_nes_detail_conductor = 0x7f0804bb;

        public static int ic_nes_detail_content = 0x7f0804bc;

        public static int ic_nes_detail_counter = 0x7f0804bd;

        public static int ic_nes_detail_cross_border = 0x7f0804be;

        public static int ic_nes_detail_crosshair = 0x7f0804bf;

        public static int ic_nes_detail_customer_journey = 0x7f0804c0;

        public static int ic_nes_detail_customer_service = 0x7f0804c1;

        public static int ic_nes_detail_design = 0x7f0804c2;

        public static int ic_nes_detail_discount = 0x7f0804c3;

        public static int ic_nes_detail_discount_dates = 0x7f0804c4;

        public static int ic_nes_detail_dog = 0x7f0804c5;

        public static int ic_nes_detail_download = 0x7f0804c6;

        public static int ic_nes_detail_euregio_ticket = 0x7f0804c7;

        public static int ic_nes_detail_euro = 0x7f0804c8;

        public static int ic_nes_detail_eye = 0x7f0804c9;

        public static int ic_nes_detail_facebook = 0x7f0804ca;

        public static int ic_nes_detail_gift = 0x7f0804cb;

        public static int ic_nes_detail_group = 0x7f0804cc;

        public static int ic_nes_detail_group_duo = 0x7f0804cd;

        public static int ic_nes_detail_hotel = 0x7f0804ce;

        public static int ic_nes_detail_ic_direct = 0x7f0804cf;

        public static int ic_nes_detail_ice = 0x7f0804d0;

        public static int ic_nes_detail_instagram = 0x7f0804d1;

        public static int ic_nes_detail_like = 0x7f0804d2;

        public static int ic_nes_detail_linkedin = 0x7f0804d3;

        public static int ic_nes_detail_mail = 0x7f0804d4;

        public static int ic_nes_detail_maker = 0x7f0804d5;

        public static int ic_nes_detail_manual_recharge = 0x7f0804d6;

        public static int ic_nes_detail_map = 0x7f0804d7;

        public static int ic_nes_detail_netherlands = 0x7f0804d8;

        public static int ic_nes_detail_ns_flex = 0x7f0804d9;

        public static int ic_nes_detail_one_way = 0x7f0804da;

        public static int ic_nes_detail_online = 0x7f0804db;

        public static int ic_nes_detail_ov_chipkaart = 0x7f0804dc;

        public static int ic_nes_detail_ov_chipkaart_single = 0x7f0804dd;

        public static int ic_nes_detail_ov_fiets = 0x7f0804de;

        public static int ic_nes_detail_phone = 0x7f0804df;

        public static int ic_nes_detail_platform = 0x7f0804e0;

        public static int ic_nes_detail_public_transport = 0x7f0804e1;

        public static int ic_nes_detail_public_transport_train = 0x7f0804e2;

        public static int ic_nes_detail_quote = 0x7f0804e3;

        public static int ic_nes_detail_recharge = 0x7f0804e4;

        public static int ic_nes_detail_recharge_pillar = 0x7f0804e5;

        public static int ic_nes_detail_restaurant = 0x7f0804e6;

        public static int ic_nes_detail_round_trip = 0x7f0804e7;

        public static int ic_nes_detail_route_1 = 0x7f0804e8;

        public static int ic_nes_detail_route_2 = 0x7f0804e9;

        public static int ic_nes_detail_smiley = 0x7f0804ea;

        public static int ic_nes_detail_star = 0x7f0804eb;

        public static int ic_nes_detail_student = 0x7f0804ec;

        public static int ic_nes_detail_subscription = 0x7f0804ed;

        public static int ic_nes_detail_switch_class = 0x7f0804ee;

        public static int ic_nes_detail_ticket = 0x7f0804ef;

        public static int ic_nes_detail_ticket_machine = 0x7f0804f0;

        public static int ic_nes_detail_train = 0x7f0804f1;

        public static int ic_nes_detail_twitter = 0x7f0804f2;

        public static int ic_nes_detail_user = 0x7f0804f3;

        public static int ic_nes_detail_voordeeluren = 0x7f0804f4;

        public static int ic_nes_detail_voucher = 0x7f0804f5;

        public static int ic_nes_detail_weather_clear = 0x7f0804f6;

        public static int ic_nes_detail_weather_clear_night = 0x7f0804f7;

        public static int ic_nes_detail_weather_heavy_clouds = 0x7f0804f8;

        public static int ic_nes_detail_weather_heavy_clouds_night = 0x7f0804f9;

        public static int ic_nes_detail_weather_heavy_rain = 0x7f0804fa;

        public static int ic_nes_detail_weather_heavy_rain_shower = 0x7f0804fb;

        public static int ic_nes_detail_weather_heavy_rain_shower_night = 0x7f0804fc;

        public static int ic_nes_detail_weather_heavy_snow = 0x7f0804fd;

        public static int ic_nes_detail_weather_heavy_snow_shower = 0x7f0804fe;

        public static int ic_nes_detail_weather_heavy_snow_shower_night = 0x7f0804ff;

        public static int ic_nes_detail_weather_light_clouds = 0x7f080500;

        public static int ic_nes_detail_weather_light_clouds_night = 0x7f080501;

        public static int ic_nes_detail_weather_light_rain = 0x7f080502;

        public static int ic_nes_detail_weather_light_rain_shower = 0x7f080503;

        public static int ic_nes_detail_weather_light_rain_shower_night = 0x7f080504;

        public static int ic_nes_detail_weather_light_snow = 0x7f080505;

        public static int ic_nes_detail_weather_light_snow_shower = 0x7f080506;

        public static int ic_nes_detail_weather_light_snow_shower_night = 0x7f080507;

        public static int ic_nes_detail_weather_medium_clouds = 0x7f080508;

        public static int ic_nes_detail_weather_medium_clouds_night = 0x7f080509;

        public static int ic_nes_detail_weather_mist = 0x7f08050a;

        public static int ic_nes_detail_weather_mist_light_clouds = 0x7f08050b;

        public static int ic_nes_detail_weather_mist_light_clouds_night = 0x7f08050c;

        public static int ic_nes_detail_weather_mist_night = 0x7f08050d;

        public static int ic_nes_detail_weather_overcast = 0x7f08050e;

        public static int ic_nes_detail_weather_thunderstorm = 0x7f08050f;

        public static int ic_nes_detail_weather_thunderstorm_shower = 0x7f080510;

        public static int ic_nes_detail_weather_thunderstorm_shower_night = 0x7f080511;

        public static int ic_nes_detail_weather_wet_snow = 0x7f080512;

        public static int ic_nes_detail_whatsapp = 0x7f080513;

        public static int ic_nes_detail_x_logo = 0x7f080514;

        public static int ic_nes_detail_youtube = 0x7f080515;

        public static int ic_nes_logo_carrier_albellio = 0x7f080516;

        public static int ic_nes_logo_carrier_arriva = 0x7f080517;

        public static int ic_nes_logo_carrier_blauwnet = 0x7f080518;

        public static int ic_nes_logo_carrier_breng = 0x7f080519;

        public static int ic_nes_logo_carrier_connexxion = 0x7f08051a;

        public static int ic_nes_logo_carrier_db = 0x7f08051b;

        public static int ic_nes_logo_carrier_eurobahn = 0x7f08051c;

        public static int ic_nes_logo_carrier_eurostar = 0x7f08051d;

        public static int ic_nes_logo_carrier_nmbs = 0x7f08051e;

        public static int ic_nes_logo_carrier_r_net = 0x7f08051f;

        public static int ic_nes_logo_carrier_rail2u = 0x7f080520;

        public static int ic_nes_logo_carrier_railexperts = 0x7f080521;

        public static int ic_nes_logo_carrier_railpromo = 0x7f080522;

        public static int ic_nes_logo_carrier_s_bahn = 0x7f080523;

        public static int ic_nes_logo_carrier_syntus = 0x7f080524;

        public static int ic_nes_logo_carrier_tgv = 0x7f080525;

        public static int ic_nes_logo_carrier_valleilijn = 0x7f080526;

        public static int ic_nes_logo_carrier_veolia = 0x7f080527;

        public static int ic_nes_logo_carrier_wintershuttle = 0x7f080528;

        public static int ic_nes_logo_carrier_zlsm = 0x7f080529;

        public static int ic_nes_logo_flow_line = 0x7f08052a;

        public static int ic_nes_logo_flow_solid = 0x7f08052b;

        public static int ic_nes_logo_ns_logo = 0x7f08052c;

        public static int ic_nes_logo_payment_abn_amro = 0x7f08052d;

        public static int ic_nes_logo_payment_american_express = 0x7f08052e;

        public static int ic_nes_logo_payment_asn = 0x7f08052f;

        public static int ic_nes_logo_payment_bunq = 0x7f080530;

        public static int ic_nes_logo_payment_card_american_express = 0x7f080531;

        public static int ic_nes_logo_payment_card_ideal = 0x7f080532;

        public static int ic_nes_logo_payment_card_mastercard = 0x7f080533;

        public static int ic_nes_logo_payment_card_non_branded = 0x7f080534;

        public static int ic_nes_logo_payment_card_visa = 0x7f080535;

        public static int ic_nes_logo_payment_handelsbanken = 0x7f080536;

        public static int ic_nes_logo_payment_ideal = 0x7f080537;

        public static int ic_nes_logo_payment_ing = 0x7f080538;

        public static int ic_nes_logo_payment_knab = 0x7f080539;

        public static int ic_nes_logo_payment_lanschot = 0x7f08053a;

        public static int ic_nes_logo_payment_mastercard = 0x7f08053b;

        public static int ic_nes_logo_payment_n26 = 0x7f08053c;

        public static int ic_nes_logo_payment_nn = 0x7f08053d;

        public static int ic_nes_logo_payment_ov_pay = 0x7f08053e;

        public static int ic_nes_logo_payment_rabobank = 0x7f08053f;

        public static int ic_nes_logo_payment_regiobank = 0x7f080540;

        public static int ic_nes_logo_payment_revolut = 0x7f080541;

        public static int ic_nes_logo_payment_sns = 0x7f080542;

        public static int ic_nes_logo_payment_triodos = 0x7f080543;

        public static int ic_nes_logo_payment_visa = 0x7f080544;

        public static int ic_nes_logo_payment_yoursafe = 0x7f080545;

        public static int ic_nes_logo_service_greenwheels = 0x7f080546;

        public static int ic_nes_logo_service_ic_direct = 0x7f080547;

        public static int ic_nes_logo_service_ice = 0x7f080548;

        public static int ic_nes_logo_service_ov_chipkaart = 0x7f080549;

        public static int ic_nes_logo_service_ov_fiets = 0x7f08054a;

        public static int ic_nes_logo_service_park_ride = 0x7f08054b;

        public static int ic_nes_logo_service_qpark = 0x7f08054c;

        public static int ic_nes_logo_service_thalys = 0x7f08054d;

        public static int ic_nes_logo_subbrand_ns_international = 0x7f08054e;

        public static int ic_nes_logo_subbrand_ns_international_horizontal = 0x7f08054f;

        public static int ic_nes_logo_subbrand_spoordeelwinkel = 0x7f080550;

        public static int ic_nes_logo_subbrand_treinpakkers = 0x7f080551;

        public static int nes_hero_flow = 0x7f0805d5;

        public static int notification_action_background = 0x7f0805d8;

        public static int notification_bg = 0x7f0805d9;

        public static int notification_bg_low = 0x7f0805da;

        public static int notification_bg_low_normal = 0x7f0805db;

        public static int notification_bg_low_pressed = 0x7f0805dc;

        public static int notification_bg_normal = 0x7f0805dd;

        public static int notification_bg_normal_pressed = 0x7f0805de;

        public static int notification_icon_background = 0x7f0805df;

        public static int notification_oversize_large_icon_bg = 0x7f0805e0;

        public static int notification_template_icon_bg = 0x7f0805e1;

        public static int notification_template_icon_low_bg = 0x7f0805e2;

        public static int notification_tile_bg = 0x7f0805e3;

        public static int notify_panel_notification_icon_bg = 0x7f0805e4;
    }

    public static final class font extends nl.ns.spaghetti.R.font {
        public static int ns_sans_bold = 0x7f090001;

        public static int ns_sans_bold_italic = 0x7f090002;

        public static int ns_sans_demi = 0x7f090003;

        public static int ns_sans_italic = 0x7f090004;

        public static int ns_sans_regular = 0x7f090005;
    }

    public static final class id extends nl.ns.spaghetti.R.id {
        public static int accessibility_action_clickable_span = 0x7f0a002f;

        public static int accessibility_custom_action_0 = 0x7f0a0030;

        public static int accessibility_custom_action_1 = 0x7f0a0031;

        public static int accessibility_custom_action_10 = 0x7f0a0032;

        public static int accessibility_custom_action_11 = 0x7f0a0033;

        public static int accessibility_custom_action_12 = 0x7f0a0034;

        public static int accessibility_custom_action_13 = 0x7f0a0035;

        public static int accessibility_custom_action_14 = 0x7f0a0036;

        public static int accessibility_custom_action_15 = 0x7f0a0037;

        public static int accessibility_custom_action_16 = 0x7f0a0038;

        public static int accessibility_custom_action_17 = 0x7f0a0039;

        public static int accessibility_custom_action_18 = 0x7f0a003a;

        public static int accessibility_custom_action_19 = 0x7f0a003b;

        public static int accessibility_custom_action_2 = 0x7f0a003c;

        public static int accessibility_custom_action_20 = 0x7f0a003d;

        public static int accessibility_custom_action_21 = 0x7f0a003e;

        public static int accessibility_custom_action_22 = 0x7f0a003f;

        public static int accessibility_custom_action_23 = 0x7f0a0040;

        public static int accessibility_custom_action_24 = 0x7f0a0041;

        public static int accessibility_custom_action_25 = 0x7f0a0042;

        public static int accessibility_custom_action_26 = 0x7f0a0043;

        public static int accessibility_custom_action_27 = 0x7f0a0044;

        public static int accessibility_custom_action_28 = 0x7f0a0045;

        public static int accessibility_custom_action_29 = 0x7f0a0046;

        public static int accessibility_custom_action_3 = 0x7f0a0047;

        public static int accessibility_custom_action_30 = 0x7f0a0048;

        public static int accessibility_custom_action_31 = 0x7f0a0049;

        public static int accessibility_custom_action_4 = 0x7f0a004a;

        public static int accessibility_custom_action_5 = 0x7f0a004b;

        public static int accessibility_custom_action_6 = 0x7f0a004c;

        public static int accessibility_custom_action_7 = 0x7f0a004d;

        public static int accessibility_custom_action_8 = 0x7f0a004e;

        public static int accessibility_custom_action_9 = 0x7f0a004f;

        public static int action_container = 0x7f0a005f;

        public static int action_divider = 0x7f0a0061;

        public static int action_image = 0x7f0a0062;

        public static int action_text = 0x7f0a0068;

        public static int actions = 0x7f0a0069;

        public static int androidx_compose_ui_view_composition_context = 0x7f0a008c;

        public static int async = 0x7f0a0099;

        public static int blocking = 0x7f0a00ca;

        public static int chronometer = 0x7f0a012c;

        public static int compose_prefetch_scheduler = 0x7f0a0145;

        public static int compose_view_saveable_id_tag = 0x7f0a0147;

        public static int consume_window_insets_tag = 0x7f0a0157;

        public static int dialog_button = 0x7f0a019d;

        public static int edit_text_id = 0x7f0a01db;

        public static int forever = 0x7f0a0225;

        public static int hide_graphics_layer_in_inspector_tag = 0x7f0a0260;

        public static int hide_ime_id = 0x7f0a0261;

        public static int hide_in_inspector_tag = 0x7f0a0262;

        public static int icon = 0x7f0a0277;

        public static int icon_group = 0x7f0a027d;

        public static int info = 0x7f0a028f;

        public static int inspection_slot_table_set = 0x7f0a0293;

        public static int italic = 0x7f0a029c;

        public static int line1 = 0x7f0a02ce;

        public static int line3 = 0x7f0a02cf;

        public static int normal = 0x7f0a0371;

        public static int notification_background = 0x7f0a0373;

        public static int notification_main_column = 0x7f0a0374;

        public static int notification_main_column_container = 0x7f0a0375;

        public static int right_icon = 0x7f0a046b;

        public static int right_side = 0x7f0a046c;

        public static int tag_accessibility_actions = 0x7f0a051c;

        public static int tag_accessibility_clickable_spans = 0x7f0a051d;

        public static int tag_accessibility_heading = 0x7f0a051e;

        public static int tag_accessibility_pane_title = 0x7f0a051f;

        public static int tag_compat_insets_dispatch = 0x7f0a0520;

        public static int tag_on_apply_window_listener = 0x7f0a0521;

        public static int tag_on_receive_content_listener = 0x7f0a0522;

        public static int tag_on_receive_content_mime_types = 0x7f0a0523;

        public static int tag_screen_reader_focusable = 0x7f0a0524;

        public static int tag_state_description = 0x7f0a0525;

        public static int tag_system_bar_state_monitor = 0x7f0a0526;

        public static int tag_transition_group = 0x7f0a0527;

        public static int tag_unhandled_key_event_manager = 0x7f0a0528;

        public static int tag_unhandled_key_listeners = 0x7f0a0529;

        public static int tag_window_insets_animation_callback = 0x7f0a052a;

        public static int text = 0x7f0a052d;

        public static int text2 = 0x7f0a052e;

        public static int time = 0x7f0a054d;

        public static int title = 0x7f0a0557;

        public static int view_tree_disjoint_parent = 0x7f0a063f;

        public static int view_tree_lifecycle_owner = 0x7f0a0640;

        public static int view_tree_saved_state_registry_owner = 0x7f0a0642;

        public static int wrapped_composition_tag = 0x7f0a065f;
    }

    public static final class integer extends nl.ns.spaghetti.R.integer {
        public static int status_bar_notification_info_maxnum = 0x7f0b004b;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int custom_dialog = 0x7f0d0047;

        public static int ime_base_split_test_activity = 0x7f0d007c;

        public static int ime_secondary_split_test_activity = 0x7f0d007d;

        public static int notification_action = 0x7f0d00c4;

        public static int notification_action_tombstone = 0x7f0d00c5;

        public static int notification_template_custom_big = 0x7f0d00cc;

        public static int notification_template_icon_group = 0x7f0d00cd;

        public static int notification_template_part_chronometer = 0x7f0d00d1;

        public static int notification_template_part_time = 0x7f0d00d2;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int autofill = 0x7f130046;

        public static int call_notification_answer_action = 0x7f13005b;

        public static int call_notification_answer_video_action = 0x7f13005c;

        public static int call_notification_decline_action = 0x7f13005d;

        public static int call_notification_hang_up_action = 0x7f13005e;

        public static int call_notification_incoming_text = 0x7f13005f;

        public static int call_notification_ongoing_text = 0x7f130060;

        public static int call_notification_screening_text = 0x7f130061;

        public static int close_drawer = 0x7f13007f;

        public static int close_sheet = 0x7f130080;

        public static int default_error_message = 0x7f130133;

        public static int default_popup_window_title = 0x7f130134;

        public static int dropdown_menu = 0x7f130196;

        public static int in_progress = 0x7f130243;

        public static int indeterminate = 0x7f130244;

        public static int mc2_snackbar_pane_title = 0x7f1302cc;

        public static int navigation_menu = 0x7f130432;

        public static int nes_accessibility_back_button = 0x7f13045b;

        public static int nes_accessibility_row_visibility_toggle_hidden = 0x7f13045c;

        public static int nes_accessibility_row_visibility_toggle_visible = 0x7f13045d;

        public static int nes_bottomsheet_close_accessibility = 0x7f13045e;

        public static int nes_chip_dismiss_accessibility_label = 0x7f13045f;

        public static int nes_contentdescription_appbar_logo = 0x7f130460;

        public static int nes_dateinput_action = 0x7f130461;

        public static int nes_dateinput_day = 0x7f130462;

        public static int nes_dateinput_day_placeholder = 0x7f130463;

        public static int nes_dateinput_invalid_date = 0x7f130464;

        public static int nes_dateinput_label = 0x7f130465;

        public static int nes_dateinput_month = 0x7f130466;

        public static int nes_dateinput_month_placeholder = 0x7f130467;

        public static int nes_dateinput_pattern = 0x7f130468;

        public static int nes_dateinput_placeholder = 0x7f130469;

        public static int nes_dateinput_year = 0x7f13046a;

        public static int nes_dateinput_year_placeholder = 0x7f13046b;

        public static int nes_datepicker_cancel = 0x7f13046c;

        public static int nes_datepicker_ok = 0x7f13046d;

        public static int nes_datepicker_select_date = 0x7f13046e;

        public static int nes_dismissble_button_accessibility = 0x7f13046f;

        public static int nes_expandable_collapse_accessibility = 0x7f130470;

        public static int nes_expandable_expand_accessibility = 0x7f130471;

        public static int nes_expandable_state_collapsed_accessibility = 0x7f130472;

        public static int nes_expandable_state_expanded_accessibility = 0x7f130473;

        public static int nes_fromto_input_from_description = 0x7f130474;

        public static int nes_fromto_input_from_name = 0x7f130475;

        public static int nes_fromto_input_from_placeholder = 0x7f130476;

        public static int nes_fromto_input_remove_button_description = 0x7f130477;

        public static int nes_fromto_input_swap_button_description = 0x7f130478;

        public static int nes_fromto_input_to_description = 0x7f130479;

        public static int nes_fromto_input_to_name = 0x7f13047a;

        public static int nes_fromto_input_to_placeholder = 0x7f13047b;

        public static int nes_fromto_input_via_description = 0x7f13047c;

        public static int nes_fromto_input_via_name = 0x7f13047d;

        public static int nes_fromto_input_via_placeholder = 0x7f13047e;

        public static int nes_hide_password = 0x7f13047f;

        public static int nes_leaf_rating1 = 0x7f130480;

        public static int nes_leaf_rating2 = 0x7f130481;

        public static int nes_leaf_rating3 = 0x7f130482;

        public static int nes_leaf_unknown = 0x7f130483;

        public static int nes_loader_accessibility = 0x7f130484;

        public static int nes_optional = 0x7f130485;

        public static int nes_price_accessibility = 0x7f130486;

        public static int nes_rush_average = 0x7f130487;

        public static int nes_rush_busy = 0x7f130488;

        public static int nes_rush_calm = 0x7f130489;

        public static int nes_rush_contentdescription_average = 0x7f13048a;

        public static int nes_rush_contentdescription_busy = 0x7f13048b;

        public static int nes_rush_contentdescription_calm = 0x7f13048c;

        public static int nes_rush_contentdescription_unknown = 0x7f13048d;

        public static int nes_rush_unknown = 0x7f13048e;

        public static int nes_search_input_clear = 0x7f13048f;

        public static int nes_show_password = 0x7f130490;

        public static int nes_stepper_decrease = 0x7f130491;

        public static int nes_stepper_increase = 0x7f130492;

        public static int nes_tag_location_accessibility_cancelled = 0x7f130493;

        public static int nes_tag_location_accessibility_changed = 0x7f130494;

        public static int nes_textfield_default_error_message = 0x7f130495;

        public static int nes_timeinput_action = 0x7f130496;

        public static int nes_timeinput_label = 0x7f130497;

        public static int nes_timeinput_placeholder = 0x7f130498;

        public static int nes_timepicker_cancel = 0x7f130499;

        public static int nes_timepicker_ok = 0x7f13049a;

        public static int nes_timepicker_select_time = 0x7f13049b;

        public static int nes_top_bar_button_text = 0x7f13049c;

        public static int nes_travelcard_balance_leading = 0x7f13049d;

        public static int nes_travelcard_click_label = 0x7f13049e;

        public static int not_selected = 0x7f1304a4;

        public static int range_end = 0x7f13059e;

        public static int range_start = 0x7f13059f;

        public static int selected = 0x7f1305de;

        public static int snackbar_pane_title = 0x7f13066d;

        public static int state_empty = 0x7f130670;

        public static int state_off = 0x7f130671;

        public static int state_on = 0x7f130672;

        public static int status_bar_notification_info_overflow = 0x7f130685;

        public static int switch_role = 0x7f1306bf;

        public static int tab = 0x7f1306c0;

        public static int template_percent = 0x7f1306c4;

        public static int tooltip_description = 0x7f13072c;

        public static int tooltip_label = 0x7f13072d;
    }

    public static final class style extends nl.ns.spaghetti.R.style {
        public static int DialogWindowTheme = 0x7f140137;

        public static int FloatingDialogWindowTheme = 0x7f140138;

        public static int Nessie_Widget_CalendarView = 0x7f140155;

        public static int TextAppearance_Compat_Notification = 0x7f14022e;

        public static int TextAppearance_Compat_Notification_Info = 0x7f14022f;

        public static int TextAppearance_Compat_Notification_Line2 = 0x7f140231;

        public static int TextAppearance_Compat_Notification_Time = 0x7f140234;

        public static int TextAppearance_Compat_Notification_Title = 0x7f140236;

        public static int Widget_Compat_NotificationActionContainer = 0x7f1403f2;

        public static int Widget_Compat_NotificationActionText = 0x7f1403f3;
    }

    public static final class styleable extends nl.ns.spaghetti.R.styleable {
        public static int[] Capability = {
                0x7f040492, 0x7f0404db
        };

        public static int Capability_queryPatterns = 0;

        public static int Capability_shortcutMatchRequired = 1;

        public static int[] ColorStateListItem = {
                0x10101a5, 0x101031f, 0x1010647, 0x7f040035, 0x7f040303
        };

        public static int ColorStateListItem_alpha = 3;

        public static int ColorStateListItem_android_alpha = 1;

        public static int ColorStateListItem_android_color = 0;

        public static int ColorStateListItem_android_lStar = 2;

        public static int ColorStateListItem_lStar = 4;

        public static int[] FontFamily = {
                0x7f04026e, 0x7f04026f, 0x7f040270, 0x7f040271, 0x7f040272, 0x7f040273,
                0x7f040274, 0x7f040275
        };

        public static int[] FontFamilyFont = {
                0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f04026c, 0x7f040276,
                0x7f040277, 0x7f040278, 0x7f040620
        };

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

        public static int[] GradientColor = {
                0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b,
                0x1010510, 0x1010511, 0x1010512, 0x1010513
        };

        public static int[] GradientColorItem = {
                0x10101a5, 0x1010514
        };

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
    }
}
