package com.tellalio.android.argus.core;

public final class R {

    public static final class attr {
        public static int amountColor = 2130968656;
        public static int amountText = 2130968657;
        public static int amountTypeface = 2130968658;
        public static int argusIconMapKey = 2130968668;
        public static int bottomArrowPosition = 2130968766;
        public static int bubbleSubText = 2130968784;
        public static int bubbleText = 2130968785;
        public static int coinColor = 2130968905;
        public static int custom_text = 2130969097;
        public static int fab_background_color = 2130969256;
        public static int fab_background_color_pressed = 2130969257;
        public static int fab_icon = 2130969258;
        public static int fab_icon_color = 2130969259;
        public static int fab_icon_color_pressed = 2130969260;
        public static int fab_icon_rotate_angle = 2130969261;
        public static int fab_icon_scale = 2130969262;
        public static int fontPath = 2130969324;
        public static int fontPathChecked = 2130969325;
        public static int fromColor = 2130969394;
        public static int iconNameArgus = 2130969435;
        public static int indicator_color = 2130969486;
        public static int indicator_height = 2130969487;
        public static int lowerTextSize = 2130969682;
        public static int metaButtonBarButtonStyle = 2130969803;
        public static int metaButtonBarStyle = 2130969804;
        public static int nestedCheckables = 2130969877;
        public static int nextButtonText = 2130969881;
        public static int prefixColor = 2130969984;
        public static int showBottomArrow = 2130970096;
        public static int showNext = 2130970104;
        public static int showTopArrow = 2130970109;
        public static int simpleAmountTextSize = 2130970117;
        public static int simpleCoinIconSize = 2130970118;
        public static int simplePrefixTextSize = 2130970123;
        public static int statusBarColor = 2130970194;
        public static int tab_text_color = 2130970249;
        public static int tab_text_size = 2130970250;
        public static int textAlign = 2130970257;
        public static int textChecked = 2130970306;
        public static int textVisibility = 2130970326;
        public static int text_all_caps = 2130970327;
        public static int thicknessFraction = 2130970334;
        public static int toColor = 2130970378;
        public static int toolbarActiveColor = 2130970380;
        public static int toolbarColor = 2130970381;
        public static int toolbarNormalColor = 2130970384;
        public static int typeface = 2130970421;
        public static int upperTextSize = 2130970433;

        private attr() {
        }
    }

    public static final class bool {
        public static int force_show_checkin_detail_after_post = 2131034119;
        public static int hasIconsInTab = 2131034120;

        private bool() {
        }
    }

    public static final class color {
        public static int activity_with_fragment_toolbar_text_color = 2131099679;
        public static int article_category_text_color = 2131099690;
        public static int black = 2131099708;
        public static int black_overlay = 2131099710;
        public static int blue = 2131099716;
        public static int buttonColor = 2131099737;
        public static int calendar_selected_color = 2131099742;
        public static int calorie_color = 2131099748;
        public static int calorie_mama = 2131099749;
        public static int chat_comment_text_color = 2131099767;
        public static int chat_fab_color = 2131099768;
        public static int chat_incoming_bubble_color = 2131099769;
        public static int chat_input_background = 2131099770;
        public static int chat_outcoming_bubble_color = 2131099771;
        public static int colorPrimary = 2131099784;
        public static int diabetes_calendar_selected_text_color = 2131099879;
        public static int education_library_button_text_color = 2131099907;
        public static int fab_color = 2131099919;
        public static int fitnessbuddy_blue = 2131099940;
        public static int fitnessbuddy_default_text = 2131099954;
        public static int gb_blue_text_color = 2131100029;
        public static int gb_btn_color = 2131100031;
        public static int go_premium = 2131100042;
        public static int grayish_white = 2131100051;
        public static int green_color = 2131100053;
        public static int grey_color = 2131100054;
        public static int grey_colortxt = 2131100055;
        public static int hint_color = 2131100073;
        public static int ihr_waveform_graph_background = 2131100075;
        public static int insight_graph_text_color = 2131100079;
        public static int lc_gradient_from_color = 2131100095;
        public static int lc_gradient_to_color = 2131100096;
        public static int light_gray = 2131100104;
        public static int light_grey_color = 2131100109;
        public static int light_red = 2131100113;
        public static int newsfeed_comment_background = 2131100813;
        public static int newsfeed_comment_border = 2131100814;
        public static int progress_background = 2131100845;
        public static int progress_circumference_blank = 2131100846;
        public static int red_color = 2131100856;
        public static int settings_activity_toolbar_text_color = 2131100881;
        public static int split_black_alpha = 2131100895;
        public static int stat_element_brighter = 2131100898;
        public static int stat_element_darker = 2131100899;
        public static int toolbar_text_color = 2131100919;
        public static int white = 2131100949;

        private color() {
        }
    }

    public static final class dimen {
        public static int action_bar_elevation = 2131165267;
        public static int arrow_text_size = 2131165280;
        public static int article_category_text_size = 2131165281;
        public static int article_list_activity_app_bar_height = 2131165282;
        public static int edu_lib_article_horizontal_margin = 2131165452;
        public static int education_library_corner_radius = 2131165453;
        public static int fab_margin = 2131165480;
        public static int fab_margin_bottom = 2131165481;
        public static int fab_margin_right = 2131165482;
        public static int fab_size = 2131165483;
        public static int text_bubble_widget_min_width = 2131166364;
        public static int text_margin = 2131166366;
        public static int toast_util_margin_bottom = 2131166375;
        public static int toast_util_margin_top = 2131166376;
        public static int toolbar_icon_size = 2131166377;
        public static int toolbar_text_size = 2131166378;
        public static int viewpager_textsize = 2131166388;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int activity_medicine_toolbar_background = 2131230844;
        public static int activity_with_fragment_toolbar_shadow = 2131230846;
        public static int ad_close_button = 2131230847;
        public static int arrow_right = 2131230866;
        public static int avatar_default_85x98 = 2131230869;
        public static int avatar_take_photo_85x98 = 2131230870;
        public static int back_arrow = 2131230873;
        public static int background = 2131230875;
        public static int battery_bar_normal = 2131230887;
        public static int battery_bar_warning = 2131230888;
        public static int battery_frame_normal = 2131230889;
        public static int battery_frame_warning = 2131230890;
        public static int blue_checkmark = 2131230906;
        public static int button_background = 2131230949;
        public static int close_button_2 = 2131231015;
        public static int common_search_drawable = 2131231074;
        public static int common_search_with_inset = 2131231075;
        public static int corner_radius_rect_border = 2131231081;
        public static int delete_photo_btn = 2131231101;
        public static int down_arrow = 2131231131;
        public static int edu_lib_button_background = 2131231147;
        public static int edu_lib_star = 2131231148;
        public static int extra_rounded_premium_btn = 2131231194;
        public static int forward_arrow = 2131231278;
        public static int gb_chat_bubble_icon = 2131231286;
        public static int gb_chat_header_background = 2131231287;
        public static int gb_chat_send = 2131231288;
        public static int gb_gradient = 2131231289;
        public static int gb_gradient_bar = 2131231290;
        public static int green_checkmark = 2131231337;
        public static int ic_android_black_24dp = 2131231381;
        public static int ic_arrow_downward_black_24dp = 2131231384;
        public static int ic_arrow_drop_down_white_24dp = 2131231385;
        public static int ic_keyboard_arrow_right_white_24dp = 2131231434;
        public static int ic_photo = 2131231449;
        public static int ic_rounded_hd_images = 2131231457;
        public static int icon_note_non_stateful = 2131231473;
        public static int icon_note_off = 2131231474;
        public static int img_exercise = 2131231498;
        public static int library_off = 2131231535;
        public static int library_on = 2131231536;
        public static int lock = 2131231542;
        public static int messages_list_image_overlay = 2131231591;
        public static int messages_list_incoming_bubble = 2131231592;
        public static int messages_list_outcoming_bubble = 2131231593;
        public static int orange_circle = 2131231664;
        public static int primary_color_circle_shape = 2131231709;
        public static int radio_normal = 2131231728;
        public static int radio_selected = 2131231731;
        public static int red_circle = 2131231752;
        public static int red_error_rounded_rectangle = 2131231753;
        public static int rounded_bg = 2131231758;
        public static int rounded_blue = 2131231759;
        public static int rounded_grey = 2131231767;
        public static int rounded_premium_btn = 2131231773;
        public static int rounded_rectangle_grey = 2131231777;
        public static int rounded_white = 2131231784;
        public static int selected_background = 2131231797;
        public static int shadow_bottom = 2131231810;
        public static int shadow_top = 2131231811;
        public static int shape_bubble_bg = 2131231814;
        public static int shape_triangle_down = 2131231819;
        public static int shape_triangle_up = 2131231820;
        public static int thin_arrow = 2131231861;
        public static int thin_disabled_arrow = 2131231862;
        public static int toolbar_shadow = 2131231868;
        public static int unselected_background = 2131231890;
        public static int very_rounded_blue_rectangle = 2131231898;
        public static int very_rounded_gray_rectangle = 2131231899;
        public static int very_rounded_white_rectangle = 2131231904;
        public static int white_chat_icon = 2131231919;
        public static int white_circle_shape = 2131231921;

        private drawable() {
        }
    }

    public static final class id {
        public static int activity_with_fragment_container = 2131296432;
        public static int activity_with_fragment_progressbar = 2131296433;
        public static int activity_with_fragment_toolbar_textview = 2131296437;
        public static int app_bar = 2131296494;
        public static int articleCategoryRecyclerView = 2131296502;
        public static int articleTopicListView = 2131296503;
        public static int articlesRecyclerView = 2131296506;
        public static int authorAvatarImageView = 2131296517;
        public static int authorBioTextView = 2131296518;
        public static int authorNameTextView = 2131296519;
        public static int bubbleBackground = 2131296635;
        public static int bubbleRoot = 2131296636;
        public static int center = 2131296803;
        public static int contentTextView = 2131296964;
        public static int counter = 2131296982;
        public static int cross = 2131296990;
        public static int descriptionTextView = 2131297093;
        public static int dialog_fragment_add_note_edittext = 2131297128;
        public static int dialog_fragment_add_tags_cancel = 2131297129;
        public static int dialog_fragment_add_tags_ok = 2131297132;
        public static int dialog_fragment_add_tags_textview = 2131297133;
        public static int discoverButton = 2131297161;
        public static int doneButton = 2131297170;
        public static int downArrow = 2131297179;
        public static int emptyView = 2131297246;
        public static int emptyViewItem1 = 2131297247;
        public static int emptyViewItem2 = 2131297248;
        public static int emptyViewItem3 = 2131297249;
        public static int emptyViewTitle = 2131297250;
        public static int fab = 2131297344;
        public static int full_screen_progress = 2131297626;
        public static int gone = 2131297681;
        public static int image = 2131297824;
        public static int imageCard = 2131297826;
        public static int imageView = 2131297832;
        public static int invisible = 2131297918;
        public static int label_bottom = 2131297949;
        public static int label_top = 2131297951;
        public static int lifecoin_amount_icon = 2131298022;
        public static int lifecoin_amount_prefix = 2131298023;
        public static int lifecoin_amount_value = 2131298024;
        public static int line1 = 2131298030;
        public static int line2 = 2131298031;
        public static int line3 = 2131298032;
        public static int loader = 2131298105;
        public static int lower_textview = 2131298152;
        public static int mainImageView = 2131298161;
        public static int mainImageViewContainer = 2131298162;
        public static int mainImageViewSkeletonLayout = 2131298163;
        public static int main_layout = 2131298171;
        public static int main_menu_toolbar = 2131298173;
        public static int nextButton = 2131298402;
        public static int pageIndicator = 2131298500;
        public static int premiumLockImage = 2131298573;
        public static int reviewedByText = 2131298741;
        public static int right = 2131298742;
        public static int saveArticleButton = 2131298769;
        public static int saveArticleMenuItem = 2131298770;
        public static int savedArticlesButton = 2131298779;
        public static int savedArticlesButtonBookmarkIcon = 2131298780;
        public static int savedArticlesButtonTitle = 2131298781;
        public static int segmented_circle = 2131298829;
        public static int skeletonLayout = 2131298907;
        public static int subtext = 2131298995;
        public static int subtitle = 2131298996;
        public static int text = 2131299064;
        public static int title = 2131299186;
        public static int titleTextView = 2131299190;
        public static int toolbar = 2131299207;
        public static int toolbarBackground = 2131299208;
        public static int toolbar_done = 2131299215;
        public static int toolbar_layout = 2131299216;
        public static int toolbar_text_view_title = 2131299220;
        public static int topArrow = 2131299224;
        public static int transparentLayout = 2131299261;
        public static int upper_textview = 2131299340;
        public static int viewPager = 2131299392;
        public static int visible = 2131299419;

        private id() {
        }
    }

    public static final class integer {
        public static int add_tags_dialog_fragment_requested_column_number = 2131361794;
        public static int slide_anim_duration = 2131361865;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_edu_lib_article = 2131492927;
        public static int activity_edu_lib_article_list = 2131492928;
        public static int activity_fullscreen_image = 2131492937;
        public static int activity_with_fragment = 2131493038;
        public static int circle_progress_legend_labels = 2131493122;
        public static int circle_progress_with_legend = 2131493123;
        public static int content_edu_lib_article_list = 2131493141;
        public static int dialog_edu_lib_welcome = 2131493188;
        public static int dialog_fragment_add_note = 2131493189;
        public static int fab_with_counter = 2131493213;
        public static int fragment_edu_lib = 2131493294;
        public static int fragment_edu_lib_discover = 2131493295;
        public static int fragment_edu_lib_saved_articles = 2131493296;
        public static int insights_progress = 2131493460;
        public static int item_edu_lib_article = 2131493479;
        public static int item_edu_lib_article_category = 2131493480;
        public static int item_edu_lib_course = 2131493481;
        public static int item_edu_lib_empty_article = 2131493482;
        public static int menu_item_save_article = 2131493568;
        public static int settings_toolbar = 2131493651;
        public static int view_centered_loader = 2131493689;
        public static int view_edu_lib_empty_saved_articles = 2131493694;
        public static int view_lifecoin_amount_simple = 2131493726;
        public static int view_progress = 2131493736;
        public static int view_tutorial_bubble = 2131493737;
        public static int view_web_view_closing_button = 2131493740;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_education_library_article_activity = 2131623943;

        private menu() {
        }
    }

    public static final class raw {
        public static int activities2 = 2131886080;
        public static int selection = 2131886107;

        private raw() {
        }
    }

    public static final class string {
        public static int action_add = 2131951656;
        public static int action_cancel = 2131951657;
        public static int action_done = 2131951662;
        public static int action_no = 2131951668;
        public static int action_ok = 2131951669;
        public static int action_upgrade = 2131951679;
        public static int action_yes = 2131951680;
        public static int activity_settings_dialog_take_photo_from_camera = 2131951732;
        public static int activity_settings_dialog_take_photo_from_gallery = 2131951733;
        public static int activity_title_settings = 2131951838;
        public static int add_note_fragment_header = 2131951865;
        public static int alert_message = 2131951893;
        public static int alert_title = 2131951894;
        public static int chat_activity_title = 2131952031;
        public static int chat_blank_comment = 2131952032;
        public static int chat_comment_error = 2131952033;
        public static int chat_entering_error = 2131952034;
        public static int chat_hint = 2131952035;
        public static int chat_loading_error = 2131952036;
        public static int chat_photo_loading_error = 2131952037;
        public static int common_next = 2131952124;
        public static int common_skip = 2131952133;
        public static int copyright_short = 2131952169;
        public static int delete_items_text = 2131952229;
        public static int dialog_access_denied_lockscreen_enabled_message = 2131952249;
        public static int dialog_access_denied_lockscreen_enabled_title = 2131952250;
        public static int dialog_force_sync_check_in_message = 2131952256;
        public static int dialog_force_sync_check_in_title = 2131952257;
        public static int dialog_fragment_add_note_edittext_hint = 2131952258;
        public static int dialog_share_prepare_message = 2131952264;
        public static int dialog_share_prepare_title = 2131952265;
        public static int discover = 2131952284;
        public static int dosage_field_fill_warning = 2131952291;
        public static int dummy_button = 2131952299;
        public static int dummy_content = 2131952300;
        public static int education_library_welcome_text = 2131952310;
        public static int error_while_saving = 2131952351;
        public static int field_fill_warning = 2131952503;
        public static int finger_position = 2131952508;
        public static int font_argus_fb_plans = 2131952522;
        public static int font_argus_go_premium = 2131952523;
        public static int font_argus_ihr_mealplans = 2131952524;
        public static int font_argus_ihr_plans = 2131952525;
        public static int font_argus_ihr_profile = 2131952526;
        public static int font_argus_set_tag_friends = 2131952527;
        public static int font_bebas_book = 2131952528;
        public static int font_bebas_regular = 2131952529;
        public static int font_material_design_set_character_camera = 2131952531;
        public static int font_material_design_set_character_check = 2131952532;
        public static int font_material_design_set_character_download_from_cloud = 2131952533;
        public static int font_material_design_set_character_trophy = 2131952534;
        public static int font_material_design_set_character_upload_to_cloud = 2131952535;
        public static int font_material_design_set_character_volume = 2131952536;
        public static int font_material_design_set_location = 2131952537;
        public static int font_path_argus_set = 2131952538;
        public static int font_path_ds_digib = 2131952539;
        public static int font_path_helvetica_neue = 2131952540;
        public static int font_path_helvetica_neue_medium = 2131952541;
        public static int font_path_league_gothic_regular = 2131952542;
        public static int font_path_material_design_set = 2131952543;
        public static int font_path_museo_sans = 2131952544;
        public static int font_path_museo_sans_1000 = 2131952545;
        public static int font_path_raleway_medium = 2131952546;
        public static int font_path_raleway_regular = 2131952547;
        public static int font_path_roboto_light = 2131952548;
        public static int font_path_roboto_medium = 2131952549;
        public static int font_path_roboto_regular = 2131952550;
        public static int font_path_sans_francisco_medium = 2131952551;
        public static int font_path_sans_francisco_regular = 2131952552;
        public static int font_path_textmeone_regular = 2131952553;
        public static int gb_choose_log_items = 2131952725;
        public static int gb_fill_form_text = 2131952733;
        public static int gb_tutorial_welcome_log_subtext = 2131952734;
        public static int gb_tutorial_welcome_log_text = 2131952735;
        public static int google_fit_not_supported_for_this_app = 2131952826;
        public static int here_you_ll_find_your_saved_articles = 2131952866;
        public static int insights_span_day = 2131952915;
        public static int insights_span_month = 2131952916;
        public static int insights_span_week = 2131952917;
        public static int insights_span_year = 2131952918;
        public static int internet_connection_error = 2131952943;
        public static int learn_more_text = 2131952977;
        public static int left_drawer_tag = 2131952980;
        public static int loading = 2131952997;
        public static int loading_webview = 2131952999;
        public static int locale = 2131953000;
        public static int log_multiple_items_text = 2131953014;
        public static int lorem_ipsum_long = 2131953022;
        public static int lorem_ipsum_short = 2131953023;
        public static int may_be_later = 2131953082;
        public static int new_fab_glucose = 2131953244;
        public static int no_thanks_text = 2131953275;
        public static int offer_button_info_text = 2131953304;
        public static int okay = 2131953306;
        public static int once_a_day = 2131953312;
        public static int permission_denied_default_message = 2131953333;
        public static int permission_denied_default_title = 2131953334;
        public static int permission_denied_permanently_default_message = 2131953335;
        public static int permission_rationale_message_barcode = 2131953336;
        public static int permission_rationale_message_file_access_for_support = 2131953337;
        public static int permission_rationale_message_flashlight = 2131953338;
        public static int permission_rationale_title_barcode = 2131953340;
        public static int permission_rationale_title_file_access_for_support = 2131953341;
        public static int permission_rationale_title_flashlight = 2131953342;
        public static int reports_menu_item_title = 2131953445;
        public static int right_drawer_tag = 2131953456;
        public static int save_article_menu_item_title = 2131953459;
        public static int save_log_items = 2131953460;
        public static int save_multiple_items_subtext = 2131953462;
        public static int save_multiple_items_text = 2131953463;
        public static int saved = 2131953464;
        public static int saved_exclaim = 2131953465;
        public static int settings = 2131953583;
        public static int title_activity_fullscreen_image = 2131953750;
        public static int toast_access_denied_lockscreen_enabled = 2131953759;
        public static int toast_activity_in_progress_please_finish_to_exit = 2131953760;
        public static int units = 2131953792;
        public static int unsaved_exclaim = 2131953797;
        public static int widget_permissions_dialog_title = 2131953847;
        public static int x_times_a_day = 2131953913;
        public static int x_units = 2131953914;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2132017168;
        public static int ChatMessagesList = 2132017504;
        public static int EduLibArticleItem = 2132017538;
        public static int EduLibArticleItemCard = 2132017539;
        public static int EduLibArticleItemImage = 2132017540;
        public static int FabWithCountersCounter = 2132017552;
        public static int FullscreenActionBarStyle = 2132017562;
        public static int GoPremiumIcon = 2132017566;

        private style() {
        }
    }

    public static final class styleable {
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;
        public static int CenteredCustomFontView_android_checked = 5;
        public static int CenteredCustomFontView_android_clickable = 2;
        public static int CenteredCustomFontView_android_layout_height = 4;
        public static int CenteredCustomFontView_android_layout_width = 3;
        public static int CenteredCustomFontView_android_text = 6;
        public static int CenteredCustomFontView_android_textColor = 1;
        public static int CenteredCustomFontView_android_textSize = 0;
        public static int CenteredCustomFontView_argusIconMapKey = 7;
        public static int CenteredCustomFontView_fontPath = 8;
        public static int CenteredCustomFontView_fontPathChecked = 9;
        public static int CenteredCustomFontView_textAlign = 10;
        public static int CenteredCustomFontView_textChecked = 11;
        public static int CheckableTextWithIcon_custom_text = 0;
        public static int Checkable_android_checked = 1;
        public static int Checkable_android_clickable = 0;
        public static int CheckablesGroup_android_checkedButton = 1;
        public static int CheckablesGroup_android_orientation = 0;
        public static int CheckablesGroup_nestedCheckables = 2;
        public static int CircleProgress_fromColor = 0;
        public static int CircleProgress_lowerTextSize = 1;
        public static int CircleProgress_thicknessFraction = 2;
        public static int CircleProgress_toColor = 3;
        public static int CircleProgress_upperTextSize = 4;
        public static int FloatingActionButton_android_enabled = 0;
        public static int FloatingActionButton_backgroundTint = 1;
        public static int FloatingActionButton_backgroundTintMode = 2;
        public static int FloatingActionButton_borderWidth = 3;
        public static int FloatingActionButton_elevation = 4;
        public static int FloatingActionButton_ensureMinTouchTargetSize = 5;
        public static int FloatingActionButton_fabCustomSize = 6;
        public static int FloatingActionButton_fabSize = 7;
        public static int FloatingActionButton_fab_background_color = 8;
        public static int FloatingActionButton_fab_background_color_pressed = 9;
        public static int FloatingActionButton_fab_icon = 10;
        public static int FloatingActionButton_fab_icon_color = 11;
        public static int FloatingActionButton_fab_icon_color_pressed = 12;
        public static int FloatingActionButton_fab_icon_rotate_angle = 13;
        public static int FloatingActionButton_fab_icon_scale = 14;
        public static int FloatingActionButton_hideMotionSpec = 15;
        public static int FloatingActionButton_hoveredFocusedTranslationZ = 16;
        public static int FloatingActionButton_maxImageSize = 17;
        public static int FloatingActionButton_pressedTranslationZ = 18;
        public static int FloatingActionButton_rippleColor = 19;
        public static int FloatingActionButton_shapeAppearance = 20;
        public static int FloatingActionButton_shapeAppearanceOverlay = 21;
        public static int FloatingActionButton_showMotionSpec = 22;
        public static int FloatingActionButton_useCompatPadding = 23;
        public static int SimpleAmountView_amountColor = 0;
        public static int SimpleAmountView_amountText = 1;
        public static int SimpleAmountView_amountTypeface = 2;
        public static int SimpleAmountView_coinColor = 3;
        public static int SimpleAmountView_iconNameArgus = 4;
        public static int SimpleAmountView_prefixColor = 5;
        public static int SimpleAmountView_simpleAmountTextSize = 6;
        public static int SimpleAmountView_simpleCoinIconSize = 7;
        public static int SimpleAmountView_simplePrefixTextSize = 8;
        public static int TextBubbleWidget_bottomArrowPosition = 0;
        public static int TextBubbleWidget_bubbleSubText = 1;
        public static int TextBubbleWidget_bubbleText = 2;
        public static int TextBubbleWidget_nextButtonText = 3;
        public static int TextBubbleWidget_showBottomArrow = 4;
        public static int TextBubbleWidget_showNext = 5;
        public static int TextBubbleWidget_showTopArrow = 6;
        public static int TextBubbleWidget_textVisibility = 7;
        public static int ViewPagerTabView_indicator_color = 0;
        public static int ViewPagerTabView_indicator_height = 1;
        public static int ViewPagerTabView_tab_text_color = 2;
        public static int ViewPagerTabView_tab_text_size = 3;
        public static int ViewPagerTabView_text_all_caps = 4;
        public static int XMLCustomTypefaceButton_typeface = 0;
        public static int XMLCustomTypefaceTextView_typeface = 0;
        public static int XMLCustomTypefaceToggleButton_typeface = 0;
        public static int[] ButtonBarContainerTheme = {R.attr.metaButtonBarButtonStyle, R.attr.metaButtonBarStyle};
        public static int[] CenteredCustomFontView = {16842901, 16842904, 16842981, 16842996, 16842997, 16843014, 16843087, R.attr.argusIconMapKey, R.attr.fontPath, R.attr.fontPathChecked, R.attr.textAlign, R.attr.textChecked};
        public static int[] Checkable = {16842981, 16843014};
        public static int[] CheckableTextWithIcon = {R.attr.custom_text};
        public static int[] CheckablesGroup = {16842948, 16843080, R.attr.nestedCheckables};
        public static int[] CircleProgress = {R.attr.fromColor, R.attr.lowerTextSize, R.attr.thicknessFraction, R.attr.toColor, R.attr.upperTextSize};
        public static int[] FloatingActionButton = {16842766, 2130968716, 2130968717, 2130968760, 2130969199, 2130969215, 2130969254, 2130969255, R.attr.fab_background_color, R.attr.fab_background_color_pressed, R.attr.fab_icon, R.attr.fab_icon_color, R.attr.fab_icon_color_pressed, R.attr.fab_icon_rotate_angle, R.attr.fab_icon_scale, 2130969415, 2130969429, 2130969746, 2130969989, 2130970036, 2130970076, 2130970084, 2130970103, 2130970435};
        public static int[] SimpleAmountView = {R.attr.amountColor, R.attr.amountText, R.attr.amountTypeface, R.attr.coinColor, R.attr.iconNameArgus, R.attr.prefixColor, R.attr.simpleAmountTextSize, R.attr.simpleCoinIconSize, R.attr.simplePrefixTextSize};
        public static int[] TextBubbleWidget = {R.attr.bottomArrowPosition, R.attr.bubbleSubText, R.attr.bubbleText, R.attr.nextButtonText, R.attr.showBottomArrow, R.attr.showNext, R.attr.showTopArrow, R.attr.textVisibility};
        public static int[] ViewPagerTabView = {R.attr.indicator_color, R.attr.indicator_height, R.attr.tab_text_color, R.attr.tab_text_size, R.attr.text_all_caps};
        public static int[] XMLCustomTypefaceButton = {R.attr.typeface};
        public static int[] XMLCustomTypefaceTextView = {R.attr.typeface};
        public static int[] XMLCustomTypefaceToggleButton = {R.attr.typeface};

        private styleable() {
        }
    }

    private R() {
    }
}
