/*
 * Maps each drawable name to a fixed int resource ID, one public static final field per name, so
 * other code can pass a named constant wherever a drawable ID is expected instead of a bare
 * number. The class has no methods and no mutable state, and nothing in it checks or computes the
 * values. Every initializer is a constant expression, so the Java compiler copies each number into
 * every class that reads the field; changing a value here reaches those callers only after they
 * are recompiled. The values rise with each declaration, from 2131230781 to 2131232170, but skip
 * numbers in many places, so no ID can be derived from another by arithmetic.
 */
package app.resources;

/** Drawable resource IDs. */
@SuppressWarnings("UnusedDeclaration")
public final class DrawableIds {
  /**
   * Smallest ID in the class; every field declared after it holds a larger value, so no two fields
   * share an ID. Because each field is a constant variable of type int, reading it does not
   * trigger initialization of this class. Each field can also serve directly as a case label in a
   * switch statement, and no two labels drawn from this class can collide.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230781;

  /**
   * Each abc_ field below, like this one, holds the value of the field before it plus one. For
   * example, this field is 2131230781 + 1 = 2131230782, and the next is 2131230783.
   */
  public static final int abc_action_bar_item_background_material = 2131230782;

  public static final int abc_btn_borderless_material = 2131230783;

  public static final int abc_btn_check_material = 2131230784;

  public static final int abc_btn_check_material_anim = 2131230785;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230786;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230787;

  public static final int abc_btn_colored_material = 2131230788;

  public static final int abc_btn_default_mtrl_shape = 2131230789;

  public static final int abc_btn_radio_material = 2131230790;

  public static final int abc_btn_radio_material_anim = 2131230791;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230792;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230793;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230794;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230795;

  public static final int abc_cab_background_internal_bg = 2131230796;

  public static final int abc_cab_background_top_material = 2131230797;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230798;

  public static final int abc_control_background_material = 2131230799;

  public static final int abc_dialog_material_background = 2131230800;

  public static final int abc_edit_text_material = 2131230801;

  public static final int abc_ic_ab_back_material = 2131230802;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230803;

  public static final int abc_ic_clear_material = 2131230804;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230805;

  public static final int abc_ic_go_search_api_material = 2131230806;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230807;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230808;

  public static final int abc_ic_menu_overflow_material = 2131230809;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230810;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230811;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230812;

  public static final int abc_ic_search_api_material = 2131230813;

  public static final int abc_ic_voice_search_api_material = 2131230814;

  public static final int abc_item_background_holo_dark = 2131230815;

  public static final int abc_item_background_holo_light = 2131230816;

  public static final int abc_list_divider_material = 2131230817;

  public static final int abc_list_divider_mtrl_alpha = 2131230818;

  public static final int abc_list_focused_holo = 2131230819;

  public static final int abc_list_longpressed_holo = 2131230820;

  public static final int abc_list_pressed_holo_dark = 2131230821;

  public static final int abc_list_pressed_holo_light = 2131230822;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230823;

  public static final int abc_list_selector_background_transition_holo_light = 2131230824;

  public static final int abc_list_selector_disabled_holo_dark = 2131230825;

  public static final int abc_list_selector_disabled_holo_light = 2131230826;

  public static final int abc_list_selector_holo_dark = 2131230827;

  public static final int abc_list_selector_holo_light = 2131230828;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230829;

  public static final int abc_popup_background_mtrl_mult = 2131230830;

  public static final int abc_ratingbar_indicator_material = 2131230831;

  public static final int abc_ratingbar_material = 2131230832;

  public static final int abc_ratingbar_small_material = 2131230833;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230834;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230835;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230836;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230837;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230838;

  public static final int abc_seekbar_thumb_material = 2131230839;

  public static final int abc_seekbar_tick_mark_material = 2131230840;

  public static final int abc_seekbar_track_material = 2131230841;

  public static final int abc_spinner_mtrl_am_alpha = 2131230842;

  public static final int abc_spinner_textfield_background_material = 2131230843;

  public static final int abc_star_black_48dp = 2131230844;

  public static final int abc_star_half_black_48dp = 2131230845;

  public static final int abc_switch_thumb_material = 2131230846;

  public static final int abc_switch_track_mtrl_alpha = 2131230847;

  public static final int abc_tab_indicator_material = 2131230848;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230849;

  public static final int abc_text_cursor_material = 2131230850;

  public static final int abc_text_select_handle_left_mtrl = 2131230851;

  public static final int abc_text_select_handle_middle_mtrl = 2131230852;

  public static final int abc_text_select_handle_right_mtrl = 2131230853;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230854;

  public static final int abc_textfield_default_mtrl_alpha = 2131230855;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230856;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230857;

  public static final int abc_textfield_search_material = 2131230858;

  /**
   * Closes a run of 79 fields, from 2131230781 through 2131230859, with no skipped number. The
   * count checks out: 2131230859 − 2131230781 + 1 = 79, which matches the number of abc_
   * declarations above.
   */
  public static final int abc_vector_test = 2131230859;

  /**
   * Continues the same unbroken run: 2131230859 + 1 = 2131230860. The 22 action_button fields end
   * at 2131230881, because 2131230860 + 21 = 2131230881, and each one is exactly one above its
   * predecessor.
   */
  public static final int action_button_background = 2131230860;

  public static final int action_button_background_dark = 2131230861;

  public static final int action_button_background_dark_outline = 2131230862;

  public static final int action_button_background_new = 2131230863;

  public static final int action_button_background_no_radius = 2131230864;

  public static final int action_button_disabled = 2131230865;

  public static final int action_button_disabled_new = 2131230866;

  public static final int action_button_disabled_no_radius = 2131230867;

  public static final int action_button_pressed = 2131230868;

  public static final int action_button_pressed_new = 2131230869;

  public static final int action_button_pressed_new2 = 2131230870;

  public static final int action_button_pressed_no_radius = 2131230871;

  public static final int action_button_theme_background = 2131230872;

  public static final int action_button_theme_dark_pressed = 2131230873;

  public static final int action_button_theme_dark_up = 2131230874;

  public static final int action_button_theme_disabled = 2131230875;

  public static final int action_button_theme_pressed = 2131230876;

  public static final int action_button_theme_up = 2131230877;

  public static final int action_button_up = 2131230878;

  public static final int action_button_up_no_radius = 2131230879;

  public static final int action_button_up_round = 2131230880;

  public static final int action_button_up_round2 = 2131230881;

  /**
   * First break in the numbering. The previous field is 2131230881 and this one is 2131230883, so
   * 2131230882 belongs to no field in this class. Code that walks IDs by adding 1 from a known
   * field would land on a number with no name here.
   */
  public static final int american_flag = 2131230883;

  public static final int amu_bubble_mask = 2131230884;

  public static final int amu_bubble_shadow = 2131230885;

  public static final int animated_check = 2131230886;

  public static final int animated_close = 2131230887;

  public static final int animated_confirm_button = 2131230888;

  public static final int animated_deny_button = 2131230889;

  public static final int arrow_forward_red_orange = 2131230890;

  public static final int arrow_long = 2131230891;

  /**
   * Skips two values. arrow_long is 2131230891 and this field is 2131230894, so neither 2131230892
   * nor 2131230893 is assigned to any field. A field's position in the class therefore does not
   * tell how far its value lies from its neighbour's.
   */
  public static final int arrow_small = 2131230894;

  /**
   * Another jump of three: 2131230894 to 2131230897. After this point the two avd_ fields and the
   * fields that follow step by one again until the gap before
   * calendar_alto_light_grey_highlighted.
   */
  public static final int avd_hide_password = 2131230897;

  public static final int avd_show_password = 2131230898;

  public static final int back_button_blue = 2131230899;

  public static final int bearingless_gpslost_navigation_chevron = 2131230900;

  public static final int bearingless_navigation_chevron = 2131230901;

  public static final int bearingless_navigation_chevron_night = 2131230902;

  public static final int bell = 2131230903;

  public static final int biking_blue_dot = 2131230904;

  public static final int biking_grey_dot = 2131230905;

  public static final int blue_arrow = 2131230906;

  /**
   * The cone fields are ordered by their names as text, not by the number in the name. That is why
   * _120 and _150 come before _60 and _90. Each angle pairs a plain field with a _satellite field
   * one higher: 120 is 2131230907 and 2131230908, 150 is 909 and 910, 60 is 911 and 912, 90 is 913
   * and 914.
   */
  public static final int blue_cone_120 = 2131230907;

  public static final int blue_cone_120_satellite = 2131230908;

  public static final int blue_cone_150 = 2131230909;

  public static final int blue_cone_150_satellite = 2131230910;

  public static final int blue_cone_60 = 2131230911;

  public static final int blue_cone_60_satellite = 2131230912;

  public static final int blue_cone_90 = 2131230913;

  public static final int blue_cone_90_satellite = 2131230914;

  /**
   * Follows the last cone field, 2131230914, by one. The four blue_walking fields after it
   * continue the run through 2131230919 without a break.
   */
  public static final int blue_dot_pulsate = 2131230915;

  public static final int blue_walking_alternate_dot = 2131230916;

  public static final int blue_walking_alternate_dot_dim = 2131230917;

  public static final int blue_walking_dot = 2131230918;

  public static final int blue_walking_dot_dim = 2131230919;

  public static final int blue_walking_dot_night = 2131230920;

  public static final int booster_seat = 2131230921;

  public static final int booster_seat_profile = 2131230922;

  public static final int booster_seat_silhouette = 2131230923;

  public static final int boy = 2131230924;

  /**
   * Eight btn_checkbox_ and btn_radio_ fields fill 2131230925 through 2131230932 with no gap. For
   * example, btn_radio_off_mtrl is 2131230925 + 4 = 2131230929.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230925;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230926;

  public static final int btn_checkbox_unchecked_mtrl = 2131230927;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230928;

  public static final int btn_radio_off_mtrl = 2131230929;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230930;

  public static final int btn_radio_on_mtrl = 2131230931;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230932;

  public static final int buoy_blue = 2131230933;

  /**
   * Six button_compass fields span 2131230934 through 2131230939. Text ordering places the _night
   * and _selector names after the plain and _highlighted ones, so the selector field holds the
   * highest value of the six rather than the lowest.
   */
  public static final int button_compass = 2131230934;

  public static final int button_compass_highlighted = 2131230935;

  public static final int button_compass_night = 2131230936;

  public static final int button_compass_night_highlighted = 2131230937;

  public static final int button_compass_night_selector = 2131230938;

  public static final int button_compass_selector = 2131230939;

  public static final int button_minus = 2131230940;

  public static final int button_plus = 2131230941;

  /**
   * Skips one value: button_plus is 2131230941 and this field is 2131230943, so 2131230942 has no
   * field. The calendar_ fields then run one apart up to calendar_ic at 2131230954.
   */
  public static final int calendar_alto_light_grey_highlighted = 2131230943;

  public static final int calendar_background_color_circle_selector = 2131230944;

  public static final int calendar_background_transparent = 2131230945;

  public static final int calendar_circle_outline_grey = 2131230946;

  public static final int calendar_circle_outline_picton_blue = 2131230947;

  public static final int calendar_circle_outline_picton_blue_highlighted = 2131230948;

  public static final int calendar_circle_solid_green_ice = 2131230949;

  public static final int calendar_circle_solid_picton_blue = 2131230950;

  public static final int calendar_circle_solid_picton_blue_highlighted = 2131230951;

  public static final int calendar_circle_solid_wild_sand_grey = 2131230952;

  public static final int calendar_day_item_background = 2131230953;

  public static final int calendar_ic = 2131230954;

  public static final int camera_icon = 2131230955;

  public static final int car_nav = 2131230956;

  public static final int car_orange_three_dots = 2131230957;

  public static final int car_orange_two_dots = 2131230958;

  public static final int car_seat_silhouette = 2131230959;

  /**
   * Eight carrot_ fields cover 2131230960 through 2131230967. cart_white follows at 2131230969,
   * which leaves 2131230968 without a name.
   */
  public static final int carrot_blue = 2131230960;

  public static final int carrot_blue_180 = 2131230961;

  public static final int carrot_blue_highlighted = 2131230962;

  public static final int carrot_blue_large = 2131230963;

  public static final int carrot_green_pine = 2131230964;

  public static final int carrot_orange = 2131230965;

  public static final int carrot_thin = 2131230966;

  public static final int carrot_white = 2131230967;

  public static final int cart_white = 2131230969;

  public static final int caution_triangle = 2131230970;

  public static final int caution_triangle2 = 2131230971;

  public static final int certification_star_check = 2131230972;

  public static final int chain_link = 2131230973;

  public static final int chat_blue = 2131230974;

  public static final int chat_bubble = 2131230975;

  /**
   * Jumps from chat_bubble at 2131230975 to 2131230978, so two values are skipped. The next field
   * skips one more: 2131230978 to 2131230980.
   */
  public static final int check_circle_green = 2131230978;

  public static final int check_circle_inverted = 2131230980;

  public static final int check_green = 2131230981;

  public static final int check_green_alice_blue = 2131230982;

  public static final int check_green_thin = 2131230983;

  /**
   * check_green_thin is 2131230983 and this field is 2131230986, a step of three. The chevron_
   * fields that follow start at 2131230988, another step of two, and then run one apart.
   */
  public static final int check_selector = 2131230986;

  public static final int chevron_ghost_navigation_chevron_night = 2131230988;

  public static final int chevron_gpslost_night_disc = 2131230989;

  public static final int chevron_navigation_chevron = 2131230990;

  public static final int chevron_navigation_chevron_night = 2131230991;

  public static final int chevron_navigation_disc = 2131230992;

  public static final int chevron_navigation_disc_night = 2131230993;

  /**
   * Opens the circle_ fields, which run from 2131230994 to circle_x_red at 2131231052 with a few
   * skips inside. The name order is textual, so circle_black1 (2131230997) comes before
   * circle_black25 (2131230999), with circle_black1_ripple between them.
   */
  public static final int circle_accent = 2131230994;

  public static final int circle_accent_blue = 2131230995;

  public static final int circle_accent_secondary = 2131230996;

  public static final int circle_black1 = 2131230997;

  public static final int circle_black1_ripple = 2131230998;

  public static final int circle_black25 = 2131230999;

  public static final int circle_blue_eastern = 2131231000;

  public static final int circle_blue_squeeze = 2131231001;

  public static final int circle_call = 2131231002;

  public static final int circle_call_secondary = 2131231003;

  public static final int circle_call_secondary_dark = 2131231004;

  public static final int circle_casper_grey = 2131231005;

  public static final int circle_derby_orange = 2131231006;

  public static final int circle_green_emerald = 2131231007;

  public static final int circle_green_ice = 2131231008;

  public static final int circle_grey = 2131231009;

  public static final int circle_grey_dove = 2131231010;

  public static final int circle_grey_gull_white = 2131231011;

  public static final int circle_light_grey = 2131231012;

  /**
   * Two skips sit close together here. circle_light_grey is 2131231012 and this field is
   * 2131231014, so 2131231013 is skipped. circle_note_secondary is then 2131231017, which skips
   * 2131231015 and 2131231016.
   */
  public static final int circle_light_grey_selector = 2131231014;

  public static final int circle_note_secondary = 2131231017;

  public static final int circle_orange_jaffa = 2131231018;

  public static final int circle_orange_peel = 2131231019;

  public static final int circle_oslo_grey = 2131231020;

  public static final int circle_outline_blue_chathams = 2131231021;

  public static final int circle_outline_casper_grey = 2131231022;

  public static final int circle_outline_check = 2131231023;

  public static final int circle_outline_check_medium = 2131231024;

  public static final int circle_outline_grey_grey = 2131231025;

  public static final int circle_outline_grey_mystic_mine_shaft = 2131231026;

  public static final int circle_outline_grey_mystic_white = 2131231027;

  public static final int circle_outline_picton_blue_white = 2131231028;

  public static final int circle_outline_rolling_stone_grey_mine_shaft_1 = 2131231029;

  public static final int circle_outline_rolling_stone_grey_white_1 = 2131231030;

  public static final int circle_outline_silver_mine_shaft_1 = 2131231031;

  public static final int circle_outline_silver_white_1 = 2131231032;

  public static final int circle_outline_theme_clear_5 = 2131231033;

  public static final int circle_outline_theme_disabled = 2131231034;

  public static final int circle_outline_theme_white50 = 2131231035;

  public static final int circle_outline_white_theme_3 = 2131231036;

  public static final int circle_picton_blue = 2131231037;

  public static final int circle_red_orange = 2131231038;

  public static final int circle_silver_grey = 2131231039;

  public static final int circle_silver_grey_light = 2131231040;

  public static final int circle_solid_check_green = 2131231041;

  public static final int circle_solid_check_green2 = 2131231042;

  /**
   * The largest skip inside the circle_ fields. circle_solid_check_green2 is 2131231042 and this
   * field is 2131231048, so the five values 2131231043 through 2131231047 belong to no field.
   */
  public static final int circle_theme = 2131231048;

  public static final int circle_white = 2131231049;

  public static final int circle_white50 = 2131231050;

  public static final int circle_white_with_check = 2131231051;

  public static final int circle_x_red = 2131231052;

  public static final int clear_x = 2131231053;

  public static final int client_injected_default_cap = 2131231054;

  public static final int clock_rounded = 2131231055;

  public static final int clock_solo = 2131231056;

  public static final int clock_white_4pm = 2131231057;

  /**
   * The widest skip so far. clock_white_4pm is 2131231057 and this field is 2131231085, so the 27
   * values from 2131231058 through 2131231084 have no field here. The count is 2131231084 −
   * 2131231058 + 1 = 27.
   */
  public static final int common_full_open_on_phone = 2131231085;

  /**
   * Starts 18 common_google_signin_btn_ fields, from 2131231086 through 2131231103. Icon and text
   * variants are laid out in the same order: dark, dark_focused, dark_normal,
   * dark_normal_background, disabled, then the four light names. Matching names therefore differ
   * by 9; for example, text_dark at 2131231095 is icon_dark at 2131231086 plus 9.
   */
  public static final int common_google_signin_btn_icon_dark = 2131231086;

  public static final int common_google_signin_btn_icon_dark_focused = 2131231087;

  public static final int common_google_signin_btn_icon_dark_normal = 2131231088;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231089;

  public static final int common_google_signin_btn_icon_disabled = 2131231090;

  public static final int common_google_signin_btn_icon_light = 2131231091;

  public static final int common_google_signin_btn_icon_light_focused = 2131231092;

  public static final int common_google_signin_btn_icon_light_normal = 2131231093;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131231094;

  public static final int common_google_signin_btn_text_dark = 2131231095;

  public static final int common_google_signin_btn_text_dark_focused = 2131231096;

  public static final int common_google_signin_btn_text_dark_normal = 2131231097;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131231098;

  public static final int common_google_signin_btn_text_disabled = 2131231099;

  public static final int common_google_signin_btn_text_light = 2131231100;

  public static final int common_google_signin_btn_text_light_focused = 2131231101;

  public static final int common_google_signin_btn_text_light_normal = 2131231102;

  public static final int common_google_signin_btn_text_light_normal_background = 2131231103;

  public static final int commute_icon = 2131231104;

  public static final int copy = 2131231105;

  public static final int copy_circle_background = 2131231106;

  public static final int copy_circle_background_dark = 2131231107;

  public static final int copy_cropped = 2131231108;

  /**
   * copy_cropped is 2131231108 and this field is 2131231110, so 2131231109 is skipped. The three
   * da_generic_exit_ fields take 2131231110, 2131231111 and 2131231112.
   */
  public static final int da_generic_exit_left = 2131231110;

  public static final int da_generic_exit_right = 2131231111;

  public static final int da_generic_exit_unknown = 2131231112;

  public static final int dark_grey_circle = 2131231113;

  public static final int dashed_line_accent_2 = 2131231114;

  public static final int dashed_line_geyser_grey_light_2 = 2131231115;

  public static final int dashed_line_theme_3 = 2131231116;

  public static final int default_cap = 2131231117;

  /**
   * Five design_ fields run from 2131231118 to 2131231122 without a break. dollar follows at
   * 2131231124, skipping 2131231123.
   */
  public static final int design_fab_background = 2131231118;

  public static final int design_ic_visibility = 2131231119;

  public static final int design_ic_visibility_off = 2131231120;

  public static final int design_password_eye = 2131231121;

  public static final int design_snackbar_background = 2131231122;

  public static final int dollar = 2131231124;

  public static final int dollar_circle = 2131231125;

  public static final int down_arrow_blue = 2131231126;

  public static final int down_arrow_red = 2131231127;

  public static final int drive_blue_dot = 2131231128;

  public static final int drive_grey_dot = 2131231129;

  public static final int drive_red_dot = 2131231130;

  public static final int edit_text_gray_box = 2131231131;

  public static final int edit_text_no_line = 2131231132;

  /**
   * Skips six values. edit_text_no_line is 2131231132 and this field is 2131231139, so 2131231133
   * through 2131231138 have no field.
   */
  public static final int envelope = 2131231139;

  public static final int envelope_outline = 2131231140;

  public static final int error_background = 2131231141;

  public static final int error_retry_button = 2131231142;

  public static final int error_retry_button_pressed = 2131231143;

  public static final int estacionar_measle = 2131231144;

  public static final int exclaim_circle = 2131231145;

  public static final int eye_open = 2131231147;

  public static final int feedback = 2131231148;

  public static final int female = 2131231149;

  public static final int file_icon = 2131231150;

  public static final int filters_ic = 2131231151;

  public static final int form_box_radio_option_deselected = 2131231152;

  public static final int form_box_radio_option_selected = 2131231153;

  public static final int front_seat_silhouette = 2131231154;

  public static final int generic_above_shadow = 2131231155;

  public static final int generic_rounded_rectangle = 2131231156;

  public static final int generic_rounded_rectangle_night = 2131231157;

  public static final int generic_two_horizontal_lines = 2131231158;

  public static final int generic_two_horizontal_lines_night = 2131231159;

  public static final int girl = 2131231160;

  public static final int googleg_disabled_color_18 = 2131231161;

  public static final int googleg_standard_color_18 = 2131231162;

  /**
   * googleg_standard_color_18 is 2131231162 and this field is 2131231165, a step of three. From
   * here, eleven gradient_ fields run through 2131231175 one apart. The check is 2131231165 + 10 =
   * 2131231175.
   */
  public static final int gradient_bottom_white = 2131231165;

  public static final int gradient_bottom_white60 = 2131231166;

  public static final int gradient_bottom_white_center_white80 = 2131231167;

  public static final int gradient_up_black30 = 2131231168;

  public static final int gradient_up_black50 = 2131231169;

  public static final int gradient_up_black50_top10 = 2131231170;

  public static final int gradient_up_black70 = 2131231171;

  public static final int gradient_up_black80 = 2131231172;

  public static final int gradient_up_black90 = 2131231173;

  public static final int gradient_up_blue_mine70 = 2131231174;

  public static final int gradient_up_white50_top10 = 2131231175;

  /**
   * Skips six values, 2131231176 through 2131231181. home_pin follows at 2131231184, after one
   * more skip.
   */
  public static final int heart_white_theme = 2131231182;

  public static final int home_pin = 2131231184;

  public static final int hsd_logo = 2131231185;

  public static final int hsd_logo_with_name = 2131231186;

  public static final int hsd_name = 2131231187;

  public static final int ic_action_search = 2131231188;

  public static final int ic_arrow_back_24 = 2131231191;

  public static final int ic_arrow_back_black_24 = 2131231192;

  public static final int ic_arrow_back_white_24dp = 2131231193;

  public static final int ic_arrow_down_24dp = 2131231194;

  public static final int ic_arrow_left_gray = 2131231195;

  public static final int ic_audiotrack_dark = 2131231196;

  public static final int ic_audiotrack_light = 2131231197;

  public static final int ic_boy_new = 2131231198;

  /**
   * ic_boy_new is 2131231198 and this field is 2131231213, so 14 values are skipped. The count is
   * 2131231212 − 2131231199 + 1 = 14. No field in this class holds any of them.
   */
  public static final int ic_check = 2131231213;

  public static final int ic_check_circle_24dp = 2131231216;

  public static final int ic_check_orange_24dp = 2131231217;

  public static final int ic_checked_checkbox = 2131231218;

  public static final int ic_clear_black_24 = 2131231219;

  public static final int ic_clock_black_24dp = 2131231220;

  public static final int ic_close_white_24dp = 2131231221;

  public static final int ic_close_x_blue = 2131231222;

  public static final int ic_close_x_blue_astronaut = 2131231223;

  public static final int ic_close_x_thin = 2131231224;

  public static final int ic_compass_needle = 2131231225;

  public static final int ic_compass_north = 2131231226;

  public static final int ic_compass_north_night = 2131231227;

  public static final int ic_dialog_close_dark = 2131231230;

  public static final int ic_dialog_close_light = 2131231231;

  public static final int ic_female = 2131231238;

  public static final int ic_female_large = 2131231239;

  public static final int ic_flip_24 = 2131231240;

  public static final int ic_gift = 2131231243;

  public static final int ic_girl_new = 2131231244;

  public static final int ic_gps = 2131231245;

  /**
   * Begins 16 ic_group_collapse_ fields numbered 00 to 15. Because the names are zero-padded, text
   * order matches numeric order, and field _nn holds 2131231247 + nn. For example, _07 is
   * 2131231254 and _15 is 2131231262.
   */
  public static final int ic_group_collapse_00 = 2131231247;

  public static final int ic_group_collapse_01 = 2131231248;

  public static final int ic_group_collapse_02 = 2131231249;

  public static final int ic_group_collapse_03 = 2131231250;

  public static final int ic_group_collapse_04 = 2131231251;

  public static final int ic_group_collapse_05 = 2131231252;

  public static final int ic_group_collapse_06 = 2131231253;

  public static final int ic_group_collapse_07 = 2131231254;

  public static final int ic_group_collapse_08 = 2131231255;

  public static final int ic_group_collapse_09 = 2131231256;

  public static final int ic_group_collapse_10 = 2131231257;

  public static final int ic_group_collapse_11 = 2131231258;

  public static final int ic_group_collapse_12 = 2131231259;

  public static final int ic_group_collapse_13 = 2131231260;

  public static final int ic_group_collapse_14 = 2131231261;

  public static final int ic_group_collapse_15 = 2131231262;

  /**
   * The expand fields continue directly from the collapse fields: 2131231262 + 1 = 2131231263.
   * Field _nn holds 2131231263 + nn. So each expand field is exactly 16 above the collapse field
   * with the same suffix; for example, _05 is 2131231252 versus 2131231268.
   */
  public static final int ic_group_expand_00 = 2131231263;

  public static final int ic_group_expand_01 = 2131231264;

  public static final int ic_group_expand_02 = 2131231265;

  public static final int ic_group_expand_03 = 2131231266;

  public static final int ic_group_expand_04 = 2131231267;

  public static final int ic_group_expand_05 = 2131231268;

  public static final int ic_group_expand_06 = 2131231269;

  public static final int ic_group_expand_07 = 2131231270;

  public static final int ic_group_expand_08 = 2131231271;

  public static final int ic_group_expand_09 = 2131231272;

  public static final int ic_group_expand_10 = 2131231273;

  public static final int ic_group_expand_11 = 2131231274;

  public static final int ic_group_expand_12 = 2131231275;

  public static final int ic_group_expand_13 = 2131231276;

  public static final int ic_group_expand_14 = 2131231277;

  public static final int ic_group_expand_15 = 2131231278;

  /**
   * ic_group_expand_15 ends at 2131231278. This field is 2131231283, so the four values 2131231279
   * through 2131231282 are skipped.
   */
  public static final int ic_keyboard_black_24dp = 2131231283;

  /**
   * Starts 60 ic_kus_ fields that occupy 2131231284 through 2131231343 with no gap. The count is
   * 2131231343 − 2131231284 + 1 = 60, matching the declarations from here to ic_kus_zip.
   */
  public static final int ic_kus_alert = 2131231284;

  public static final int ic_kus_arrow_back_black_30dp = 2131231285;

  public static final int ic_kus_attach_file_black_30dp = 2131231286;

  public static final int ic_kus_book_open = 2131231287;

  public static final int ic_kus_chat_notification = 2131231288;

  public static final int ic_kus_chevron_right = 2131231289;

  public static final int ic_kus_cross = 2131231290;

  public static final int ic_kus_cross_24 = 2131231291;

  /**
   * The emoji fields come in color/grey pairs for suffixes 1 to 5. For suffix n, the color field
   * holds 2131231290 + 2n and the grey field holds one more. For example, n = 3 gives 2131231296
   * and 2131231297.
   */
  public static final int ic_kus_emoji_1_color = 2131231292;

  public static final int ic_kus_emoji_1_grey = 2131231293;

  public static final int ic_kus_emoji_2_color = 2131231294;

  public static final int ic_kus_emoji_2_grey = 2131231295;

  public static final int ic_kus_emoji_3_color = 2131231296;

  public static final int ic_kus_emoji_3_grey = 2131231297;

  public static final int ic_kus_emoji_4_color = 2131231298;

  public static final int ic_kus_emoji_4_grey = 2131231299;

  public static final int ic_kus_emoji_5_color = 2131231300;

  public static final int ic_kus_emoji_5_grey = 2131231301;

  public static final int ic_kus_empty_chat_history = 2131231302;

  public static final int ic_kus_end_chat = 2131231303;

  public static final int ic_kus_error_outline = 2131231304;

  public static final int ic_kus_file_document = 2131231305;

  public static final int ic_kus_folder = 2131231306;

  public static final int ic_kus_image_placeholder = 2131231307;

  /**
   * This field breaks name order: its name sorts before ic_kus_image_placeholder, yet it is
   * declared after it. It still fits the numbering, one above 2131231307. Finding a field by
   * assuming alphabetical placement can therefore fail, although value order holds.
   */
  public static final int ic_kus_dranebex_logo_with_background = 2131231308;

  public static final int ic_kus_message = 2131231309;

  public static final int ic_kus_minimize = 2131231310;

  public static final int ic_kus_no_article = 2131231311;

  /**
   * The number fields follow the same pairing as the emoji fields, shifted by 20. For suffix n,
   * the color field is 2131231310 + 2n and the grey field is one more. For example, n = 4 gives
   * 2131231318 and 2131231319.
   */
  public static final int ic_kus_number_1_color = 2131231312;

  public static final int ic_kus_number_1_grey = 2131231313;

  public static final int ic_kus_number_2_color = 2131231314;

  public static final int ic_kus_number_2_grey = 2131231315;

  public static final int ic_kus_number_3_color = 2131231316;

  public static final int ic_kus_number_3_grey = 2131231317;

  public static final int ic_kus_number_4_color = 2131231318;

  public static final int ic_kus_number_4_grey = 2131231319;

  public static final int ic_kus_number_5_color = 2131231320;

  public static final int ic_kus_number_5_grey = 2131231321;

  public static final int ic_kus_offline = 2131231322;

  public static final int ic_kus_open_in_browser = 2131231323;

  public static final int ic_kus_others = 2131231324;

  public static final int ic_kus_pdf = 2131231325;

  public static final int ic_kus_scroll_32 = 2131231326;

  public static final int ic_kus_search = 2131231327;

  public static final int ic_kus_send = 2131231328;

  public static final int ic_kus_share = 2131231329;

  public static final int ic_kus_success_confirmation = 2131231330;

  /**
   * Only suffixes 1, 3 and 5 appear for the thumb fields. With those odd suffixes, the color field
   * for k equals 2131231330 + k and the grey field equals 2131231331 + k. For example, k = 3 gives
   * 2131231333 and 2131231334.
   */
  public static final int ic_kus_thumb_1_color = 2131231331;

  public static final int ic_kus_thumb_1_grey = 2131231332;

  public static final int ic_kus_thumb_3_color = 2131231333;

  public static final int ic_kus_thumb_3_grey = 2131231334;

  public static final int ic_kus_thumb_5_color = 2131231335;

  public static final int ic_kus_thumb_5_grey = 2131231336;

  public static final int ic_kus_txt = 2131231337;

  public static final int ic_kus_video = 2131231338;

  public static final int ic_kus_watermark = 2131231339;

  public static final int ic_kus_wifi_off = 2131231340;

  public static final int ic_kus_word = 2131231341;

  public static final int ic_kus_xls = 2131231342;

  public static final int ic_kus_zip = 2131231343;

  /**
   * The three ic_m3_chip_ fields are 2131231344 through 2131231346. ic_male follows at 2131231349,
   * skipping 2131231347 and 2131231348.
   */
  public static final int ic_m3_chip_check = 2131231344;

  public static final int ic_m3_chip_checked_circle = 2131231345;

  public static final int ic_m3_chip_close = 2131231346;

  public static final int ic_male = 2131231349;

  public static final int ic_male_large = 2131231350;

  /**
   * Six ic_media_ fields in dark/light pairs fill 2131231353 through 2131231358. Each light field
   * is its dark field plus one: pause 1353/1354, play 1355/1356, stop 1357/1358.
   */
  public static final int ic_media_pause_dark = 2131231353;

  public static final int ic_media_pause_light = 2131231354;

  public static final int ic_media_play_dark = 2131231355;

  public static final int ic_media_play_light = 2131231356;

  public static final int ic_media_stop_dark = 2131231357;

  public static final int ic_media_stop_light = 2131231358;

  /**
   * ic_media_stop_light is 2131231358 and this field is 2131231360, so 2131231359 is skipped. From
   * here the numbering runs without a break up to ic_x_gray at 2131231548.
   */
  public static final int ic_mic_white_32dp = 2131231360;

  public static final int ic_mic_white_32dp_inset = 2131231361;

  public static final int ic_mic_white_circled = 2131231362;

  public static final int ic_mic_white_circled_48 = 2131231363;

  public static final int ic_mod_transit_notice_alert = 2131231364;

  public static final int ic_mod_transit_notice_information = 2131231365;

  public static final int ic_mod_transit_notice_warning = 2131231366;

  /**
   * Starts 62 connected fields: frames 00 to 30, each with a dark and a light entry, interleaved.
   * Frame n dark holds 2131231367 + 2n and frame n light holds 2131231368 + 2n. For example, frame
   * 15 gives 2131231397 and 2131231398, and frame 30 dark gives 2131231427.
   */
  public static final int ic_mr_button_connected_00_dark = 2131231367;

  public static final int ic_mr_button_connected_00_light = 2131231368;

  public static final int ic_mr_button_connected_01_dark = 2131231369;

  public static final int ic_mr_button_connected_01_light = 2131231370;

  public static final int ic_mr_button_connected_02_dark = 2131231371;

  public static final int ic_mr_button_connected_02_light = 2131231372;

  public static final int ic_mr_button_connected_03_dark = 2131231373;

  public static final int ic_mr_button_connected_03_light = 2131231374;

  public static final int ic_mr_button_connected_04_dark = 2131231375;

  public static final int ic_mr_button_connected_04_light = 2131231376;

  public static final int ic_mr_button_connected_05_dark = 2131231377;

  public static final int ic_mr_button_connected_05_light = 2131231378;

  public static final int ic_mr_button_connected_06_dark = 2131231379;

  public static final int ic_mr_button_connected_06_light = 2131231380;

  public static final int ic_mr_button_connected_07_dark = 2131231381;

  public static final int ic_mr_button_connected_07_light = 2131231382;

  public static final int ic_mr_button_connected_08_dark = 2131231383;

  public static final int ic_mr_button_connected_08_light = 2131231384;

  public static final int ic_mr_button_connected_09_dark = 2131231385;

  public static final int ic_mr_button_connected_09_light = 2131231386;

  public static final int ic_mr_button_connected_10_dark = 2131231387;

  public static final int ic_mr_button_connected_10_light = 2131231388;

  public static final int ic_mr_button_connected_11_dark = 2131231389;

  public static final int ic_mr_button_connected_11_light = 2131231390;

  public static final int ic_mr_button_connected_12_dark = 2131231391;

  public static final int ic_mr_button_connected_12_light = 2131231392;

  public static final int ic_mr_button_connected_13_dark = 2131231393;

  public static final int ic_mr_button_connected_13_light = 2131231394;

  public static final int ic_mr_button_connected_14_dark = 2131231395;

  public static final int ic_mr_button_connected_14_light = 2131231396;

  public static final int ic_mr_button_connected_15_dark = 2131231397;

  public static final int ic_mr_button_connected_15_light = 2131231398;

  public static final int ic_mr_button_connected_16_dark = 2131231399;

  public static final int ic_mr_button_connected_16_light = 2131231400;

  public static final int ic_mr_button_connected_17_dark = 2131231401;

  public static final int ic_mr_button_connected_17_light = 2131231402;

  public static final int ic_mr_button_connected_18_dark = 2131231403;

  public static final int ic_mr_button_connected_18_light = 2131231404;

  public static final int ic_mr_button_connected_19_dark = 2131231405;

  public static final int ic_mr_button_connected_19_light = 2131231406;

  public static final int ic_mr_button_connected_20_dark = 2131231407;

  public static final int ic_mr_button_connected_20_light = 2131231408;

  public static final int ic_mr_button_connected_21_dark = 2131231409;

  public static final int ic_mr_button_connected_21_light = 2131231410;

  public static final int ic_mr_button_connected_22_dark = 2131231411;

  public static final int ic_mr_button_connected_22_light = 2131231412;

  public static final int ic_mr_button_connected_23_dark = 2131231413;

  public static final int ic_mr_button_connected_23_light = 2131231414;

  public static final int ic_mr_button_connected_24_dark = 2131231415;

  public static final int ic_mr_button_connected_24_light = 2131231416;

  public static final int ic_mr_button_connected_25_dark = 2131231417;

  public static final int ic_mr_button_connected_25_light = 2131231418;

  public static final int ic_mr_button_connected_26_dark = 2131231419;

  public static final int ic_mr_button_connected_26_light = 2131231420;

  public static final int ic_mr_button_connected_27_dark = 2131231421;

  public static final int ic_mr_button_connected_27_light = 2131231422;

  public static final int ic_mr_button_connected_28_dark = 2131231423;

  public static final int ic_mr_button_connected_28_light = 2131231424;

  public static final int ic_mr_button_connected_29_dark = 2131231425;

  public static final int ic_mr_button_connected_29_light = 2131231426;

  public static final int ic_mr_button_connected_30_dark = 2131231427;

  public static final int ic_mr_button_connected_30_light = 2131231428;

  /**
   * The connecting fields pick up right after the connected ones: 2131231428 + 1 = 2131231429.
   * Frame n dark holds 2131231429 + 2n and frame n light one more. So each connecting value is the
   * connected value for the same frame and theme plus 62; for example, frame 10 dark is 2131231449
   * versus 2131231387.
   */
  public static final int ic_mr_button_connecting_00_dark = 2131231429;

  public static final int ic_mr_button_connecting_00_light = 2131231430;

  public static final int ic_mr_button_connecting_01_dark = 2131231431;

  public static final int ic_mr_button_connecting_01_light = 2131231432;

  public static final int ic_mr_button_connecting_02_dark = 2131231433;

  public static final int ic_mr_button_connecting_02_light = 2131231434;

  public static final int ic_mr_button_connecting_03_dark = 2131231435;

  public static final int ic_mr_button_connecting_03_light = 2131231436;

  public static final int ic_mr_button_connecting_04_dark = 2131231437;

  public static final int ic_mr_button_connecting_04_light = 2131231438;

  public static final int ic_mr_button_connecting_05_dark = 2131231439;

  public static final int ic_mr_button_connecting_05_light = 2131231440;

  public static final int ic_mr_button_connecting_06_dark = 2131231441;

  public static final int ic_mr_button_connecting_06_light = 2131231442;

  public static final int ic_mr_button_connecting_07_dark = 2131231443;

  public static final int ic_mr_button_connecting_07_light = 2131231444;

  public static final int ic_mr_button_connecting_08_dark = 2131231445;

  public static final int ic_mr_button_connecting_08_light = 2131231446;

  public static final int ic_mr_button_connecting_09_dark = 2131231447;

  public static final int ic_mr_button_connecting_09_light = 2131231448;

  public static final int ic_mr_button_connecting_10_dark = 2131231449;

  public static final int ic_mr_button_connecting_10_light = 2131231450;

  public static final int ic_mr_button_connecting_11_dark = 2131231451;

  public static final int ic_mr_button_connecting_11_light = 2131231452;

  public static final int ic_mr_button_connecting_12_dark = 2131231453;

  public static final int ic_mr_button_connecting_12_light = 2131231454;

  public static final int ic_mr_button_connecting_13_dark = 2131231455;

  public static final int ic_mr_button_connecting_13_light = 2131231456;

  public static final int ic_mr_button_connecting_14_dark = 2131231457;

  public static final int ic_mr_button_connecting_14_light = 2131231458;

  public static final int ic_mr_button_connecting_15_dark = 2131231459;

  public static final int ic_mr_button_connecting_15_light = 2131231460;

  public static final int ic_mr_button_connecting_16_dark = 2131231461;

  public static final int ic_mr_button_connecting_16_light = 2131231462;

  public static final int ic_mr_button_connecting_17_dark = 2131231463;

  public static final int ic_mr_button_connecting_17_light = 2131231464;

  public static final int ic_mr_button_connecting_18_dark = 2131231465;

  public static final int ic_mr_button_connecting_18_light = 2131231466;

  public static final int ic_mr_button_connecting_19_dark = 2131231467;

  public static final int ic_mr_button_connecting_19_light = 2131231468;

  public static final int ic_mr_button_connecting_20_dark = 2131231469;

  public static final int ic_mr_button_connecting_20_light = 2131231470;

  public static final int ic_mr_button_connecting_21_dark = 2131231471;

  public static final int ic_mr_button_connecting_21_light = 2131231472;

  public static final int ic_mr_button_connecting_22_dark = 2131231473;

  public static final int ic_mr_button_connecting_22_light = 2131231474;

  public static final int ic_mr_button_connecting_23_dark = 2131231475;

  public static final int ic_mr_button_connecting_23_light = 2131231476;

  public static final int ic_mr_button_connecting_24_dark = 2131231477;

  public static final int ic_mr_button_connecting_24_light = 2131231478;

  public static final int ic_mr_button_connecting_25_dark = 2131231479;

  public static final int ic_mr_button_connecting_25_light = 2131231480;

  public static final int ic_mr_button_connecting_26_dark = 2131231481;

  public static final int ic_mr_button_connecting_26_light = 2131231482;

  public static final int ic_mr_button_connecting_27_dark = 2131231483;

  public static final int ic_mr_button_connecting_27_light = 2131231484;

  public static final int ic_mr_button_connecting_28_dark = 2131231485;

  public static final int ic_mr_button_connecting_28_light = 2131231486;

  public static final int ic_mr_button_connecting_29_dark = 2131231487;

  public static final int ic_mr_button_connecting_29_light = 2131231488;

  public static final int ic_mr_button_connecting_30_dark = 2131231489;

  public static final int ic_mr_button_connecting_30_light = 2131231490;

  /**
   * Four more ic_mr_button_ fields, disabled and disconnected in dark/light order, fill 2131231491
   * through 2131231494. ic_mr_button_grey ends the group at 2131231495.
   */
  public static final int ic_mr_button_disabled_dark = 2131231491;

  public static final int ic_mr_button_disabled_light = 2131231492;

  public static final int ic_mr_button_disconnected_dark = 2131231493;

  public static final int ic_mr_button_disconnected_light = 2131231494;

  public static final int ic_mr_button_grey = 2131231495;

  public static final int ic_mtrl_checked_circle = 2131231496;

  public static final int ic_mtrl_chip_checked_black = 2131231497;

  public static final int ic_mtrl_chip_checked_circle = 2131231498;

  public static final int ic_mtrl_chip_close_circle = 2131231499;

  public static final int ic_notif_action_phone = 2131231500;

  public static final int ic_notification = 2131231501;

  public static final int ic_phone_white = 2131231502;

  public static final int ic_plus_list_gray = 2131231503;

  /**
   * Opens 21 ic_qu_ fields from 2131231504 through 2131231524 with no skip. The check is
   * 2131231504 + 20 = 2131231524, matching the declarations down to ic_qu_website.
   */
  public static final int ic_qu_addplace = 2131231504;

  public static final int ic_qu_appbar_check = 2131231505;

  public static final int ic_qu_appbar_check_wht = 2131231506;

  public static final int ic_qu_appbar_close = 2131231507;

  public static final int ic_qu_appbar_close_night = 2131231508;

  public static final int ic_qu_fab_circle = 2131231509;

  public static final int ic_qu_fab_shadow = 2131231510;

  public static final int ic_qu_mini_fab_shadow = 2131231511;

  public static final int ic_qu_nav_alternates_day = 2131231512;

  public static final int ic_qu_nav_alternates_night = 2131231513;

  public static final int ic_qu_nav_closebtn_day = 2131231514;

  public static final int ic_qu_nav_closebtn_night = 2131231515;

  public static final int ic_qu_nav_overflow_day_32dp = 2131231516;

  public static final int ic_qu_offline_error_nopadding = 2131231517;

  public static final int ic_qu_sb_traffic = 2131231518;

  public static final int ic_qu_shadow_135c = 2131231519;

  public static final int ic_qu_swap_horizontal = 2131231520;

  public static final int ic_qu_then_green = 2131231521;

  public static final int ic_qu_then_green_night = 2131231522;

  public static final int ic_qu_then_grey = 2131231523;

  public static final int ic_qu_website = 2131231524;

  public static final int ic_resume = 2131231525;

  public static final int ic_rotate_left_24 = 2131231526;

  public static final int ic_rotate_right_24 = 2131231527;

  public static final int ic_search2 = 2131231528;

  public static final int ic_search_black_24 = 2131231529;

  /**
   * These alert/information/warning names repeat the suffixes of the three ic_mod_transit_notice_
   * fields, but with different values. The ic_mod_ triple is 2131231364 to 2131231366; this triple
   * is 2131231530 to 2131231532. Choosing between the two triples depends on which prefix the
   * caller names.
   */
  public static final int ic_transit_notice_alert = 2131231530;

  public static final int ic_transit_notice_information = 2131231531;

  public static final int ic_transit_notice_warning = 2131231532;

  public static final int ic_unchecked_checkbox = 2131231533;

  /**
   * ic_unchecked_checkbox is 2131231533 and this field is 2131231540, so six values are skipped:
   * 2131231534 through 2131231539. The ic_vol_ fields then run one apart to 2131231547.
   */
  public static final int ic_vol_mute = 2131231540;

  public static final int ic_vol_type_speaker_dark = 2131231541;

  public static final int ic_vol_type_speaker_group_dark = 2131231542;

  public static final int ic_vol_type_speaker_group_light = 2131231543;

  public static final int ic_vol_type_speaker_light = 2131231544;

  public static final int ic_vol_type_tv_dark = 2131231545;

  public static final int ic_vol_type_tv_light = 2131231546;

  public static final int ic_vol_unmute = 2131231547;

  public static final int ic_x_gray = 2131231548;

  /**
   * ic_x_gray is 2131231548 and this field is 2131231550, a skip of one. The incognito_ fields
   * that follow run unbroken through 2131231561.
   */
  public static final int image_not_found = 2131231550;

  public static final int incognito_arrow = 2131231551;

  /**
   * Uses the same text order and layout as the blue_cone_ fields: four angles, each with a plain
   * and a _satellite entry one above. The block spans 2131231552 through 2131231559, and each
   * entry sits 645 above its blue_cone_ counterpart; for example, 60 is 2131231556 versus
   * 2131230911.
   */
  public static final int incognito_cone_120 = 2131231552;

  public static final int incognito_cone_120_satellite = 2131231553;

  public static final int incognito_cone_150 = 2131231554;

  public static final int incognito_cone_150_satellite = 2131231555;

  public static final int incognito_cone_60 = 2131231556;

  public static final int incognito_cone_60_satellite = 2131231557;

  public static final int incognito_cone_90 = 2131231558;

  public static final int incognito_cone_90_satellite = 2131231559;

  public static final int incognito_dot = 2131231560;

  public static final int incognito_dot_glow = 2131231561;

  /**
   * Four indeterminate_route_ fields hold 2131231562 through 2131231565. info and info_background
   * follow at 2131231566 and 2131231567.
   */
  public static final int indeterminate_route_alternate_dot = 2131231562;

  public static final int indeterminate_route_alternate_dot_dim = 2131231563;

  public static final int indeterminate_route_dot = 2131231564;

  public static final int indeterminate_route_dot_dim = 2131231565;

  public static final int info = 2131231566;

  public static final int info_background = 2131231567;

  /**
   * Starts 13 kus_ fields, 2131231573 through 2131231585. They are separate from the ic_kus_
   * fields, which end at 2131231343. The prefixes differ, so text ordering places the two groups
   * far apart, about 230 values from each other.
   */
  public static final int kus_avatar_circle = 2131231573;

  public static final int kus_dot = 2131231574;

  public static final int kus_list_divider = 2131231575;

  public static final int kus_other_chat_message_bubble = 2131231576;

  public static final int kus_rounded_bottomsheet = 2131231577;

  public static final int kus_rounded_button = 2131231578;

  public static final int kus_rounded_corners_light_surface_variant = 2131231579;

  public static final int kus_self_chat_message_bubble = 2131231580;

  public static final int kus_shape_circle_white = 2131231581;

  public static final int kus_shape_dark_grey_curved_hollow_rectangle = 2131231582;

  public static final int kus_shape_rounded_surface_rectangle = 2131231583;

  public static final int kus_toolbar_dropshadow = 2131231584;

  public static final int kus_unread_count_circle = 2131231585;

  public static final int light_bulb_stars = 2131231586;

  /**
   * light_bulb_stars is 2131231586 and this field is 2131231589, so two values are skipped. Later,
   * location_ fields skip once more, between lite_nav_glow at 2131231590 and location_petite at
   * 2131231592.
   */
  public static final int lite_nav_chevron = 2131231589;

  public static final int lite_nav_glow = 2131231590;

  public static final int location_petite = 2131231592;

  public static final int location_search = 2131231593;

  public static final int location_solo = 2131231594;

  public static final int location_theme = 2131231595;

  public static final int locationmarker_grey = 2131231597;

  public static final int lock = 2131231598;

  public static final int lock_profile = 2131231599;

  /**
   * Eleven m3_ fields run from 2131231600 through 2131231610 without a break. They follow
   * lock_profile at 2131231599 directly.
   */
  public static final int m3_appbar_background = 2131231600;

  public static final int m3_avd_hide_password = 2131231601;

  public static final int m3_avd_show_password = 2131231602;

  public static final int m3_password_eye = 2131231603;

  public static final int m3_popupmenu_background_overlay = 2131231604;

  public static final int m3_radiobutton_ripple = 2131231605;

  public static final int m3_selection_control_ripple = 2131231606;

  public static final int m3_tabs_background = 2131231607;

  public static final int m3_tabs_line_indicator = 2131231608;

  public static final int m3_tabs_rounded_line_indicator = 2131231609;

  public static final int m3_tabs_transparent_background = 2131231610;

  public static final int mail_open = 2131231611;

  public static final int male = 2131231612;

  public static final int map_pin_short = 2131231614;

  public static final int maps_blue_dot = 2131231615;

  /**
   * The maps_btn_ fields come in triples of one plain name followed by _normal and _pressed, each
   * one above the last. For example, left is 2131231616, 2131231617, 2131231618. The triples
   * follow text order: left, middle, myl, myl_wear, right, standalone.
   */
  public static final int maps_btn_left = 2131231616;

  public static final int maps_btn_left_normal = 2131231617;

  public static final int maps_btn_left_pressed = 2131231618;

  public static final int maps_btn_middle = 2131231619;

  public static final int maps_btn_middle_normal = 2131231620;

  public static final int maps_btn_middle_pressed = 2131231621;

  public static final int maps_btn_myl = 2131231622;

  public static final int maps_btn_myl_normal = 2131231623;

  public static final int maps_btn_myl_pressed = 2131231624;

  public static final int maps_btn_myl_wear = 2131231625;

  public static final int maps_btn_myl_wear_normal = 2131231626;

  public static final int maps_btn_myl_wear_pressed = 2131231627;

  public static final int maps_btn_right = 2131231628;

  public static final int maps_btn_right_normal = 2131231629;

  public static final int maps_btn_right_pressed = 2131231630;

  public static final int maps_btn_standalone = 2131231631;

  public static final int maps_btn_standalone_normal = 2131231632;

  public static final int maps_btn_standalone_pressed = 2131231633;

  /**
   * Each zoom direction has eight fields: plain, _disabled, _normal, _pressed, then the same four
   * with _wear. Matching names differ by 8 between directions; for example, zoom_down_pressed is
   * 2131231637 and zoom_up_pressed is 2131231645.
   */
  public static final int maps_btn_zoom_down = 2131231634;

  public static final int maps_btn_zoom_down_disabled = 2131231635;

  public static final int maps_btn_zoom_down_normal = 2131231636;

  public static final int maps_btn_zoom_down_pressed = 2131231637;

  public static final int maps_btn_zoom_down_wear = 2131231638;

  public static final int maps_btn_zoom_down_wear_disabled = 2131231639;

  public static final int maps_btn_zoom_down_wear_normal = 2131231640;

  public static final int maps_btn_zoom_down_wear_pressed = 2131231641;

  public static final int maps_btn_zoom_up = 2131231642;

  public static final int maps_btn_zoom_up_disabled = 2131231643;

  public static final int maps_btn_zoom_up_normal = 2131231644;

  public static final int maps_btn_zoom_up_pressed = 2131231645;

  public static final int maps_btn_zoom_up_wear = 2131231646;

  public static final int maps_btn_zoom_up_wear_disabled = 2131231647;

  public static final int maps_btn_zoom_up_wear_normal = 2131231648;

  public static final int maps_btn_zoom_up_wear_pressed = 2131231649;

  /**
   * Three maps_button_compass_ fields, 2131231650 to 2131231652, are distinct from the six
   * button_compass_ fields at 2131230934 to 2131230939. The two groups have similar names but no
   * shared values.
   */
  public static final int maps_button_compass = 2131231650;

  public static final int maps_button_compass_highlighted = 2131231651;

  public static final int maps_button_compass_selector = 2131231652;

  public static final int maps_chevron = 2131231653;

  public static final int maps_default_marker = 2131231654;

  public static final int maps_floorpicker_bar = 2131231655;

  public static final int maps_floorpicker_bg_selected = 2131231656;

  public static final int maps_ic_compass_needle = 2131231657;

  public static final int maps_icon_direction = 2131231658;

  public static final int maps_icon_gmm = 2131231659;

  public static final int maps_info_window = 2131231660;

  public static final int maps_sv_error_icon = 2131231661;

  public static final int maps_watermark_color = 2131231662;

  public static final int maps_watermark_light = 2131231663;

  public static final int mapslogo_61x21_with_2_stroke_color_66x25 = 2131231664;

  /**
   * mapslogo_61x21_with_2_stroke_color_66x25 is 2131231664 and this field is 2131231666, skipping
   * 2131231665. The ten material_ fields then reach 2131231675.
   */
  public static final int material_cursor_drawable = 2131231666;

  public static final int material_ic_calendar_black_24dp = 2131231667;

  public static final int material_ic_clear_black_24dp = 2131231668;

  public static final int material_ic_edit_black_24dp = 2131231669;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231670;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231671;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231672;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231673;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231674;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231675;

  /**
   * The plain measle field is 2131231676, and the lettered fields a to i follow one apart. Letter
   * position p (a = 1) maps to 2131231676 + p; for example, measle_e is 2131231681 and measle_i is
   * 2131231685.
   */
  public static final int measle = 2131231676;

  public static final int measle_a = 2131231677;

  public static final int measle_b = 2131231678;

  public static final int measle_c = 2131231679;

  public static final int measle_d = 2131231680;

  public static final int measle_e = 2131231681;

  public static final int measle_f = 2131231682;

  public static final int measle_g = 2131231683;

  public static final int measle_h = 2131231684;

  public static final int measle_i = 2131231685;

  public static final int message = 2131231686;

  public static final int message2 = 2131231687;

  public static final int message_sms = 2131231688;

  /**
   * Skips nine values. message_sms is 2131231688 and this field is 2131231698, so 2131231689
   * through 2131231697 have no field. The mr_ fields then run unbroken to 2131231725.
   */
  public static final int mr_button_connected_dark = 2131231698;

  public static final int mr_button_connected_light = 2131231699;

  public static final int mr_button_connecting_dark = 2131231700;

  public static final int mr_button_connecting_light = 2131231701;

  public static final int mr_button_dark = 2131231702;

  public static final int mr_button_dark_static = 2131231703;

  public static final int mr_button_light = 2131231704;

  public static final int mr_button_light_static = 2131231705;

  public static final int mr_cast_checkbox = 2131231706;

  public static final int mr_cast_group_seekbar_track = 2131231707;

  public static final int mr_cast_mute_button = 2131231708;

  public static final int mr_cast_route_seekbar_track = 2131231709;

  public static final int mr_cast_stop = 2131231710;

  public static final int mr_cast_thumb = 2131231711;

  public static final int mr_dialog_close_dark = 2131231712;

  public static final int mr_dialog_close_light = 2131231713;

  public static final int mr_dialog_material_background_dark = 2131231714;

  public static final int mr_dialog_material_background_light = 2131231715;

  public static final int mr_group_collapse = 2131231716;

  public static final int mr_group_expand = 2131231717;

  public static final int mr_media_pause_dark = 2131231718;

  public static final int mr_media_pause_light = 2131231719;

  public static final int mr_media_play_dark = 2131231720;

  public static final int mr_media_play_light = 2131231721;

  public static final int mr_media_stop_dark = 2131231722;

  public static final int mr_media_stop_light = 2131231723;

  public static final int mr_vol_type_audiotrack_dark = 2131231724;

  public static final int mr_vol_type_audiotrack_light = 2131231725;

  public static final int msg = 2131231726;

  /**
   * Begins 37 mtrl_ fields from 2131231727 through 2131231763 with no gap. The count is 2131231763
   * − 2131231727 + 1 = 37, matching the declarations down to mtrl_tabs_default_indicator.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131231727;

  public static final int mtrl_checkbox_button = 2131231728;

  public static final int mtrl_checkbox_button_checked_unchecked = 2131231729;

  public static final int mtrl_checkbox_button_icon = 2131231730;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231731;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231732;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231733;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231734;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231735;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231736;

  public static final int mtrl_checkbox_button_unchecked_checked = 2131231737;

  public static final int mtrl_dialog_background = 2131231738;

  public static final int mtrl_dropdown_arrow = 2131231739;

  public static final int mtrl_ic_arrow_drop_down = 2131231740;

  public static final int mtrl_ic_arrow_drop_up = 2131231741;

  public static final int mtrl_ic_cancel = 2131231742;

  public static final int mtrl_ic_check_mark = 2131231743;

  public static final int mtrl_ic_checkbox_checked = 2131231744;

  public static final int mtrl_ic_checkbox_unchecked = 2131231745;

  public static final int mtrl_ic_error = 2131231746;

  public static final int mtrl_ic_indeterminate = 2131231747;

  public static final int mtrl_navigation_bar_item_background = 2131231748;

  public static final int mtrl_popupmenu_background = 2131231749;

  public static final int mtrl_popupmenu_background_overlay = 2131231750;

  /**
   * Ten mtrl_switch_thumb fields take 2131231751 through 2131231760 in text order of their
   * suffixes. Names made from the same words in a different order, such as _checked_pressed and
   * _pressed_checked, hold different values: 2131231753 and 2131231756.
   */
  public static final int mtrl_switch_thumb = 2131231751;

  public static final int mtrl_switch_thumb_checked = 2131231752;

  public static final int mtrl_switch_thumb_checked_pressed = 2131231753;

  public static final int mtrl_switch_thumb_checked_unchecked = 2131231754;

  public static final int mtrl_switch_thumb_pressed = 2131231755;

  public static final int mtrl_switch_thumb_pressed_checked = 2131231756;

  public static final int mtrl_switch_thumb_pressed_unchecked = 2131231757;

  public static final int mtrl_switch_thumb_unchecked = 2131231758;

  public static final int mtrl_switch_thumb_unchecked_checked = 2131231759;

  public static final int mtrl_switch_thumb_unchecked_pressed = 2131231760;

  public static final int mtrl_switch_track = 2131231761;

  public static final int mtrl_switch_track_decoration = 2131231762;

  public static final int mtrl_tabs_default_indicator = 2131231763;

  /**
   * mtrl_tabs_default_indicator is 2131231763 and this field is 2131231766, skipping 2131231764
   * and 2131231765. navigation_empty_icon then skips two more, from 2131231768 to 2131231771.
   */
  public static final int nav_menu = 2131231766;

  public static final int nav_notification_icon = 2131231767;

  public static final int nav_prompt_above_shadow_rounded_corners = 2131231768;

  public static final int navigation_empty_icon = 2131231771;

  public static final int new_blue_dot = 2131231772;

  public static final int new_blue_dot_glow = 2131231773;

  public static final int new_direction_pointer = 2131231774;

  public static final int new_gray_dot = 2131231775;

  public static final int next_month_arrow = 2131231776;

  public static final int note = 2131231778;

  public static final int note2 = 2131231779;

  public static final int note_with_pen = 2131231780;

  /**
   * The notification_ fields run from 2131231781 with one skip. notification_icon_background is
   * 2131231788 and notification_template_icon_bg is 2131231790, so 2131231789 has no field.
   */
  public static final int notification_action_background = 2131231781;

  public static final int notification_bg = 2131231782;

  public static final int notification_bg_low = 2131231783;

  public static final int notification_bg_low_normal = 2131231784;

  public static final int notification_bg_low_pressed = 2131231785;

  public static final int notification_bg_normal = 2131231786;

  public static final int notification_bg_normal_pressed = 2131231787;

  public static final int notification_icon_background = 2131231788;

  public static final int notification_template_icon_bg = 2131231790;

  public static final int notification_template_icon_low_bg = 2131231791;

  public static final int notification_tile_bg = 2131231792;

  public static final int notify_panel_notification_icon_bg = 2131231793;

  public static final int orange_circle = 2131231794;

  public static final int orange_faded_circle = 2131231795;

  public static final int orange_ring = 2131231796;

  public static final int outline_casper_grey = 2131231797;

  public static final int parent_waving_with_child = 2131231798;

  public static final int parking_measle = 2131231799;

  public static final int pencil = 2131231800;

  public static final int phone = 2131231802;

  public static final int phone_handle = 2131231803;

  public static final int phone_handle2 = 2131231804;

  public static final int phone_ic = 2131231805;

  /**
   * The 13 pin fields fill 2131231806 through 2131231818 with no gap. Single-letter suffixes sort
   * among longer ones by text, which is why pin_ad_purple sits between pin_a and pin_b.
   */
  public static final int pin = 2131231806;

  public static final int pin_a = 2131231807;

  public static final int pin_ad_purple = 2131231808;

  public static final int pin_b = 2131231809;

  public static final int pin_blue = 2131231810;

  public static final int pin_directionscard = 2131231811;

  public static final int pin_empty_iceberg = 2131231812;

  public static final int pin_iceberg = 2131231813;

  public static final int pin_location = 2131231814;

  public static final int pin_orange = 2131231815;

  public static final int pin_santa = 2131231816;

  public static final int pin_white_circle = 2131231817;

  public static final int pin_yellow = 2131231818;

  /**
   * Three places_ fields hold 2131231819, 2131231820 and 2131231821. They continue directly from
   * pin_yellow at 2131231818.
   */
  public static final int places_autocomplete_toolbar_shadow = 2131231819;

  public static final int places_powered_by_google_dark = 2131231820;

  public static final int places_powered_by_google_light = 2131231821;

  public static final int play_btn_grey = 2131231822;

  public static final int play_btn_white = 2131231823;

  public static final int play_button = 2131231824;

  public static final int plus = 2131231825;

  public static final int pointer = 2131231826;

  public static final int preference_list_divider_material = 2131231827;

  /**
   * preference_list_divider_material is 2131231827 and this field is 2131231829, skipping
   * 2131231828. The profile_ fields then run unbroken through 2131231837.
   */
  public static final int profile_avatar = 2131231829;

  public static final int profile_avatar_outlined = 2131231830;

  public static final int profile_neutral = 2131231831;

  public static final int profile_non_binary = 2131231832;

  public static final int profile_non_binary_white = 2131231833;

  public static final int profile_non_binary_with_background = 2131231834;

  public static final int profile_non_binary_with_background_theme = 2131231835;

  public static final int profile_silhouette = 2131231836;

  public static final int profile_white_theme = 2131231837;

  /**
   * Text order places progress_bar_green_10 before progress_bar_green_4, at 2131231838 and
   * 2131231839. A trailing number in a name therefore does not control where the field falls.
   */
  public static final int progress_bar_green_10 = 2131231838;

  public static final int progress_bar_green_4 = 2131231839;

  public static final int progress_bar_orange_jaffa = 2131231840;

  public static final int progress_bar_picton_blue_mine_shaft10_4 = 2131231841;

  public static final int progress_white_theme_dark = 2131231842;

  public static final int progress_white_theme_dark_background = 2131231843;

  /**
   * progress_white_theme_dark_background is 2131231843 and this field is 2131231846, so 2131231844
   * and 2131231845 are skipped.
   */
  public static final int qu_bt_white = 2131231846;

  public static final int qu_shadow_opacity12 = 2131231847;

  /**
   * Starts 21 quantum_ fields from 2131231848 through 2131231868 with no gap. The check is
   * 2131231848 + 20 = 2131231868, matching the declarations down to quantum_ic_search_grey600_24.
   */
  public static final int quantum_gm_ic_add_location_alt_black_24 = 2131231848;

  public static final int quantum_gm_ic_close_black_24 = 2131231849;

  public static final int quantum_ic_arrow_back_grey600_24 = 2131231850;

  public static final int quantum_ic_cancel_white_24 = 2131231851;

  public static final int quantum_ic_check_circle_black_48 = 2131231852;

  public static final int quantum_ic_check_circle_blank_white_24 = 2131231853;

  public static final int quantum_ic_clear_grey600_24 = 2131231854;

  public static final int quantum_ic_close_white_24 = 2131231855;

  public static final int quantum_ic_cloud_off_vd_theme_24 = 2131231856;

  public static final int quantum_ic_edit_black_24 = 2131231857;

  public static final int quantum_ic_error_grey600_24 = 2131231858;

  public static final int quantum_ic_error_white_24 = 2131231859;

  public static final int quantum_ic_expand_less_black_24 = 2131231860;

  public static final int quantum_ic_expand_more_black_24 = 2131231861;

  public static final int quantum_ic_gps_not_fixed_grey600_18 = 2131231862;

  public static final int quantum_ic_help_black_24 = 2131231863;

  public static final int quantum_ic_info_black_36 = 2131231864;

  public static final int quantum_ic_location_off_black_24 = 2131231865;

  public static final int quantum_ic_refresh_white_24 = 2131231866;

  public static final int quantum_ic_schedule_black_36 = 2131231867;

  public static final int quantum_ic_search_grey600_24 = 2131231868;

  public static final int question = 2131231869;

  public static final int question_circle = 2131231870;

  public static final int question_circle_grey_white = 2131231871;

  public static final int question_circle_oslo_grey_light_white = 2131231872;

  public static final int question_circle_white_theme = 2131231873;

  /**
   * question_circle_white_theme is 2131231873 and this field is 2131231875, skipping 2131231874.
   * From here 27 rectangle_ fields run one apart to 2131231901, since 2131231875 + 26 =
   * 2131231901.
   */
  public static final int rectangle_dashed_blue = 2131231875;

  public static final int rectangle_dashed_theme = 2131231876;

  public static final int rectangle_mischka_grey = 2131231877;

  public static final int rectangle_rounded_accent = 2131231878;

  public static final int rectangle_rounded_accent_10 = 2131231879;

  public static final int rectangle_rounded_accent_white_10 = 2131231880;

  public static final int rectangle_rounded_blue_chathams_20_4 = 2131231881;

  public static final int rectangle_rounded_blue_chathams_white_4 = 2131231882;

  public static final int rectangle_rounded_blue_spray_white_4 = 2131231883;

  public static final int rectangle_rounded_blue_squeeze_4 = 2131231884;

  public static final int rectangle_rounded_gallery_grey_4 = 2131231885;

  public static final int rectangle_rounded_geyser_grey_light_10 = 2131231886;

  public static final int rectangle_rounded_geyser_grey_light_4 = 2131231887;

  public static final int rectangle_rounded_geyser_grey_light_white = 2131231888;

  public static final int rectangle_rounded_geyser_grey_light_white_10 = 2131231889;

  /**
   * These two fields differ only in the words left and right. They sit side by side, one apart:
   * 2131231890 and 2131231891.
   */
  public static final int rectangle_rounded_geyser_grey_light_white_10left = 2131231890;

  public static final int rectangle_rounded_geyser_grey_light_white_10right = 2131231891;

  public static final int rectangle_rounded_green_gossamer_4 = 2131231892;

  public static final int rectangle_rounded_red_orange_10 = 2131231893;

  public static final int rectangle_rounded_red_orange_white_10 = 2131231894;

  public static final int rectangle_rounded_red_persimmon_white_10 = 2131231895;

  public static final int rectangle_rounded_silver_grey_4 = 2131231896;

  public static final int rectangle_rounded_theme_10 = 2131231897;

  public static final int rectangle_rounded_theme_4 = 2131231898;

  public static final int rectangle_rounded_theme_disabled_white_10 = 2131231899;

  public static final int rectangle_rounded_theme_white_10 = 2131231900;

  public static final int rectangle_rounded_white10_50 = 2131231901;

  /**
   * Sixteen recycler_ fields follow the rectangle_ fields directly, from 2131231902 through
   * 2131231917. The check is 2131231902 + 15 = 2131231917.
   */
  public static final int recycler_decoration_spacer_20 = 2131231902;

  public static final int recycler_divider = 2131231903;

  public static final int recycler_divider_black12 = 2131231904;

  public static final int recycler_divider_geyser_grey_light = 2131231905;

  public static final int recycler_divider_geyser_grey_light_l20 = 2131231906;

  public static final int recycler_divider_geyser_grey_light_l20_r20 = 2131231907;

  public static final int recycler_divider_geyser_grey_light_l48 = 2131231908;

  public static final int recycler_divider_geyser_grey_light_l48_r24 = 2131231909;

  public static final int recycler_divider_mercury_grey = 2131231910;

  public static final int recycler_divider_mercury_grey_l16 = 2131231911;

  public static final int recycler_divider_mercury_grey_l16_r16 = 2131231912;

  public static final int recycler_divider_mercury_grey_l20_r20 = 2131231913;

  public static final int recycler_divider_mischka_grey = 2131231914;

  public static final int recycler_divider_munsell_grey = 2131231915;

  public static final int recycler_view_divider = 2131231916;

  public static final int recycler_view_divider_black12 = 2131231917;

  /**
   * Four redesigned_speedlimit_ fields hold 2131231918 to 2131231921: na, na_night, world,
   * world_night. Each _night field is one above its plain partner.
   */
  public static final int redesigned_speedlimit_na_bg = 2131231918;

  public static final int redesigned_speedlimit_na_bg_night = 2131231919;

  public static final int redesigned_speedlimit_world_bg = 2131231920;

  public static final int redesigned_speedlimit_world_bg_night = 2131231921;

  public static final int redo_ic = 2131231922;

  public static final int resource_center_icon = 2131231923;

  public static final int rider_group_circle_white = 2131231924;

  public static final int rider_profile_blue = 2131231926;

  public static final int right_triangle_grey_scorpion95 = 2131231927;

  public static final int ring_accent = 2131231928;

  public static final int ripple_pin = 2131231929;

  public static final int ripple_pin_cropped = 2131231930;

  /**
   * Twelve rounded_ fields run from 2131231931 through 2131231942. search_pin then follows at
   * 2131231944, skipping 2131231943.
   */
  public static final int rounded_action_button_disabled = 2131231931;

  public static final int rounded_action_button_pressed = 2131231932;

  public static final int rounded_action_button_up = 2131231933;

  public static final int rounded_background_accent = 2131231934;

  public static final int rounded_border_black_10 = 2131231935;

  public static final int rounded_border_black_4 = 2131231936;

  public static final int rounded_border_geyser_grey_dashed_10 = 2131231937;

  public static final int rounded_border_grey = 2131231938;

  public static final int rounded_border_grey_dove_10 = 2131231939;

  public static final int rounded_border_red_orange_10 = 2131231940;

  public static final int rounded_toolbar_border = 2131231941;

  public static final int rounded_toolbar_border_transparent = 2131231942;

  public static final int search_pin = 2131231944;

  public static final int secondary_action_button_background = 2131231945;

  public static final int secondary_action_button_background_dark = 2131231946;

  public static final int secondary_action_button_disabled = 2131231947;

  public static final int secondary_action_button_pressed = 2131231948;

  public static final int secondary_action_button_up = 2131231949;

  public static final int secondary_theme_button = 2131231950;

  public static final int secondary_theme_button_pressed = 2131231951;

  /**
   * Starts 29 selector_ fields from 2131231952 through 2131231980 with no gap. The check is
   * 2131231952 + 28 = 2131231980.
   */
  public static final int selector_action_button = 2131231952;

  public static final int selector_action_button_new = 2131231953;

  public static final int selector_action_button_no_radius = 2131231954;

  public static final int selector_action_button_round = 2131231955;

  public static final int selector_action_button_round2 = 2131231956;

  public static final int selector_action_button_text_color = 2131231957;

  public static final int selector_action_button_theme = 2131231958;

  public static final int selector_action_button_theme_dark = 2131231959;

  public static final int selector_action_button_theme_dark_outline = 2131231960;

  public static final int selector_action_button_tint_color = 2131231961;

  public static final int selector_action_button_tint_color_caution = 2131231962;

  public static final int selector_box_stroke_color = 2131231963;

  public static final int selector_edit_text_gray_box = 2131231964;

  public static final int selector_edit_text_no_line = 2131231965;

  public static final int selector_edittext_accent = 2131231966;

  public static final int selector_edittext_geyser_grey_light_accent_10 = 2131231967;

  public static final int selector_edittext_geyser_grey_light_theme_10 = 2131231968;

  public static final int selector_edittext_light = 2131231969;

  public static final int selector_edittext_theme_10 = 2131231970;

  public static final int selector_error_retry_button = 2131231971;

  public static final int selector_error_retry_button_text = 2131231972;

  public static final int selector_grey = 2131231973;

  public static final int selector_rounded_action_button = 2131231974;

  public static final int selector_rounded_secondary_button = 2131231975;

  public static final int selector_secondary_action_button = 2131231976;

  public static final int selector_secondary_action_button_tint_color = 2131231977;

  public static final int selector_secondary_theme_button = 2131231978;

  public static final int selector_tab_white_ice_white = 2131231979;

  public static final int selector_theme_button = 2131231980;

  /**
   * selector_theme_button is 2131231980 and this field is 2131231983, so 2131231981 and 2131231982
   * have no field.
   */
  public static final int shape_transparent = 2131231983;

  public static final int share_icon_ios = 2131231984;

  public static final int shopping_cart_default = 2131231985;

  public static final int shopping_cart_numbered = 2131231986;

  public static final int shuttle_group = 2131231987;

  public static final int shuttle_group_blue = 2131231988;

  public static final int slider_control = 2131231989;

  public static final int slider_control_disabled = 2131231990;

  public static final int slider_control_enabled = 2131231991;

  /**
   * Opens the solid_rectangle_rounded_ fields. They span 2131231992 through 2131232101, which is
   * 110 values, but hold only 108 fields. The two skipped values appear further down.
   */
  public static final int solid_rectangle_rounded_abbey_grey2_8 = 2131231992;

  public static final int solid_rectangle_rounded_abbey_grey2_8_ripple = 2131231993;

  public static final int solid_rectangle_rounded_abbey_grey_light_3 = 2131231994;

  public static final int solid_rectangle_rounded_accent = 2131231995;

  public static final int solid_rectangle_rounded_accent_3 = 2131231996;

  public static final int solid_rectangle_rounded_accent_50 = 2131231997;

  public static final int solid_rectangle_rounded_accent_50_ripple = 2131231998;

  public static final int solid_rectangle_rounded_accent_secondary = 2131231999;

  public static final int solid_rectangle_rounded_athens_grey_3 = 2131232000;

  public static final int solid_rectangle_rounded_athens_grey_4 = 2131232001;

  public static final int solid_rectangle_rounded_black20_4 = 2131232002;

  public static final int solid_rectangle_rounded_black5_4 = 2131232003;

  public static final int solid_rectangle_rounded_blue_alice_10 = 2131232004;

  public static final int solid_rectangle_rounded_blue_alice_10_ripple = 2131232005;

  public static final int solid_rectangle_rounded_blue_botticelli_10 = 2131232006;

  public static final int solid_rectangle_rounded_blue_catskill_50 = 2131232007;

  public static final int solid_rectangle_rounded_blue_charlotte_4 = 2131232008;

  public static final int solid_rectangle_rounded_blue_chathams_25 = 2131232009;

  public static final int solid_rectangle_rounded_blue_chathams_30 = 2131232010;

  /**
   * Where a _ripple field sits next to a field with the same base name, it holds that value plus
   * one. Here the base is 2131232010 and the ripple is 2131232011; blue_alice_10 and its ripple,
   * at 2131232004 and 2131232005, follow the same pattern.
   */
  public static final int solid_rectangle_rounded_blue_chathams_30_ripple = 2131232011;

  public static final int solid_rectangle_rounded_blue_foam_4 = 2131232012;

  public static final int solid_rectangle_rounded_blue_link_water_4 = 2131232013;

  public static final int solid_rectangle_rounded_blue_link_water_4_ripple = 2131232014;

  public static final int solid_rectangle_rounded_blue_mine5_4 = 2131232015;

  public static final int solid_rectangle_rounded_blue_mine5_4_ripple = 2131232016;

  public static final int solid_rectangle_rounded_blue_squeeze_10 = 2131232017;

  public static final int solid_rectangle_rounded_blue_squeeze_24 = 2131232018;

  public static final int solid_rectangle_rounded_blue_squeeze_24_ripple = 2131232019;

  public static final int solid_rectangle_rounded_blue_squeeze_4 = 2131232020;

  public static final int solid_rectangle_rounded_blue_squeeze_4_ripple = 2131232021;

  public static final int solid_rectangle_rounded_blue_squeeze_50 = 2131232022;

  public static final int solid_rectangle_rounded_blue_squeeze_50_ripple = 2131232023;

  public static final int solid_rectangle_rounded_blue_squeeze_8 = 2131232024;

  public static final int solid_rectangle_rounded_blue_squeeze_8_ripple = 2131232025;

  public static final int solid_rectangle_rounded_blue_squeeze_light_4 = 2131232026;

  public static final int solid_rectangle_rounded_blue_zumthor_4 = 2131232027;

  public static final int solid_rectangle_rounded_bottom_soap_stone_8 = 2131232028;

  public static final int solid_rectangle_rounded_bottom_white_10 = 2131232029;

  public static final int solid_rectangle_rounded_bottom_white_8 = 2131232030;

  public static final int solid_rectangle_rounded_concrete_grey_8 = 2131232031;

  public static final int solid_rectangle_rounded_derby_4 = 2131232032;

  public static final int solid_rectangle_rounded_fair_pink = 2131232033;

  public static final int solid_rectangle_rounded_green_fruit_salad_4 = 2131232034;

  public static final int solid_rectangle_rounded_green_ice_24 = 2131232035;

  public static final int solid_rectangle_rounded_green_ice_24_ripple = 2131232036;

  public static final int solid_rectangle_rounded_green_ice_4 = 2131232037;

  public static final int solid_rectangle_rounded_green_ice_4_ripple = 2131232038;

  public static final int solid_rectangle_rounded_green_mountain_meadow_24 = 2131232039;

  public static final int solid_rectangle_rounded_green_mountain_meadow_24_ripple = 2131232040;

  public static final int solid_rectangle_rounded_green_mountain_meadow_4 = 2131232041;

  public static final int solid_rectangle_rounded_grey_6 = 2131232042;

  /**
   * One of the two skips inside the solid_rectangle_rounded_ fields.
   * solid_rectangle_rounded_grey_6 is 2131232042 and this field is 2131232044, so 2131232043 has
   * no field.
   */
  public static final int solid_rectangle_rounded_grey_dove_13 = 2131232044;

  public static final int solid_rectangle_rounded_grey_scorpion95_4 = 2131232045;

  public static final int solid_rectangle_rounded_grey_steel85_20 = 2131232046;

  public static final int solid_rectangle_rounded_karry_orange = 2131232047;

  public static final int solid_rectangle_rounded_orange_flush_4 = 2131232048;

  public static final int solid_rectangle_rounded_orange_jaffa_20 = 2131232049;

  public static final int solid_rectangle_rounded_orange_peel_13 = 2131232050;

  public static final int solid_rectangle_rounded_orange_serenade_4 = 2131232051;

  public static final int solid_rectangle_rounded_picton_blue_15 = 2131232052;

  public static final int solid_rectangle_rounded_picton_blue_16 = 2131232053;

  public static final int solid_rectangle_rounded_picton_blue_4 = 2131232054;

  public static final int solid_rectangle_rounded_picton_blue_50 = 2131232055;

  public static final int solid_rectangle_rounded_picton_blue_50_ripple = 2131232056;

  public static final int solid_rectangle_rounded_picton_blue_white_ice_4 = 2131232057;

  public static final int solid_rectangle_rounded_red_orange_13 = 2131232058;

  public static final int solid_rectangle_rounded_regent_grey_4 = 2131232059;

  public static final int solid_rectangle_rounded_scandal_blue = 2131232060;

  public static final int solid_rectangle_rounded_silver_64 = 2131232061;

  public static final int solid_rectangle_rounded_silver_64_ripple = 2131232062;

  /**
   * The second skip in that group. solid_rectangle_rounded_silver_64_ripple is 2131232062 and this
   * field is 2131232064, so 2131232063 has no field. With this skip and the one above, the
   * 110-value span holds 108 fields.
   */
  public static final int solid_rectangle_rounded_silver_grey_3 = 2131232064;

  public static final int solid_rectangle_rounded_silver_grey_50 = 2131232065;

  public static final int solid_rectangle_rounded_silver_grey_6 = 2131232066;

  public static final int solid_rectangle_rounded_soap_stone_4 = 2131232067;

  public static final int solid_rectangle_rounded_theme_10 = 2131232068;

  public static final int solid_rectangle_rounded_theme_11 = 2131232069;

  public static final int solid_rectangle_rounded_theme_24 = 2131232070;

  public static final int solid_rectangle_rounded_theme_24_ripple = 2131232071;

  public static final int solid_rectangle_rounded_theme_4 = 2131232072;

  public static final int solid_rectangle_rounded_theme_disabled = 2131232073;

  public static final int solid_rectangle_rounded_theme_top30 = 2131232074;

  public static final int solid_rectangle_rounded_theme_white_11_3 = 2131232075;

  public static final int solid_rectangle_rounded_top_mine_shaft_20 = 2131232076;

  public static final int solid_rectangle_rounded_top_white_10 = 2131232077;

  public static final int solid_rectangle_rounded_top_white_20 = 2131232078;

  public static final int solid_rectangle_rounded_white10_4 = 2131232079;

  public static final int solid_rectangle_rounded_white10_4_ripple = 2131232080;

  public static final int solid_rectangle_rounded_white1_10 = 2131232081;

  public static final int solid_rectangle_rounded_white1_10_ripple_black5 = 2131232082;

  public static final int solid_rectangle_rounded_white1_30 = 2131232083;

  public static final int solid_rectangle_rounded_white1_30_ripple = 2131232084;

  public static final int solid_rectangle_rounded_white20_7 = 2131232085;

  public static final int solid_rectangle_rounded_white20_7_ripple = 2131232086;

  public static final int solid_rectangle_rounded_white_10 = 2131232087;

  public static final int solid_rectangle_rounded_white_10_ripple = 2131232088;

  public static final int solid_rectangle_rounded_white_24 = 2131232089;

  public static final int solid_rectangle_rounded_white_30 = 2131232090;

  public static final int solid_rectangle_rounded_white_30_ripple = 2131232091;

  public static final int solid_rectangle_rounded_white_30_shadow = 2131232092;

  public static final int solid_rectangle_rounded_white_4 = 2131232093;

  public static final int solid_rectangle_rounded_white_4_ripple = 2131232094;

  public static final int solid_rectangle_rounded_white_8 = 2131232095;

  public static final int solid_rectangle_rounded_white_black5_7 = 2131232096;

  public static final int solid_rectangle_rounded_white_ice_4 = 2131232097;

  public static final int solid_rectangle_rounded_white_top_15 = 2131232098;

  public static final int solid_rectangle_rounded_wild_sand_grey_3 = 2131232099;

  public static final int solid_rectangle_rounded_yellow_serenade_4 = 2131232100;

  public static final int solid_rectangle_rounded_yellow_serenade_4_shadow = 2131232101;

  public static final int sort = 2131232102;

  /**
   * sort is 2131232102 and this field is 2131232105, skipping 2131232103 and 2131232104.
   * star_filled then skips one more, landing at 2131232107.
   */
  public static final int square_picton_blue = 2131232105;

  public static final int star_filled = 2131232107;

  public static final int star_unfilled = 2131232108;

  public static final int startpoint_measle = 2131232109;

  /**
   * Five status_ fields hold 2131232110 through 2131232114. The eight tab_ fields continue
   * straight on from 2131232115 to 2131232122.
   */
  public static final int status_approved = 2131232110;

  public static final int status_error_octogon = 2131232111;

  public static final int status_pending = 2131232112;

  public static final int status_warning_circle = 2131232113;

  public static final int status_warning_circle_brown = 2131232114;

  public static final int tab_indicator_default = 2131232115;

  public static final int tab_indicator_default_small = 2131232116;

  public static final int tab_indicator_selected = 2131232117;

  public static final int tab_indicator_selected_small_dark = 2131232118;

  public static final int tab_indicator_white40_10 = 2131232119;

  public static final int tab_indicator_white_10 = 2131232120;

  public static final int tab_selector = 2131232121;

  public static final int tab_selector_small_dark = 2131232122;

  public static final int taxi_blue_dot = 2131232123;

  public static final int taxi_grey_dot = 2131232124;

  public static final int test_level_drawable = 2131232125;

  public static final int text_logo = 2131232126;

  public static final int theme_button = 2131232127;

  public static final int theme_button_pressed = 2131232128;

  /**
   * theme_button_pressed is 2131232128 and this field is 2131232130, skipping 2131232129.
   */
  public static final int toggle_container_background = 2131232130;

  public static final int toggle_widget_background = 2131232131;

  public static final int tooltip_frame_dark = 2131232132;

  public static final int tooltip_frame_light = 2131232133;

  public static final int tooltip_up = 2131232134;

  public static final int transit_result_rightarrow = 2131232135;

  public static final int transitpoint_measle = 2131232136;

  /**
   * The third cone group uses the same layout as blue_cone_ and incognito_cone_: an arrow first,
   * then four angles in text order, each with a _satellite entry one higher. Here 120 is
   * 2131232138, so each entry sits 1231 above its blue_cone_ counterpart at 2131230907.
   */
  public static final int travel_mode_blue_arrow = 2131232137;

  public static final int travel_mode_blue_cone_120 = 2131232138;

  public static final int travel_mode_blue_cone_120_satellite = 2131232139;

  public static final int travel_mode_blue_cone_150 = 2131232140;

  public static final int travel_mode_blue_cone_150_satellite = 2131232141;

  public static final int travel_mode_blue_cone_60 = 2131232142;

  public static final int travel_mode_blue_cone_60_satellite = 2131232143;

  public static final int travel_mode_blue_cone_90 = 2131232144;

  public static final int travel_mode_blue_cone_90_satellite = 2131232145;

  public static final int triangle_rounded_corners = 2131232146;

  /**
   * triangle_rounded_corners is 2131232146 and this field is 2131232148, skipping 2131232147. In
   * each _blue_dot/_grey_dot pair the grey field is one above the blue. This holds for biking
   * (904/905), drive (1128/1129), taxi (2123/2124), this pair, and walking (2157/2158).
   */
  public static final int two_wheeler_blue_dot = 2131232148;

  public static final int two_wheeler_grey_dot = 2131232149;

  public static final int underline_theme = 2131232150;

  /**
   * underline_theme is 2131232150 and this field is 2131232152, so 2131232151 has no field.
   */
  public static final int upload_file_icon = 2131232152;

  public static final int upwards_shadow_gradient = 2131232153;

  public static final int vertical_divider_theme_1 = 2131232154;

  public static final int vertical_line_grey_dashed = 2131232155;

  public static final int vertical_line_grey_solid = 2131232156;

  public static final int walking_blue_dot = 2131232157;

  public static final int walking_grey_dot = 2131232158;

  public static final int warning_carrot_orange = 2131232159;

  public static final int warning_orange = 2131232160;

  public static final int wave = 2131232161;

  public static final int waypoint_blank = 2131232162;

  public static final int wazelogo = 2131232163;

  public static final int webview_progress = 2131232164;

  /**
   * webview_progress is 2131232164 and this field is 2131232166, skipping 2131232165. The last
   * four fields then run unbroken to 2131232170.
   */
  public static final int white_circle = 2131232166;

  public static final int white_dot = 2131232167;

  public static final int white_pixel = 2131232168;

  public static final int wifi_off_24dp = 2131232169;

  /**
   * Largest ID in the class. The range from 2131230781 to 2131232170 covers 1390 values, but the
   * class declares 1235 fields, so 155 values in that range belong to no field. Any lookup built
   * from this class should treat an ID as valid only if a field holds it.
   */
  public static final int x_orange = 2131232170;
}
