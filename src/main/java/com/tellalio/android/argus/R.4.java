package com.tellalio.android.argus;

public final class R {
    public static final class styleable {
        public static int[] AbsoluteScrollView = {16843093, 16843097};
        public static int AbsoluteScrollView_android_width = 1;
        public static int AbsoluteScrollView_android_height;
        public static int[] AbsoluteScrollViewLayout = {16843135, 16843136};
        public static int AbsoluteScrollViewLayout_android_layout_x;
        public static int AbsoluteScrollViewLayout_android_layout_y = 1;
        public static int[] CenteredCustomFontViewWithText = {16842996, 2130970478, 2130970479, 2130970480, 2130970481,
                2130970482, 2130970483, 2130970484, 2130970485, 2130970486, 2130970487, 2130970488};
        public static int CenteredCustomFontViewWithText_android_layout_width;
        public static int CenteredCustomFontViewWithText_wt_icon = 1;
        public static int CenteredCustomFontViewWithText_wt_icon_checked = 2;
        public static int CenteredCustomFontViewWithText_wt_icon_color = 3;
        public static int CenteredCustomFontViewWithText_wt_icon_color_checked = 4;
        public static int CenteredCustomFontViewWithText_wt_icon_font_path = 5;
        public static int CenteredCustomFontViewWithText_wt_icon_size = 6;
        public static int CenteredCustomFontViewWithText_wt_text = 7;
        public static int CenteredCustomFontViewWithText_wt_text_checked = 8;
        public static int CenteredCustomFontViewWithText_wt_text_color = 9;
        public static int CenteredCustomFontViewWithText_wt_text_color_checked = 10;
        public static int CenteredCustomFontViewWithText_wt_text_size = 11;
        public static int[] CircleGradientProgress = {2130968594, 2130968595, 2130968596, 2130968597, 2130968642};
        public static int CircleGradientProgress_aLowerTextSize;
        public static int CircleGradientProgress_aThicknessFraction = 1;
        public static int CircleGradientProgress_aToColor = 2;
        public static int CircleGradientProgress_aUpperTextSize = 3;
        public static int CircleGradientProgress_afromColor = 4;
        public static int[] CirclePageIndicator = {16842948, 16842964, 2130968831, 2130969280, 2130969931, 2130970015,
                2130970132, 2130970197, 2130970198};
        public static int CirclePageIndicator_android_background = 1;
        public static int CirclePageIndicator_android_orientation;
        public static int CirclePageIndicator_centered = 2;
        public static int CirclePageIndicator_fillColor = 3;
        public static int CirclePageIndicator_pageColor = 4;
        public static int CirclePageIndicator_radius = 5;
        public static int CirclePageIndicator_snap = 6;
        public static int CirclePageIndicator_strokeColor = 7;
        public static int CirclePageIndicator_strokeWidth = 8;
        public static int[] CircleProgressView = {2130969042, 2130969043, 2130969044, 2130969045, 2130969046,
                2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054,
                2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062,
                2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070,
                2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078,
                2130969079, 2130969080, 2130969081};
        public static int CircleProgressView_cpv_autoTextColor;
        public static int CircleProgressView_cpv_autoTextSize = 1;
        public static int CircleProgressView_cpv_barColor = 2;
        public static int CircleProgressView_cpv_barColor1 = 3;
        public static int CircleProgressView_cpv_barColor2 = 4;
        public static int CircleProgressView_cpv_barColor3 = 5;
        public static int CircleProgressView_cpv_barWidth = 6;
        public static int CircleProgressView_cpv_blockCount = 7;
        public static int CircleProgressView_cpv_blockScale = 8;
        public static int CircleProgressView_cpv_circleRadius = 9;
        public static int CircleProgressView_cpv_contourColor = 10;
        public static int CircleProgressView_cpv_contourSize = 11;
        public static int CircleProgressView_cpv_decimalFormat = 12;
        public static int CircleProgressView_cpv_fillColor = 13;
        public static int CircleProgressView_cpv_labletextSize = 14;
        public static int CircleProgressView_cpv_maxValue = 15;
        public static int CircleProgressView_cpv_rimColor = 16;
        public static int CircleProgressView_cpv_rimWidth = 17;
        public static int CircleProgressView_cpv_seekMode = 18;
        public static int CircleProgressView_cpv_showTextInSpinningMode = 19;
        public static int CircleProgressView_cpv_showUnit = 20;
        public static int CircleProgressView_cpv_spinBarLength = 21;
        public static int CircleProgressView_cpv_spinColor = 22;
        public static int CircleProgressView_cpv_spinSpeed = 23;
        public static int CircleProgressView_cpv_startAngle = 24;
        public static int CircleProgressView_cpv_text = 25;
        public static int CircleProgressView_cpv_textColor = 26;
        public static int CircleProgressView_cpv_textMode = 27;
        public static int CircleProgressView_cpv_textScale = 28;
        public static int CircleProgressView_cpv_textSize = 29;
        public static int CircleProgressView_cpv_textTypeface = 30;
        public static int CircleProgressView_cpv_titleSize = 31;
        public static int CircleProgressView_cpv_unit = 32;
        public static int CircleProgressView_cpv_unitColor = 33;
        public static int CircleProgressView_cpv_unitPosition = 34;
        public static int CircleProgressView_cpv_unitScale = 35;
        public static int CircleProgressView_cpv_unitSize = 36;
        public static int CircleProgressView_cpv_unitToTextScale = 37;
        public static int CircleProgressView_cpv_unitTypeface = 38;
        public static int CircleProgressView_cpv_value = 39;
        public static int[] ColorCircleView = {2130968877};
        public static int ColorCircleView_circle_color;
        public static int[] CroppedCircle = {2130969391};
        public static int CroppedCircle_foregroundColor;
        public static int[] DetailedValueView = {2130969121, 2130969122, 2130969158, 2130970441, 2130970442, 2130970443};
        public static int DetailedValueView_descriptionLeftAlign;
        public static int DetailedValueView_descriptionViewTextSize = 1;
        public static int DetailedValueView_displayDivider = 2;
        public static int DetailedValueView_valueViewLayoutExpand = 3;
        public static int DetailedValueView_valueViewTextColor = 4;
        public static int DetailedValueView_valueViewTextSize = 5;
        public static int[] DottedSeekBar = {2130969173, 2130969174};
        public static int DottedSeekBar_dots_drawable;
        public static int DottedSeekBar_dots_positions = 1;
        public static int[] DottedSeparator = {2130969171, 2130969172};
        public static int DottedSeparator_dot_color;
        public static int DottedSeparator_dot_gap = 1;
        public static int[] ExtendedViewAnimator = {2130969453, 2130969454, 2130969897, 2130969898};
        public static int ExtendedViewAnimator_inAnimationForNext;
        public static int ExtendedViewAnimator_inAnimationForPrev = 1;
        public static int ExtendedViewAnimator_outAnimationForNext = 2;
        public static int ExtendedViewAnimator_outAnimationForPrev = 3;
        public static int[] HexImageView = {2130968761, 2130968762};
        public static int HexImageView_border_color;
        public static int HexImageView_border_size = 1;
        public static int[] HexagonFrameLayout = {2130968756, 2130968759, 2130969029};
        public static int HexagonFrameLayout_borderColor;
        public static int HexagonFrameLayout_borderSize = 1;
        public static int HexagonFrameLayout_cornerRadius = 2;
        public static int[] KeepRatioImageView = {2130968761, 2130968763, 2130969035, 2130970020};
        public static int KeepRatioImageView_border_color;
        public static int KeepRatioImageView_border_width = 1;
        public static int KeepRatioImageView_corner_radius = 2;
        public static int KeepRatioImageView_ratio = 3;
        public static int[] LinePageIndicator = {16842964, 2130968831, 2130969396, 2130969658, 2130970066, 2130970198,
                2130970431};
        public static int LinePageIndicator_android_background;
        public static int LinePageIndicator_centered = 1;
        public static int LinePageIndicator_gapWidth = 2;
        public static int LinePageIndicator_lineWidth = 3;
        public static int LinePageIndicator_selectedColor = 4;
        public static int LinePageIndicator_strokeWidth = 5;
        public static int LinePageIndicator_unselectedColor = 6;
        public static int[] LockableScrollView = {16842766};
        public static int LockableScrollView_android_enabled;
        public static int[] MaskFrameLayout = {2130969690, 2130969693};
        public static int MaskFrameLayout_mask;
        public static int MaskFrameLayout_maskTouches = 1;
        public static int[] NavigationItem = {2130969401, 2130969406, 2130969431, 2130969434, 2130969436, 2130969438,
                2130970067, 2130970256};
        public static int NavigationItem_gravity;
        public static int NavigationItem_hasText = 1;
        public static int NavigationItem_iconActiveColor = 2;
        public static int NavigationItem_iconName = 3;
        public static int NavigationItem_iconNormalColor = 4;
        public static int NavigationItem_iconSize = 5;
        public static int NavigationItem_selectedIconName = 6;
        public static int NavigationItem_text = 7;
        public static int[] PagerSlidingTabStrip = {2130969996, 2130969997, 2130969998, 2130969999, 2130970000,
                2130970001, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006};
        public static int PagerSlidingTabStrip_pstsDividerColor;
        public static int PagerSlidingTabStrip_pstsDividerPadding = 1;
        public static int PagerSlidingTabStrip_pstsIndicatorColor = 2;
        public static int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        public static int PagerSlidingTabStrip_pstsScrollOffset = 4;
        public static int PagerSlidingTabStrip_pstsShouldExpand = 5;
        public static int PagerSlidingTabStrip_pstsTabBackground = 6;
        public static int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;
        public static int PagerSlidingTabStrip_pstsTextAllCaps = 8;
        public static int PagerSlidingTabStrip_pstsUnderlineColor = 9;
        public static int PagerSlidingTabStrip_pstsUnderlineHeight = 10;
        public static int[] TextAppearance = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
                16843106, 16843107, 16843108, 16843692, 16844165, 2130969323, 2130969334, 2130970258, 2130970320};
        public static int TextAppearance_android_textSize;
        public static int TextAppearance_android_typeface = 1;
        public static int TextAppearance_android_textStyle = 2;
        public static int TextAppearance_android_textColor = 3;
        public static int TextAppearance_android_textColorHint = 4;
        public static int TextAppearance_android_textColorLink = 5;
        public static int TextAppearance_android_shadowColor = 6;
        public static int TextAppearance_android_shadowDx = 7;
        public static int TextAppearance_android_shadowDy = 8;
        public static int TextAppearance_android_shadowRadius = 9;
        public static int TextAppearance_android_fontFamily = 10;
        public static int TextAppearance_android_textFontWeight = 11;
        public static int TextAppearance_fontFamily = 12;
        public static int TextAppearance_fontVariationSettings = 13;
        public static int TextAppearance_textAllCaps = 14;
        public static int TextAppearance_textLocale = 15;
        public static int[] TitlePageIndicator = {16842901, 16842904, 16842964, 2130968892, 2130969383, 2130969384,
                2130969385, 2130969386, 2130969387, 2130969388, 2130969654, 2130970065, 2130970066, 2130970372,
                2130970392};
        public static int TitlePageIndicator_android_textSize;
        public static int TitlePageIndicator_android_textColor = 1;
        public static int TitlePageIndicator_android_background = 2;
        public static int TitlePageIndicator_clipPadding = 3;
        public static int TitlePageIndicator_footerColor = 4;
        public static int TitlePageIndicator_footerIndicatorHeight = 5;
        public static int TitlePageIndicator_footerIndicatorStyle = 6;
        public static int TitlePageIndicator_footerIndicatorUnderlinePadding = 7;
        public static int TitlePageIndicator_footerLineHeight = 8;
        public static int TitlePageIndicator_footerPadding = 9;
        public static int TitlePageIndicator_linePosition = 10;
        public static int TitlePageIndicator_selectedBold = 11;
        public static int TitlePageIndicator_selectedColor = 12;
        public static int TitlePageIndicator_titlePadding = 13;
        public static int TitlePageIndicator_topPadding = 14;
        public static int[] UnderlinePageIndicator = {16842964, 2130969264, 2130969265, 2130969266, 2130970066};
        public static int UnderlinePageIndicator_android_background;
        public static int UnderlinePageIndicator_fadeDelay = 1;
        public static int UnderlinePageIndicator_fadeLength = 2;
        public static int UnderlinePageIndicator_fades = 3;
        public static int UnderlinePageIndicator_selectedColor = 4;
        public static int[] ViewPagerIndicator = {2130970454, 2130970455, 2130970456, 2130970457, 2130970458,
                2130970459};
        public static int ViewPagerIndicator_vpiCirclePageIndicatorStyle;
        public static int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;
        public static int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 4;
        public static int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;

        private styleable() {
        }
    }

    public static final class xml {
        public static int file_provider_paths = 2132148225;
        public static int network_security_config = 2132148228;

        private xml() {
        }
    }
}
