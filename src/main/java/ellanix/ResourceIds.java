/*
 * Maps names to fixed int values, one public static final int field per name, so other code can
 * refer to a number by name instead of by literal. Most fields get their value on the declaration
 * and are therefore compile-time constants that the Java compiler copies into any class that uses
 * them. The rest are declared blank and get their values in the static initializer at the bottom,
 * which the JVM runs once when the class is first initialized. There are no methods and nothing
 * changes after initialization, so the class holds only read-only shared state.
 */
package ellanix;

/**
 * Declared final with no constructor written, so Java supplies a public no-argument one, and an
 * instance would carry no state because every field is static. Callers use the fields through the
 * class name: for example, ResourceIds.btn_ok yields 2131492904.
 */
public final class ResourceIds {
    /**
     * A field initialized on its declaration with a literal is a constant variable under Java's
     * rules. Code in other classes that reads activity_apply_login_wraper is compiled with
     * 2131492890 embedded in it, reading it does not trigger initialization of this class, and it
     * can serve as a case label in a switch. The flip side is that a change to this value reaches
     * a caller only once that caller is recompiled too.
     */
    public static final int activity_apply_login_wraper = 2131492890;
    public static final int activity_apply_scroll_view = 2131492880;
    public static final int activity_apply_shop_info_layout = 2131492882;
    public static final int activity_apply_step_container = 2131492889;
    public static final int activity_apply_title_logo_2 = 2131492897;
    public static final int activity_apply_title_logo_3 = 2131492881;
    /**
     * Declared without an initializer, so this is a blank final that the static block further down
     * must assign exactly once, here to 2131493034. The compiler rejects the class if that
     * assignment is missing or doubled. Because it is not a constant variable, its value is read
     * from the field at run time, and the first such read forces this class to initialize. It also
     * cannot be a case label: case ResourceIds.ad_analyse_layout would not compile, while case
     * ResourceIds.ad_pic would.
     */
    public static final int ad_analyse_layout;
    public static final int ad_analyse_layout_1;
    public static final int ad_analyse_layout_2;
    public static final int ad_click;
    public static final int ad_click_incr;
    public static final int ad_click_incr_iv;
    /**
     * The sp1 and sp2 pair are consecutive values, 2131493290 and 2131493291. The other three sp
     * pairs follow the same pattern, so together they fill the run 2131493284 through 2131493291:
     * wifi_conn takes 284 and 285, wifi_3conn 286 and 287, ad_view 288 and 289, and this pair the
     * last two. Unlike these two, the other ad_click_incr fields above are blank finals set in the
     * static block.
     */
    public static final int ad_click_incr_sp1 = 2131493290;
    public static final int ad_click_incr_sp2 = 2131493291;
    public static final int ad_click_label;
    public static final int ad_click_num = 2131493005;
    public static final int ad_name = 2131493003;
    public static final int ad_pic = 2131493002;
    public static final int ad_pic1 = 2131492972;
    public static final int ad_pic2 = 2131492974;
    public static final int ad_pic3 = 2131492976;
    public static final int ad_pos = 2131493164;
    public static final int ad_pos_detail = 2131493155;
    public static final int ad_pos_main = 2131493153;
    public static final int ad_shop = 2131493152;
    public static final int ad_show_num = 2131493004;
    /**
     * The ad_stat fields are all blank finals whose static-block values lie between 2131493046 and
     * 2131493053. Their numeric suffixes do not follow the numbers: ad_stat_layout_2 is
     * 2131493048, ad_stat_layout_4 is 2131493050 and ad_stat_layout_5 is 2131493052. Interleaved
     * with them are ad_stat_put at 2131493049, ad_stat_no_check at 2131493051 and
     * ad_stat_check_fail at 2131493053.
     */
    public static final int ad_stat_check_fail;
    public static final int ad_stat_layout;
    public static final int ad_stat_layout_2;
    public static final int ad_stat_layout_4;
    public static final int ad_stat_layout_5;
    public static final int ad_stat_no_check;
    public static final int ad_stat_put;
    public static final int ad_time = 2131493150;
    public static final int ad_view;
    public static final int ad_view_incr;
    public static final int ad_view_incr_iv;
    public static final int ad_view_incr_sp1 = 2131493288;
    public static final int ad_view_incr_sp2 = 2131493289;
    public static final int ad_view_label;
    /**
     * The declaration-initialized values also form runs even though they are scattered through the
     * listing. For example, anchored, collapsed, expanded, hidden, linear, smart, bottom, center,
     * top, titlebar and content take 2131492864 through 2131492874, one apart. Position in this
     * file therefore says nothing about the value, so a new entry has to be checked against the
     * numbers themselves, not its neighbours, to avoid reusing one.
     */
    public static final int anchored = 2131492864;
    public static final int analyze;
    public static final int applyShop;
    public static final int apply_btn = 2131493271;
    public static final int auth_status = 2131492971;
    public static final int avater;
    public static final int back = 2131492969;
    public static final int background = 2131493117;
    public static final int bar_layout_age = 2131493017;
    public static final int bar_layout_industry = 2131493018;
    public static final int bg_pic = 2131493163;
    public static final int bottom = 2131492870;
    public static final int bottom_mask = 2131492966;
    public static final int btn = 2131493106;
    public static final int btn_cancel = 2131493014;
    public static final int btn_change_account = 2131492896;
    public static final int btn_extend = 2131493126;
    public static final int btn_extend_tips = 2131493127;
    public static final int btn_login = 2131492892;
    public static final int btn_ok = 2131492904;
    public static final int btn_panel = 2131493077;
    public static final int btn_panel_divider = 2131493076;
    public static final int btn_preview = 2131492941;
    public static final int btn_retry = 2131493210;
    public static final int btn_save = 2131492986;
    public static final int btn_sign_up = 2131492893;
    public static final int btn_stop = 2131492995;
    public static final int btn_submit = 2131492900;
    public static final int button = 2131493089;
    /**
     * calendar_title_view, calendar_left_arrow, calendar_month_year_textview,
     * calendar_right_arrow, weekday_gridview and months_infinite_pager hold the consecutive values
     * 2131493008 through 2131493013. calendar itself (2131492908), calendar_gridview (2131493021)
     * and calendar_tv (2131493230) sit elsewhere in the numbering.
     */
    public static final int calendar = 2131492908;
    public static final int calendar_gridview = 2131493021;
    public static final int calendar_left_arrow = 2131493009;
    public static final int calendar_month_year_textview = 2131493010;
    public static final int calendar_right_arrow = 2131493011;
    public static final int calendar_title_view = 2131493008;
    public static final int calendar_tv = 2131493230;
    public static final int camera = 2131493262;
    public static final int cancel = 2131493264;
    public static final int cancel_btn = 2131493082;
    public static final int cancel_btn_divider = 2131493081;
    public static final int capture_containter = 2131492961;
    public static final int capture_crop_layout = 2131492964;
    public static final int capture_preview = 2131492962;
    public static final int capture_scan_line = 2131492965;
    public static final int center = 2131492871;
    public static final int chart = 2131493007;
    public static final int chart_man = 2131493231;
    public static final int chart_man_value = 2131493232;
    public static final int chart_other = 2131493236;
    public static final int chart_other_value = 2131493237;
    public static final int chart_title = 2131493006;
    public static final int chart_woman = 2131493233;
    public static final int chart_woman_value = 2131493234;
    public static final int checkbox = 2131493070;
    public static final int checkbox_divider = 2131493107;
    public static final int checkbox_panel = 2131493108;
    public static final int clear_pwd = 2131493282;
    public static final int click = 2131492989;
    public static final int click_num = 2131492990;
    public static final int close = 2131493001;
    public static final int code = 2131492901;
    public static final int collapsed = 2131492865;
    public static final int content = 2131492874;
    public static final int content_holder = 2131493068;
    public static final int content_holder2 = 2131493069;
    public static final int coupon_title = 2131492923;
    public static final int crowd_layout;
    public static final int date = 2131492991;
    public static final int delete_btn = 2131492999;
    public static final int demo_btn = 2131493251;
    public static final int desc = 2131492925;
    public static final int detail_icon = 2131493115;
    public static final int dlg_view = 2131493063;
    public static final int download;
    public static final int drag_view = 2131493222;
    public static final int dx_loading_inside_eye_view = 2131493100;
    public static final int dx_loading_inside_man_view = 2131493101;
    public static final int dx_loading_inside_msg_below = 2131493102;
    public static final int dx_title_align_left_title = 2131493138;
    public static final int dx_title_logo_wrapper = 2131493121;
    public static final int dx_title_menu_wrapper = 2131493124;
    public static final int edit_btn = 2131493000;
    public static final int edt_shop_address = 2131492887;
    public static final int edt_shop_mobile = 2131492888;
    public static final int edt_shop_name = 2131492886;
    public static final int edt_wifi_psd = 2131492899;
    /**
     * emptyView and empty_view are separate fields with different values, 2131493229 and
     * 2131493141, and empty_layout is a third at 2131492877. Only the last two are compile-time
     * constants, so swapping one name for another changes both the number and whether it can
     * appear in a switch.
     */
    public static final int emptyView;
    public static final int empty_layout = 2131492877;
    public static final int empty_text = 2131492878;
    public static final int empty_view = 2131493141;
    public static final int errorMessage = 2131493258;
    public static final int et_passwd = 2131493296;
    public static final int et_public_name = 2131493294;
    public static final int expanded = 2131492866;
    public static final int first = 2131493213;
    public static final int frag_appeal_faq = 2131493147;
    public static final int frag_appeal_faq_1 = 2131493142;
    public static final int frag_appeal_submit = 2131493146;
    public static final int frag_appeal_website = 2131493143;
    public static final int frag_appeal_wifi_psd = 2131493145;
    public static final int frag_appeal_wifi_ssid = 2131493144;
    public static final int frag_shop_loading_status = 2131493166;
    public static final int frag_shop_loading_view = 2131493165;
    public static final int frag_shop_manage_address = 2131493182;
    public static final int frag_shop_manage_auth_msg = 2131493173;
    public static final int frag_shop_manage_auth_status = 2131493172;
    public static final int frag_shop_manage_cover = 2131493167;
    public static final int frag_shop_manage_delete = 2131493191;
    public static final int frag_shop_manage_edit = 2131493190;
    public static final int frag_shop_manage_edit_btn_wrapper = 2131493189;
    public static final int frag_shop_manage_fail_msg = 2131493193;
    public static final int frag_shop_manage_icon = 2131493174;
    public static final int frag_shop_manage_icon_arrow = 2131493175;
    public static final int frag_shop_manage_loading = 2131493194;
    public static final int frag_shop_manage_mobile = 2131493184;
    public static final int frag_shop_manage_name = 2131493180;
    public static final int frag_shop_manage_password = 2131493188;
    public static final int frag_shop_manage_question_mark = 2131493170;
    public static final int frag_shop_manage_ssid = 2131493187;
    public static final int frag_shop_manage_ssid_arrow = 2131493186;
    public static final int frag_shop_manage_status = 2131493169;
    public static final int frag_shop_manage_status_msg = 2131493171;
    public static final int frag_shop_manage_status_wrapper = 2131493168;
    public static final int frag_shop_manage_submit = 2131493192;
    public static final int frag_shop_manage_type = 2131493178;
    public static final int frag_shop_manage_type_arrow = 2131493177;
    public static final int frag_webview_net_error = 2131493196;
    public static final int fragment = 2131493245;
    public static final int header = 2131493095;
    public static final int hidden = 2131492867;
    public static final int icon;
    public static final int identify = 2131493279;
    public static final int identify_layout = 2131493278;
    public static final int image = 2131493087;
    public static final int img = 2131493084;
    public static final int ios_progress_msg = 2131493094;
    public static final int item_arrow = 2131493105;
    public static final int item_check = 2131493096;
    public static final int item_checkbox = 2131493097;
    public static final int iv = 2131493149;
    public static final int iv_award_banner = 2131493292;
    public static final int iv_net_error = 2131493257;
    public static final int iv_pic = 2131493157;
    public static final int iv_pic1 = 2131492973;
    public static final int iv_pic2 = 2131492975;
    public static final int iv_pic3 = 2131492977;
    public static final int iv_shop_img = 2131492884;
    public static final int label = 2131493062;
    public static final int layout_extend = 2131493125;
    public static final int layout_extend_custom = 2131493128;
    public static final int layout_is_login = 2131492894;
    public static final int layout_passwd = 2131493295;
    public static final int layout_settings = 2131493130;
    public static final int layout_shop = 2131493151;
    public static final int layout_show = 2131493118;
    public static final int layout_to_login = 2131492891;
    public static final int left_mask = 2131492967;
    public static final int line1 = 2131492883;
    public static final int line2 = 2131493176;
    public static final int line3 = 2131493179;
    public static final int line4 = 2131493181;
    public static final int line5 = 2131493183;
    public static final int line6 = 2131493185;
    public static final int line_chart_layout = 2131493220;
    public static final int linear = 2131492868;
    public static final int link_type = 2131492997;
    public static final int list = 2131493072;
    public static final int list_header = 2131493071;
    public static final int listview = 2131493221;
    public static final int ll = 2131493272;
    /**
     * Three similar names hold three distinct values. loading is 2131492879 and loadingView is
     * 2131492979, both assigned in the static block, while loading_view is the constant
     * 2131493252. loading_view is also distinct from the view_loading fields further down, which
     * take 2131493253 to 2131493255.
     */
    public static final int loading;
    public static final int loadingView;
    public static final int loading_view = 2131493252;
    public static final int local = 2131493263;
    public static final int login;
    public static final int logo = 2131493122;
    public static final int main = 2131493116;
    public static final int main_title = 2131493136;
    public static final int managerShop;
    public static final int mask_view = 2131492907;
    /**
     * The menu fields mix both forms. menu_check_coupon (2131493226) and menu_wifi_mgr
     * (2131493227) are constants. menu_about, menu_check_update, menu_download_baiduwifi,
     * menu_feedback and menu_introduce are blank finals whose static-block values, 2131492956 to
     * 2131492960, sit in one consecutive run with point_check_update at 2131492955.
     */
    public static final int menu_about;
    public static final int menu_check_coupon = 2131493226;
    public static final int menu_check_update;
    public static final int menu_download_baiduwifi;
    public static final int menu_feedback;
    public static final int menu_introduce;
    public static final int menu_wifi_mgr = 2131493227;
    /**
     * Every message field except message_item_title_layout is a blank final. That one is the
     * constant 2131493201, which falls exactly between message_item_date at 2131493200 and
     * message_item_title at 2131493202 from the static block, so the two kinds of field share one
     * numbering.
     */
    public static final int message;
    public static final int messageListView;
    public static final int message_item_date;
    public static final int message_item_desc;
    public static final int message_item_icon;
    public static final int message_item_title;
    public static final int message_item_title_icon;
    public static final int message_item_title_layout = 2131493201;
    public static final int message_tip;
    public static final int mid_btn = 2131493080;
    public static final int mid_btn_divider = 2131493079;
    public static final int money = 2131492998;
    public static final int money_num = 2131492913;
    public static final int months_infinite_pager = 2131493013;
    public static final int more;
    public static final int name;
    public static final int name_code = 2131493275;
    public static final int name_version = 2131493273;
    public static final int nearby_label = 2131493242;
    public static final int new_tip = 2131493103;
    public static final int normal_panel = 2131493109;
    public static final int ok_btn = 2131493078;
    public static final int once_count = 2131493197;
    public static final int other_layout = 2131493235;
    public static final int pager = 2131493091;
    public static final int pagerindicator = 2131493090;
    public static final int password = 2131493281;
    public static final int person_num = 2131492910;
    public static final int pic = 2131492987;
    public static final int pie_layout_academic = 2131493016;
    public static final int pie_layout_gender;
    public static final int point_check_update;
    public static final int point_warn = 2131493123;
    public static final int position = 2131492992;
    public static final int pref_user_agreement = 2131493276;
    public static final int progress = 2131493093;
    public static final int progress_bar = 2131493075;
    public static final int progress_panel = 2131493073;
    public static final int progress_percent = 2131493074;
    public static final int pull_status_label = 2131493243;
    public static final int pull_to_refresh_image = 2131493239;
    public static final int pull_to_refresh_progress = 2131493238;
    public static final int pull_to_refresh_text = 2131493240;
    public static final int pull_to_refresh_updatetime = 2131493241;
    public static final int putAd;
    public static final int pwd_error_hint = 2131493277;
    public static final int qianggou = 2131492917;
    public static final int qq = 2131493274;
    public static final int qrCode;
    public static final int rb_dazhe = 2131493160;
    public static final int rb_detail = 2131493156;
    public static final int rb_huiyuan = 2131493162;
    public static final int rb_main = 2131493154;
    public static final int rb_qianggou = 2131493161;
    public static final int rb_single = 2131493218;
    public static final int rb_threee = 2131493219;
    public static final int rb_youhui = 2131493159;
    public static final int reason = 2131492996;
    public static final int rg_conn_times = 2131493217;
    public static final int right_mask = 2131492968;
    public static final int root_main = 2131493022;
    public static final int rooter_loading = 2131493092;
    public static final int sapi_webview = 2131492970;
    public static final int scan = 2131492902;
    public static final int scroll_layout = 2131493216;
    public static final int second = 2131493214;
    public static final int seekbar = 2131493211;
    public static final int setting_tips = 2131493133;
    public static final int settings = 2131493066;
    public static final int settings_text = 2131493132;
    public static final int share_title = 2131493299;
    public static final int share_title_icon = 2131493297;
    public static final int share_title_progress = 2131493298;
    public static final int shop = 2131492993;
    /**
     * shopIcon, shopTitle, shopVerifyStatus, shopAuthStatus and shopToAuth are set in the static
     * block to the consecutive values 2131493205 through 2131493209, and the constant btn_retry at
     * 2131493210 directly follows them. shopListView, shop_auth1 and shop_auth2 belong to other
     * runs, at 2131492978, 2131493035 and 2131493047.
     */
    public static final int shopAuthStatus;
    public static final int shopContent = 2131493244;
    public static final int shopIcon;
    public static final int shopListView;
    public static final int shopTitle;
    public static final int shopToAuth;
    public static final int shopVerifyStatus;
    public static final int shop_auth1;
    public static final int shop_auth2;
    public static final int show_num = 2131492988;
    public static final int show_password = 2131493283;
    public static final int smart = 2131492869;
    public static final int spn_shop_type = 2131492885;
    public static final int spn_wifi = 2131492898;
    public static final int state = 2131492994;
    public static final int state2_msg = 2131493058;
    public static final int state2_title = 2131493057;
    public static final int state3_msg = 2131493060;
    public static final int status1 = 2131493055;
    public static final int status2 = 2131493056;
    public static final int status3 = 2131493059;
    /**
     * style1, style2 and style3 each take five consecutive values in the order base, num, name,
     * pic, pic2. So style1 runs from 2131492926 to 2131492930, style3 ends at 2131492940, and
     * btn_preview comes next at 2131492941. The unnumbered style_ fields repeat the same pattern
     * from style_bg at 2131492981 to style_pic2 at 2131492985.
     */
    public static final int style1 = 2131492926;
    public static final int style1_name = 2131492928;
    public static final int style1_num = 2131492927;
    public static final int style1_pic = 2131492929;
    public static final int style1_pic2 = 2131492930;
    public static final int style2 = 2131492931;
    public static final int style2_name = 2131492933;
    public static final int style2_num = 2131492932;
    public static final int style2_pic = 2131492934;
    public static final int style2_pic2 = 2131492935;
    public static final int style3 = 2131492936;
    public static final int style3_name = 2131492938;
    public static final int style3_num = 2131492937;
    public static final int style3_pic = 2131492939;
    public static final int style3_pic2 = 2131492940;
    public static final int style_bg = 2131492981;
    public static final int style_help = 2131493158;
    public static final int style_name = 2131492983;
    public static final int style_num = 2131492982;
    public static final int style_pic = 2131492984;
    public static final int style_pic2 = 2131492985;
    public static final int summary = 2131493104;
    public static final int sv = 2131493148;
    public static final int tab_layout = 2131493212;
    public static final int tab_name = 2131492906;
    public static final int tab_title = 2131493119;
    public static final int tab_title_tips = 2131493120;
    public static final int text = 2131493083;
    public static final int text1 = 2131493085;
    public static final int text2 = 2131493086;
    public static final int textview = 2131493270;
    public static final int thing_name = 2131492919;
    public static final int third = 2131493215;
    public static final int three_count = 2131493198;
    public static final int tips = 2131493088;
    public static final int tips_button = 2131493140;
    public static final int tips_message = 2131493139;
    /**
     * title, titlebar and title_bar are three distinct constants, 2131493065, 2131492873 and
     * 2131493268, and titlebar_panel at 2131493064 sits right before title. A caller that types
     * the wrong one still compiles, since every name here is an int.
     */
    public static final int title = 2131493065;
    public static final int titlebar = 2131492873;
    public static final int titlebar_panel = 2131493064;
    public static final int titlebar_panel_divider = 2131493067;
    public static final int title_bar = 2131493268;
    public static final int title_bar_more = 2131493134;
    public static final int title_panel = 2131493135;
    public static final int title_progress = 2131493137;
    public static final int title_progress_extend = 2131493129;
    public static final int title_progress_extend2 = 2131493131;
    public static final int toggle = 2131493114;
    public static final int top = 2131492872;
    public static final int top_divider = 2131493098;
    public static final int top_mask = 2131492963;
    public static final int triangle = 2131493113;
    public static final int triangle_name = 2131493111;
    public static final int triangle_panel = 2131493110;
    public static final int triangle_summary = 2131493112;
    public static final int tv1 = 2131492909;
    public static final int tv2 = 2131492912;
    public static final int tv21 = 2131492918;
    public static final int tv22 = 2131492915;
    public static final int tv3 = 2131492920;
    public static final int tv4 = 2131492922;
    public static final int tv5 = 2131492924;
    public static final int tvContent = 2131493019;
    public static final int tv_date = 2131493020;
    public static final int tv_loading = 2131493099;
    public static final int tv_passwd_wrong_hint = 2131493300;
    public static final int tv_username = 2131492895;
    public static final int tv_wifi_name = 2131493293;
    public static final int used = 2131493250;
    public static final int user_icon = 2131493224;
    public static final int user_id = 2131493225;
    public static final int user_info = 2131493223;
    public static final int userName;
    public static final int username_divider = 2131493280;
    public static final int valid_time = 2131492921;
    public static final int verify;
    public static final int viewDemo;
    public static final int viewpager = 2131492876;
    public static final int viewpagertab = 2131492875;
    public static final int view_apply_faq_content = 2131493247;
    public static final int view_apply_faq_scroll = 2131493246;
    public static final int view_apply_status_fail_edit = 2131493249;
    public static final int view_apply_status_fail_reason = 2131493248;
    public static final int view_loading_message = 2131493255;
    public static final int view_loading_shadow = 2131493254;
    public static final int view_loading_wrapper = 2131493253;
    public static final int view_net_error = 2131493260;
    public static final int view_net_error_refresh = 2131493261;
    public static final int view_net_error_wrapper = 2131493256;
    public static final int view_refresh_btn = 2131493259;
    public static final int view_shop_manage_icon = 2131493265;
    public static final int view_shop_manage_icon_text = 2131493267;
    public static final int view_shop_manage_tag = 2131493266;
    public static final int warn = 2131492903;
    public static final int weekday_gridview = 2131493012;
    public static final int web_browser_layout = 2131493269;
    public static final int webview = 2131493195;
    /**
     * Apart from their sp pairs, the wifi_conn and wifi_3conn fields are blank finals. Together
     * with wifi_analyse_layout and the two wifi_analyse_today fields, their static-block values
     * run from 2131493023 to 2131493033, and ad_analyse_layout continues the same sequence at
     * 2131493034.
     */
    public static final int wifi_3conn;
    public static final int wifi_3conn_incr;
    public static final int wifi_3conn_incr_iv;
    public static final int wifi_3conn_incr_sp1 = 2131493286;
    public static final int wifi_3conn_incr_sp2 = 2131493287;
    public static final int wifi_3conn_label;
    public static final int wifi_analyse_layout;
    public static final int wifi_analyse_today_1conn;
    public static final int wifi_analyse_today_3conn;
    public static final int wifi_conn;
    public static final int wifi_conn_incr;
    public static final int wifi_conn_incr_iv;
    public static final int wifi_conn_incr_sp1 = 2131493284;
    public static final int wifi_conn_incr_sp2 = 2131493285;
    public static final int wifi_conn_label;
    public static final int youhui = 2131492911;
    public static final int zhekou = 2131492914;
    public static final int zhekou_num = 2131492916;

    static {
        // Runs once, when the JVM initializes the class on first active use, such as the first
        // read of any field declared without an initializer. Reading one of the
        // declaration-initialized constants does not run this block. Each statement stores a
        // literal and depends on no other class, so by the time a caller reads one of these fields
        // it holds the value below, not the default zero.
        ad_analyse_layout = 2131493034;
        ad_analyse_layout_1 = 2131493036;
        ad_analyse_layout_2 = 2131493041;
        ad_click = 2131493042;
        ad_click_incr = 2131493044;
        ad_click_incr_iv = 2131493045;
        ad_click_label = 2131493043;
        ad_stat_check_fail = 2131493053;
        ad_stat_layout = 2131493046;
        ad_stat_layout_2 = 2131493048;
        ad_stat_layout_4 = 2131493050;
        ad_stat_layout_5 = 2131493052;
        ad_stat_no_check = 2131493051;
        ad_stat_put = 2131493049;
        ad_view = 2131493037;
        ad_view_incr = 2131493039;
        ad_view_incr_iv = 2131493040;
        ad_view_label = 2131493038;
        analyze = 2131492950;
        applyShop = 2131492948;
        avater = 2131492945;
        crowd_layout = 2131493054;
        // download is 2131492905, right after the constant btn_ok at 2131492904, so blank finals
        // and constants draw on the same number sequence.
        download = 2131492905;
        emptyView = 2131493229;
        icon = 2131493061;
        loading = 2131492879;
        loadingView = 2131492979;
        login = 2131492947;
        managerShop = 2131492953;
        menu_about = 2131492959;
        menu_check_update = 2131492957;
        menu_download_baiduwifi = 2131492960;
        menu_feedback = 2131492958;
        menu_introduce = 2131492956;
        message = 2131492943;
        messageListView = 2131493228;
        message_item_date = 2131493200;
        message_item_desc = 2131493204;
        message_item_icon = 2131493199;
        message_item_title = 2131493202;
        message_item_title_icon = 2131493203;
        message_tip = 2131492944;
        more = 2131492954;
        name = 2131492980;
        pie_layout_gender = 2131493015;
        point_check_update = 2131492955;
        putAd = 2131492949;
        // The assignments from qrCode at 2131492942 through menu_download_baiduwifi at 2131492960
        // cover every value in that span, one apart, though this block lists them in a different
        // order from their values. A new field given a value in that span would therefore
        // duplicate an existing one.
        qrCode = 2131492942;
        shopAuthStatus = 2131493208;
        shopIcon = 2131493205;
        shopListView = 2131492978;
        shopTitle = 2131493206;
        shopToAuth = 2131493209;
        shopVerifyStatus = 2131493207;
        shop_auth1 = 2131493035;
        shop_auth2 = 2131493047;
        userName = 2131492946;
        verify = 2131492951;
        viewDemo = 2131492952;
        wifi_3conn = 2131493030;
        wifi_3conn_incr = 2131493032;
        wifi_3conn_incr_iv = 2131493033;
        wifi_3conn_label = 2131493031;
        wifi_analyse_layout = 2131493023;
        wifi_analyse_today_1conn = 2131493024;
        wifi_analyse_today_3conn = 2131493029;
        wifi_conn = 2131493025;
        wifi_conn_incr = 2131493027;
        wifi_conn_incr_iv = 2131493028;
        // Last assignment. A new blank final declared above needs its own line in this block, or
        // the class will not compile. Assigning a field here twice, or assigning one that already
        // has an initializer, is also a compile error.
        wifi_conn_label = 2131493026;
    }
}
