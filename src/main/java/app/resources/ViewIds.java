package app.resources;

/**
 * Holds 1211 public static final int fields and nothing else, so it keeps no state and runs no
 * code. Each value is a literal, which makes every field a compile-time constant: classes that
 * read one get the number copied in when they are compiled, so a changed value here only reaches
 * them after they are rebuilt. The values also work as switch case labels. Checked field by field,
 * each value is larger than the one declared above it, from 2131361792 up to 2131364435, so no two
 * fields share a value.
 */
public final class ViewIds {
  /**
   * Smallest value in the class. Because each later field is larger, any int below 2131361792,
   * including 0 and every negative number, matches no field here, so such a number can never be
   * confused with one of these constants.
   */
  public static final int ALT = 2131361792;
  
  /**
   * Equals ALT + 1. From here through ErrorEmptyRetryButton (2131361818) every step is exactly 1,
   * so a value in that stretch can be found as ALT plus its position, counting ALT as position 0.
   */
  public static final int ActionBarFooterTextView = 2131361793;
  
  public static final int ActionBarTextView = 2131361794;
  
  public static final int BOTTOM_END = 2131361795;
  
  public static final int BOTTOM_START = 2131361796;
  
  public static final int BigOrangeIconImageView = 2131361797;
  
  public static final int BigOrangeIconRootLayout = 2131361798;
  
  /**
   * First of eight ButtonWithProgres/ButtonWithProgress fields, which hold 2131361799 through
   * 2131361806 with no gap. A value v lies in this group exactly when 2131361799 <= v <=
   * 2131361806. For example, ButtonWithProgressRootLayout is this value + 5.
   */
  public static final int ButtonWithProgresSuccessImageView = 2131361799;
  
  public static final int ButtonWithProgressEndingProgressTextView = 2131361800;
  
  public static final int ButtonWithProgressInnerProgressLayout = 2131361801;
  
  public static final int ButtonWithProgressProgressBar = 2131361802;
  
  public static final int ButtonWithProgressProgressLayout = 2131361803;
  
  public static final int ButtonWithProgressRootLayout = 2131361804;
  
  public static final int ButtonWithProgressStartingProgressTextView = 2131361805;
  
  public static final int ButtonWithProgressSuccessLayout = 2131361806;
  
  /**
   * Declaration order follows value, and among the upper-case-initial fields it also follows
   * character order. CTRL therefore falls at 2131361807, directly after
   * ButtonWithProgressSuccessLayout (2131361806) and before CropOverlayView (2131361808).
   */
  public static final int CTRL = 2131361807;
  
  public static final int CropOverlayView = 2131361808;
  
  public static final int CropProgressBar = 2131361809;
  
  /**
   * Starts the seven Dev fields, which take 2131361810 through 2131361816 consecutively. The group
   * mixes radio buttons with a layout, a text view and a radio group, so it is not made of one
   * kind of field.
   */
  public static final int DevLocalRadioButton = 2131361810;
  
  public static final int DevOptionsDescriptionTextView = 2131361811;
  
  public static final int DevOptionsLayout = 2131361812;
  
  public static final int DevProductionRadioButton = 2131361813;
  
  public static final int DevQaRadioButton = 2131361814;
  
  /**
   * Its value 2131361815 falls between DevQaRadioButton (…814) and DevStagingRadioButton (…816).
   * The four DevXxxRadioButton values therefore do not form one block: a range test from
   * DevLocalRadioButton to DevStagingRadioButton would also match this field and both DevOptions
   * fields.
   */
  public static final int DevServerRadioGroup = 2131361815;
  
  public static final int DevStagingRadioButton = 2131361816;
  
  public static final int ErrorEmptyDescriptionTextView = 2131361817;
  
  public static final int ErrorEmptyRetryButton = 2131361818;
  
  /**
   * The value jumps by 2 from ErrorEmptyRetryButton (2131361818), so 2131361819 belongs to no
   * field in this class. It is the first hole in the sequence.
   */
  public static final int FUNCTION = 2131361820;
  
  /**
   * The three ForgotPassword fields hold 2131361821, 2131361822 and 2131361823, in the same order
   * as their names.
   */
  public static final int ForgotPasswordButton = 2131361821;
  
  public static final int ForgotPasswordDescriptionTextView = 2131361822;
  
  public static final int ForgotPasswordToolbar = 2131361823;
  
  /**
   * Starts the seven FormBox fields, 2131361824 through 2131361830, which follow one another
   * without a hole. A value v belongs to the group exactly when 2131361824 <= v <= 2131361830.
   */
  public static final int FormBoxContentLayout = 2131361824;
  
  public static final int FormBoxDecoratorLayout = 2131361825;
  
  public static final int FormBoxFooterTextView = 2131361826;
  
  public static final int FormBoxLabelTextView = 2131361827;
  
  public static final int FormBoxRootLayout = 2131361828;
  
  public static final int FormBoxViewSeparator = 2131361829;
  
  public static final int FormBoxViewSeparatorLayout = 2131361830;
  
  /**
   * Ends the gap-free run that begins at FUNCTION (2131361820). The next field, META, is five
   * higher, so 2131361832 through 2131361835 have no name here.
   */
  public static final int ImageView_image = 2131361831;
  
  /**
   * Four values, 2131361832 to 2131361835, are skipped before this one. This is the widest hole
   * among the upper-case-initial fields.
   */
  public static final int META = 2131361836;
  
  /**
   * Skips 2131361837, so META and NO_DEBUG differ by 2 and not by 1.
   */
  public static final int NO_DEBUG = 2131361838;
  
  /**
   * Two values, 2131361839 and 2131361840, are skipped before this field. Code that steps through
   * neighbours by adding 1 to NO_DEBUG reaches no named field until it gets here.
   */
  public static final int PlaceAdapterTitleTextView = 2131361841;
  
  /**
   * SHIFT through TOP_START hold seven consecutive values, 2131361842 to 2131361848.
   */
  public static final int SHIFT = 2131361842;
  
  public static final int SHOW_ALL = 2131361843;
  
  public static final int SHOW_PATH = 2131361844;
  
  public static final int SHOW_PROGRESS = 2131361845;
  
  public static final int SYM = 2131361846;
  
  public static final int TOP_END = 2131361847;
  
  /**
   * Largest value among the fields whose names begin with an upper-case letter. The lower-case
   * names begin at 2131361852, four higher, so 2131361849 to 2131361851 are unused.
   */
  public static final int TOP_START = 2131361848;
  
  /**
   * First lower-case-initial field. From here to the end of the class, declaration order follows
   * value, and name order mostly follows it too.
   */
  public static final int a11y_action_drag_waypoint_down = 2131361852;
  
  public static final int a11y_action_drag_waypoint_up = 2131361853;
  
  /**
   * above_compass_container (2131361854) and accelerate (2131361856) skip 2131361855 between them.
   */
  public static final int above_compass_container = 2131361854;
  
  public static final int accelerate = 2131361856;
  
  /**
   * Value 2131361859 comes after a two-value hole, 2131361857 and 2131361858.
   */
  public static final int accessibility_action_clickable_span = 2131361859;
  
  /**
   * Opens the 32 accessibility_custom_action fields. They are numbered by the text order of their
   * names, not by the suffix as a number: _0, _1, _10 … _19, _2, _20 … _29, _3, _30, _31, _4 … _9.
   * So adding n to this value does not give _n. For example, this value + 2 = 2131361862, which is
   * _10, not _2.
   */
  public static final int accessibility_custom_action_0 = 2131361860;
  
  public static final int accessibility_custom_action_1 = 2131361861;
  
  /**
   * Holds 2131361862, directly after _1 (2131361861), because the text "10" sorts before "2". A
   * loop that adds the index to accessibility_custom_action_0 lands here when the index is 2.
   */
  public static final int accessibility_custom_action_10 = 2131361862;
  
  public static final int accessibility_custom_action_11 = 2131361863;
  
  public static final int accessibility_custom_action_12 = 2131361864;
  
  public static final int accessibility_custom_action_13 = 2131361865;
  
  public static final int accessibility_custom_action_14 = 2131361866;
  
  public static final int accessibility_custom_action_15 = 2131361867;
  
  public static final int accessibility_custom_action_16 = 2131361868;
  
  public static final int accessibility_custom_action_17 = 2131361869;
  
  public static final int accessibility_custom_action_18 = 2131361870;
  
  public static final int accessibility_custom_action_19 = 2131361871;
  
  /**
   * Equals accessibility_custom_action_0 + 12 (2131361872), not _0 + 2, because the ten suffixes
   * _10 through _19 sit between _1 and _2.
   */
  public static final int accessibility_custom_action_2 = 2131361872;
  
  public static final int accessibility_custom_action_20 = 2131361873;
  
  public static final int accessibility_custom_action_21 = 2131361874;
  
  public static final int accessibility_custom_action_22 = 2131361875;
  
  public static final int accessibility_custom_action_23 = 2131361876;
  
  public static final int accessibility_custom_action_24 = 2131361877;
  
  public static final int accessibility_custom_action_25 = 2131361878;
  
  public static final int accessibility_custom_action_26 = 2131361879;
  
  public static final int accessibility_custom_action_27 = 2131361880;
  
  public static final int accessibility_custom_action_28 = 2131361881;
  
  public static final int accessibility_custom_action_29 = 2131361882;
  
  public static final int accessibility_custom_action_3 = 2131361883;
  
  /**
   * _30 (2131361884) and _31 (2131361885) come right after _3 and before _4, which is text order
   * again.
   */
  public static final int accessibility_custom_action_30 = 2131361884;
  
  public static final int accessibility_custom_action_31 = 2131361885;
  
  public static final int accessibility_custom_action_4 = 2131361886;
  
  public static final int accessibility_custom_action_5 = 2131361887;
  
  public static final int accessibility_custom_action_6 = 2131361888;
  
  public static final int accessibility_custom_action_7 = 2131361889;
  
  public static final int accessibility_custom_action_8 = 2131361890;
  
  /**
   * Last of the 32 custom-action fields. Suffixes 0 to 31 each appear once, covering 2131361860
   * through 2131361891 with no hole. A mapping from suffix to value therefore needs a table or a
   * switch, not arithmetic from _0.
   */
  public static final int accessibility_custom_action_9 = 2131361891;
  
  /**
   * Three values, 2131361892 to 2131361894, are skipped before this one.
   */
  public static final int action0 = 2131361895;
  
  /**
   * actionButton (2131361897) and action_button (2131361920), further down, differ only by case
   * and underscore, yet their values are 23 apart. The two are not interchangeable.
   */
  public static final int actionButton = 2131361897;
  
  public static final int actionDown = 2131361901;
  
  public static final int actionDownUp = 2131361902;
  
  /**
   * actionDownUp is 2131361902 and this field is 2131361912. The nine values between, 2131361903
   * through 2131361911, have no name here.
   */
  public static final int actionUp = 2131361912;
  
  /**
   * action_bar (2131361913) and actionbar (2131361944) are separate fields whose values differ by
   * 31. A switch that should handle both needs two case labels.
   */
  public static final int action_bar = 2131361913;
  
  public static final int action_bar_activity_content = 2131361914;
  
  public static final int action_bar_container = 2131361915;
  
  public static final int action_bar_root = 2131361916;
  
  public static final int action_bar_spinner = 2131361917;
  
  public static final int action_bar_subtitle = 2131361918;
  
  public static final int action_bar_title = 2131361919;
  
  public static final int action_button = 2131361920;
  
  public static final int action_container = 2131361921;
  
  public static final int action_context_bar = 2131361922;
  
  public static final int action_description = 2131361923;
  
  public static final int action_divider = 2131361924;
  
  /**
   * First of six action_from fields, 2131361925 to 2131361930. Their names pair a source (category
   * or sub_category) with a target (article, search or sub_category). Because the values come in
   * name order, each source's three targets are adjacent.
   */
  public static final int action_from_category_to_article = 2131361925;
  
  public static final int action_from_category_to_search = 2131361926;
  
  public static final int action_from_category_to_sub_category = 2131361927;
  
  public static final int action_from_sub_category_to_article = 2131361928;
  
  public static final int action_from_sub_category_to_search = 2131361929;
  
  public static final int action_from_sub_category_to_sub_category = 2131361930;
  
  public static final int action_image = 2131361931;
  
  public static final int action_menu_divider = 2131361932;
  
  public static final int action_menu_presenter = 2131361933;
  
  public static final int action_mode_bar = 2131361934;
  
  public static final int action_mode_bar_stub = 2131361935;
  
  public static final int action_mode_close_button = 2131361936;
  
  /**
   * The four action_open fields hold 2131361937 through 2131361940 in a row.
   */
  public static final int action_open_article = 2131361937;
  
  public static final int action_open_conversation = 2131361938;
  
  public static final int action_open_new_conversation = 2131361939;
  
  public static final int action_open_search = 2131361940;
  
  public static final int action_show_large_imageviewer = 2131361941;
  
  public static final int action_text = 2131361942;
  
  public static final int action_title = 2131361943;
  
  public static final int actionbar = 2131361944;
  
  public static final int actions = 2131361945;
  
  public static final int activity_chooser_view_content = 2131361947;
  
  /**
   * add is 2131361948, directly after activity_chooser_view_content (2131361947), with no hole.
   */
  public static final int add = 2131361948;
  
  public static final int address = 2131361952;
  
  /**
   * A run of 13 unused values, 2131361953 through 2131361965, separates address (2131361952) from
   * this field.
   */
  public static final int adjust_height = 2131361966;
  
  public static final int adjust_width = 2131361967;
  
  public static final int agent_avatar = 2131361968;
  
  public static final int alertTitle = 2131361969;
  
  public static final int aligned = 2131361970;
  
  public static final int allStates = 2131361972;
  
  public static final int always = 2131361973;
  
  public static final int amu_text = 2131361974;
  
  /**
   * animateToEnd and animateToStart are consecutive (2131361977, 2131361978). The End form comes
   * first by character order.
   */
  public static final int animateToEnd = 2131361977;
  
  public static final int animateToStart = 2131361978;
  
  /**
   * antiClockwise (2131361979), counterclockwise (2131362362) and dragAnticlockwise (2131362497)
   * are three distinct values. A value read from one field never equals another, so each must be
   * matched on its own.
   */
  public static final int antiClockwise = 2131361979;
  
  public static final int anticipate = 2131361980;
  
  /**
   * appbar (2131361984) and appbarLayout (2131361985) are adjacent but distinct. Code comparing
   * against one does not match the other.
   */
  public static final int appbar = 2131361984;
  
  public static final int appbarLayout = 2131361985;
  
  public static final int applyButton = 2131361986;
  
  public static final int arc = 2131361989;
  
  /**
   * The five arrival_dashboard fields run from 2131361990 to 2131361994 without a hole.
   */
  public static final int arrival_dashboard_collapsed_view = 2131361990;
  
  public static final int arrival_dashboard_expanded_view = 2131361991;
  
  public static final int arrival_dashboard_grippy = 2131361992;
  
  public static final int arrival_dashboard_home_work_view = 2131361993;
  
  public static final int arrival_dashboard_street_view_thumbnail = 2131361994;
  
  public static final int arriveby_button = 2131361995;
  
  /**
   * After arrow (2131361997), five values, 2131361998 through 2131362002, are unused before
   * arrowviewpager_leftarrow.
   */
  public static final int arrow = 2131361997;
  
  /**
   * arrowviewpager_leftarrow and arrowviewpager_rightarrow are consecutive (2131362003,
   * 2131362004), so right = left + 1.
   */
  public static final int arrowviewpager_leftarrow = 2131362003;
  
  public static final int arrowviewpager_rightarrow = 2131362004;
  
  public static final int article_webview = 2131362005;
  
  public static final int asConfigured = 2131362006;
  
  public static final int async = 2131362007;
  
  public static final int attachmentLayout = 2131362008;
  
  /**
   * auto and the five autoComplete/autocompleteBorder fields take 2131362014 to 2131362019.
   * autocompleteBorder, with a lower-case c, sorts after autoCompleteToStart because 'c' comes
   * after 'C' in character order.
   */
  public static final int auto = 2131362014;
  
  public static final int autoComplete = 2131362015;
  
  public static final int autoCompleteField = 2131362016;
  
  public static final int autoCompleteToEnd = 2131362017;
  
  public static final int autoCompleteToStart = 2131362018;
  
  public static final int autocompleteBorder = 2131362019;
  
  /**
   * The value jumps by 15 from autocompleteBorder (2131362019), leaving 2131362020 through
   * 2131362033, fourteen values, unnamed.
   */
  public static final int back = 2131362034;
  
  public static final int backgroundFillerView = 2131362040;
  
  /**
   * badge_bullet_view and badge_text_view are consecutive, 2131362044 and 2131362045.
   */
  public static final int badge_bullet_view = 2131362044;
  
  public static final int badge_text_view = 2131362045;
  
  public static final int barrier = 2131362054;
  
  public static final int base_compass_button = 2131362055;
  
  public static final int baseline = 2131362056;
  
  public static final int beginning = 2131362058;
  
  public static final int bestChoice = 2131362060;
  
  public static final int bifurcated_search_bar_layout = 2131362061;
  
  public static final int bifurcated_search_one_google_account_disc = 2131362062;
  
  /**
   * big (2131362063) and bigLabel (2131362064) are next to each other. The other size-like names
   * large (2131362982), medium (2131363112) and mini (2131363146) are far apart, so their values
   * carry no size order.
   */
  public static final int big = 2131362063;
  
  public static final int bigLabel = 2131362064;
  
  public static final int blocking = 2131362067;
  
  public static final int bluedothud_stub = 2131362069;
  
  /**
   * body is 2131362070 and bodyMessage is 2131362071, but bodyText is 2131362073. The hole at
   * 2131362072 keeps these three from being a simple +0/+1/+2 series.
   */
  public static final int body = 2131362070;
  
  public static final int bodyMessage = 2131362071;
  
  public static final int bodyText = 2131362073;
  
  /**
   * bottom (2131362080) and its opposites top (2131364206), left (2131362993) and right
   * (2131363695) have unrelated values, so one cannot be worked out from another.
   */
  public static final int bottom = 2131362080;
  
  public static final int bottomBorder = 2131362083;
  
  public static final int bottomContainer = 2131362089;
  
  public static final int bottomSheetDivider = 2131362095;
  
  public static final int bottomSheetTitle = 2131362096;
  
  public static final int bottom_cue_text = 2131362106;
  
  public static final int bottom_sheet_content_container = 2131362107;
  
  public static final int bottom_sheet_first_content_view = 2131362108;
  
  public static final int bottom_view = 2131362110;
  
  public static final int bounce = 2131362111;
  
  public static final int branchLinkList = 2131362116;
  
  public static final int branchTestToolbar = 2131362117;
  
  public static final int btnSendMessage = 2131362123;
  
  public static final int btn_barrier = 2131362124;
  
  /**
   * The five btn_ fields from btn_barrier through btn_open_conversation hold 2131362124 to
   * 2131362128 in order.
   */
  public static final int btn_change_feedback = 2131362125;
  
  public static final int btn_create_conversation = 2131362126;
  
  public static final int btn_new_conversation = 2131362127;
  
  public static final int btn_open_conversation = 2131362128;
  
  public static final int business_place_card = 2131362133;
  
  public static final int button = 2131362134;
  
  public static final int buttonLeft = 2131362141;
  
  public static final int buttonList = 2131362142;
  
  public static final int buttonPanel = 2131362144;
  
  public static final int buttonRight = 2131362148;
  
  /**
   * The six button_sheet fields fill 2131362153 through 2131362158. Each _clickable field is
   * exactly one above the field without that suffix, e.g. button_sheet_next_button 2131362155 and
   * button_sheet_next_button_clickable 2131362156.
   */
  public static final int button_sheet_container = 2131362153;
  
  public static final int button_sheet_controls_container = 2131362154;
  
  public static final int button_sheet_next_button = 2131362155;
  
  public static final int button_sheet_next_button_clickable = 2131362156;
  
  public static final int button_sheet_previous_button = 2131362157;
  
  public static final int button_sheet_previous_button_clickable = 2131362158;
  
  /**
   * calendarGridView (2131362163), calendarParentContainer (2131362165) and calendarViewPager
   * (2131362167) each sit two apart. The holes at 2131362164 and 2131362166 hold no field.
   */
  public static final int calendarGridView = 2131362163;
  
  public static final int calendarParentContainer = 2131362165;
  
  public static final int calendarViewPager = 2131362167;
  
  public static final int callMeasure = 2131362171;
  
  public static final int call_actionbutton = 2131362172;
  
  /**
   * Four cancel-like fields stay distinct: cancel 2131362173, cancelButton 2131362175,
   * cancel_action 2131362178 and cancel_button 2131362179. Matching any of them needs four case
   * labels.
   */
  public static final int cancel = 2131362173;
  
  public static final int cancelButton = 2131362175;
  
  public static final int cancel_action = 2131362178;
  
  public static final int cancel_button = 2131362179;
  
  public static final int card = 2131362190;
  
  public static final int cardui_place_item = 2131362193;
  
  public static final int carrotIndicator = 2131362195;
  
  public static final int carryVelocity = 2131362196;
  
  public static final int center = 2131362198;
  
  public static final int centerCrop = 2131362199;
  
  public static final int centerInside = 2131362201;
  
  public static final int center_vertical = 2131362203;
  
  /**
   * chain is 2131362206 and chain2 is 2131362207, so chain2 = chain + 1.
   */
  public static final int chain = 2131362206;
  
  public static final int chain2 = 2131362207;
  
  /**
   * Starts thirteen chat_ fields with consecutive values, 2131362210 through 2131362222.
   * chat_teamAvatar in this run (2131362219) is a different value from teamAvatar (2131364119).
   */
  public static final int chat_app_bar = 2131362210;
  
  public static final int chat_barrier = 2131362211;
  
  public static final int chat_disabled = 2131362212;
  
  public static final int chat_end_guideline = 2131362213;
  
  public static final int chat_end_image_guideline = 2131362214;
  
  public static final int chat_min = 2131362215;
  
  public static final int chat_satisfaction_feedback_bottomsheet = 2131362216;
  
  public static final int chat_start_guideline = 2131362217;
  
  public static final int chat_swiperefresh = 2131362218;
  
  public static final int chat_teamAvatar = 2131362219;
  
  public static final int chat_title = 2131362220;
  
  public static final int chat_toolbar = 2131362221;
  
  public static final int chat_waiting = 2131362222;
  
  /**
   * checkbox and checked are 2131362231 and 2131362232. Their opposite, unchecked, is 2131364318,
   * so checked and unchecked differ by 2086.
   */
  public static final int checkbox = 2131362231;
  
  public static final int checked = 2131362232;
  
  public static final int chevron_icon = 2131362235;
  
  public static final int chip_group = 2131362242;
  
  public static final int chronometer = 2131362244;
  
  public static final int circle_center = 2131362245;
  
  public static final int clInputBarDocumentView = 2131362251;
  
  public static final int clear_text = 2131362267;
  
  /**
   * clockwise (2131362271) and close (2131362272) are neighbours only by character order, so the
   * +1 between them carries no meaning.
   */
  public static final int clockwise = 2131362271;
  
  public static final int close = 2131362272;
  
  public static final int close_chat = 2131362276;
  
  public static final int close_menu_item = 2131362277;
  
  public static final int closest = 2131362278;
  
  public static final int collapseActionView = 2131362282;
  
  public static final int collapsed_toolbar = 2131362284;
  
  /**
   * Sixteen unused values, 2131362285 through 2131362300, lie between collapsed_toolbar
   * (2131362284) and this field.
   */
  public static final int commute_board_departures_list = 2131362301;
  
  public static final int commute_board_view_pager = 2131362302;
  
  public static final int compass_container = 2131362303;
  
  public static final int completeCircle = 2131362304;
  
  public static final int compress = 2131362306;
  
  public static final int confirm_button = 2131362311;
  
  /**
   * constraint (2131362317) is followed by 23 unused values, 2131362318 through 2131362340, before
   * container at 2131362341.
   */
  public static final int constraint = 2131362317;
  
  /**
   * container, containerShadow and content are 2131362341, 2131362342 and 2131362343. contentPanel
   * at 2131362345 skips 2131362344.
   */
  public static final int container = 2131362341;
  
  public static final int containerShadow = 2131362342;
  
  public static final int content = 2131362343;
  
  public static final int contentPanel = 2131362345;
  
  public static final int contiguous = 2131362347;
  
  public static final int continuousVelocity = 2131362350;
  
  public static final int conversationListSwipeRefresh = 2131362351;
  
  public static final int conversation_avatar_view = 2131362352;
  
  public static final int conversation_list_layout = 2131362353;
  
  public static final int conversation_offline_banner = 2131362354;
  
  public static final int coordinator = 2131362355;
  
  /**
   * cos is 2131362360 while sin is 2131363956, so the two have no fixed offset.
   */
  public static final int cos = 2131362360;
  
  public static final int counterclockwise = 2131362362;
  
  public static final int cradle = 2131362365;
  
  /**
   * cropImageView (2131362366) and the upper-case CropOverlayView (2131361808) and CropProgressBar
   * (2131361809) are far apart, because upper-case names were numbered first.
   */
  public static final int cropImageView = 2131362366;
  
  public static final int crop_image_menu_crop = 2131362367;
  
  public static final int currentState = 2131362370;
  
  public static final int current_step_container = 2131362371;
  
  public static final int custom = 2131362372;
  
  public static final int customPanel = 2131362373;
  
  public static final int custom_slider_container = 2131362374;
  
  public static final int custom_toolbar = 2131362375;
  
  public static final int cut = 2131362376;
  
  public static final int dark = 2131362377;
  
  /**
   * datePicker (2131362383) and date_picker (2131362387) differ only in spelling style but are
   * separate values four apart. date_picker_actions follows date_picker at +1.
   */
  public static final int datePicker = 2131362383;
  
  public static final int date_picker = 2131362387;
  
  public static final int date_picker_actions = 2131362388;
  
  /**
   * dayLabel through dayLabel7 are eight consecutive values, 2131362389 to 2131362396. For k from
   * 1 to 7, dayLabelk = dayLabel + k; for example, dayLabel5 = 2131362389 + 5 = 2131362394.
   */
  public static final int dayLabel = 2131362389;
  
  public static final int dayLabel1 = 2131362390;
  
  public static final int dayLabel2 = 2131362391;
  
  public static final int dayLabel3 = 2131362392;
  
  public static final int dayLabel4 = 2131362393;
  
  public static final int dayLabel5 = 2131362394;
  
  public static final int dayLabel6 = 2131362395;
  
  public static final int dayLabel7 = 2131362396;
  
  /**
   * decelerate and decelerateAndComplete are consecutive, 2131362397 and 2131362398.
   */
  public static final int decelerate = 2131362397;
  
  public static final int decelerateAndComplete = 2131362398;
  
  public static final int decor_content_parent = 2131362401;
  
  public static final int deeplinkButton = 2131362402;
  
  public static final int deeplinkName = 2131362403;
  
  public static final int deeplinkPath = 2131362404;
  
  public static final int default_activity_button = 2131362407;
  
  public static final int deltaRelative = 2131362411;
  
  public static final int departat_button = 2131362414;
  
  public static final int description = 2131362416;
  
  public static final int design_bottom_sheet = 2131362420;
  
  public static final int design_menu_item_action_area = 2131362421;
  
  public static final int design_menu_item_action_area_stub = 2131362422;
  
  public static final int design_menu_item_text = 2131362423;
  
  public static final int design_navigation_view = 2131362424;
  
  public static final int details_cardlist = 2131362427;
  
  public static final int details_content = 2131362428;
  
  public static final int details_non_transit_leg = 2131362429;
  
  public static final int dev_layout = 2131362430;
  
  public static final int dialogButton = 2131362431;
  
  public static final int dialog_button = 2131362432;
  
  /**
   * Opens seven direction_feedback_option fields, 2131362435 to 2131362441. The next six
   * directions_ fields continue the run to 2131362448, so thirteen values in a row belong to names
   * beginning "direction".
   */
  public static final int direction_feedback_option_closed = 2131362435;
  
  public static final int direction_feedback_option_not_fit_biking = 2131362436;
  
  public static final int direction_feedback_option_not_fit_walking = 2131362437;
  
  public static final int direction_feedback_option_one_way = 2131362438;
  
  public static final int direction_feedback_option_other = 2131362439;
  
  public static final int direction_feedback_option_restricted = 2131362440;
  
  public static final int direction_feedback_option_wrong_name = 2131362441;
  
  /**
   * directions_critical_notice_nudge_bar (2131362442) through directions_trip_cardlist
   * (2131362448) are seven consecutive values.
   */
  public static final int directions_critical_notice_nudge_bar = 2131362442;
  
  public static final int directions_endpoint_textbox = 2131362443;
  
  public static final int directions_list = 2131362444;
  
  public static final int directions_nudge_bar = 2131362445;
  
  public static final int directions_startpoint_textbox = 2131362446;
  
  public static final int directions_trip_card = 2131362447;
  
  public static final int directions_trip_cardlist = 2131362448;
  
  public static final int disableHome = 2131362451;
  
  public static final int disclaimer_text = 2131362460;
  
  public static final int disclaimer_title_text = 2131362461;
  
  public static final int disclosure = 2131362462;
  
  public static final int disjoint = 2131362463;
  
  public static final int dismiss_nav = 2131362465;
  
  /**
   * Eleven unused values, 2131362466 through 2131362476, lie between dismiss_nav (2131362465) and
   * this field.
   */
  public static final int distance_cue_separator_text = 2131362477;
  
  public static final int distance_text = 2131362478;
  
  public static final int divider = 2131362479;
  
  public static final int done_button = 2131362492;
  
  /**
   * dotCompleted, dotCurrent and dotFuture are 2131362493, 2131362494 and 2131362495. The order is
   * alphabetical, which here also puts completed, current and future in that sequence.
   */
  public static final int dotCompleted = 2131362493;
  
  public static final int dotCurrent = 2131362494;
  
  public static final int dotFuture = 2131362495;
  
  public static final int dot_indicator = 2131362496;
  
  /**
   * Starts eight consecutive drag fields, 2131362497 through 2131362504. The order is alphabetical
   * (Anticlockwise, Clockwise, Down, End, Left, Right, Start, Up), not grouped by axis, so
   * dragLeft + 1 is dragRight but dragUp - 1 is dragStart.
   */
  public static final int dragAnticlockwise = 2131362497;
  
  public static final int dragClockwise = 2131362498;
  
  public static final int dragDown = 2131362499;
  
  public static final int dragEnd = 2131362500;
  
  public static final int dragLeft = 2131362501;
  
  public static final int dragRight = 2131362502;
  
  public static final int dragStart = 2131362503;
  
  public static final int dragUp = 2131362504;
  
  public static final int dropdownView = 2131362513;
  
  public static final int dropdown_menu = 2131362514;
  
  /**
   * easeIn, easeInOut and easeOut are 2131362535 to 2131362537, and east follows at 2131362538.
   * The four consecutive values come from name order alone.
   */
  public static final int easeIn = 2131362535;
  
  public static final int easeInOut = 2131362536;
  
  public static final int easeOut = 2131362537;
  
  /**
   * The four compass directions are not adjacent: east 2131362538, north 2131363355, south
   * 2131363980, west 2131364419.
   */
  public static final int east = 2131362538;
  
  public static final int edge = 2131362539;
  
  /**
   * The three edit_info_promo_card fields hold 2131362543, 2131362544 and 2131362545.
   */
  public static final int edit_info_promo_card_description_text_view = 2131362543;
  
  public static final int edit_info_promo_card_icon_image_view = 2131362544;
  
  public static final int edit_info_promo_card_title_text_view = 2131362545;
  
  public static final int edit_query = 2131362546;
  
  public static final int elastic = 2131362548;
  
  public static final int ellipsis_view = 2131362552;
  
  public static final int embed = 2131362563;
  
  public static final int emptyImageBorder = 2131362568;
  
  public static final int emptyImageView = 2131362569;
  
  public static final int emptyText = 2131362577;
  
  public static final int emptyViews = 2131362581;
  
  public static final int empty_chat_view = 2131362582;
  
  public static final int empty_description = 2131362583;
  
  public static final int empty_search_view = 2131362585;
  
  public static final int empty_title = 2131362586;
  
  /**
   * end is 2131362591 and start is 2131364006. endToStart (2131362595) and startToEnd (2131364009)
   * also have no shared offset with them.
   */
  public static final int end = 2131362591;
  
  /**
   * endChat (2131362592) and end_chat (2131362597) are different values, five apart.
   * end_chat_bottomsheet (2131362598) is end_chat + 1.
   */
  public static final int endChat = 2131362592;
  
  public static final int endToStart = 2131362595;
  
  public static final int end_barrier = 2131362596;
  
  public static final int end_chat = 2131362597;
  
  public static final int end_chat_bottomsheet = 2131362598;
  
  public static final int end_margin = 2131362599;
  
  public static final int end_padder = 2131362600;
  
  public static final int engine_type_banner_layout = 2131362601;
  
  public static final int enroute_search_result_list = 2131362602;
  
  /**
   * envRadioButton, envRv and envToolbar are consecutive at 2131362605, 2131362606 and 2131362607.
   * They are unrelated to the upper-case Dev fields at 2131361810 and above.
   */
  public static final int envRadioButton = 2131362605;
  
  public static final int envRv = 2131362606;
  
  public static final int envToolbar = 2131362607;
  
  /**
   * Several error-message fields each hold their own value: errorMessage 2131362613, error_msg
   * 2131362620, error_text_view 2131362621 and tv_error_message 2131364306.
   */
  public static final int errorMessage = 2131362613;
  
  public static final int error_description = 2131362618;
  
  public static final int error_image = 2131362619;
  
  public static final int error_msg = 2131362620;
  
  public static final int error_text_view = 2131362621;
  
  public static final int error_title = 2131362622;
  
  public static final int etTypeMessage = 2131362634;
  
  public static final int exitButton = 2131362637;
  
  public static final int expandIndicator = 2131362643;
  
  public static final int expandLabel = 2131362644;
  
  public static final int expand_activities_button = 2131362645;
  
  public static final int expanded_header = 2131362651;
  
  public static final int expanded_menu = 2131362652;
  
  public static final int expandingscrollview_container = 2131362653;
  
  public static final int fade = 2131362667;
  
  public static final int feedback = 2131362676;
  
  public static final int fileIcon = 2131362680;
  
  public static final int fileNameView = 2131362681;
  
  public static final int fill = 2131362683;
  
  public static final int filled = 2131362686;
  
  public static final int filter_toolbar_view = 2131362690;
  
  public static final int first_enabled_review_private_message_chip = 2131362701;
  
  /**
   * The fit fields are fitCenter 2131362702, fitEnd 2131362703, fitStart 2131362704 and fitXY
   * 2131362706. 2131362705 is skipped, so fitXY is not fitStart + 1.
   */
  public static final int fitCenter = 2131362702;
  
  public static final int fitEnd = 2131362703;
  
  public static final int fitStart = 2131362704;
  
  public static final int fitXY = 2131362706;
  
  public static final int fixed = 2131362707;
  
  public static final int flip = 2131362720;
  
  public static final int floating = 2131362721;
  
  public static final int floating_crosshairs = 2131362722;
  
  public static final int floating_pin_anchor = 2131362723;
  
  public static final int floating_pin_image = 2131362724;
  
  public static final int footer_done_continue_button = 2131362733;
  
  public static final int forever = 2131362734;
  
  public static final int fragment_container_view_tag = 2131362737;
  
  public static final int free_nav_destination_bar = 2131362738;
  
  /**
   * The weekday fields do not follow calendar order: monday 2131363153, tuesday 2131364287,
   * wednesday 2131364412, thursday 2131364168, friday 2131362739, saturday 2131363731, sunday
   * 2131364079. A day index must go through a table or a switch.
   */
  public static final int friday = 2131362739;
  
  public static final int frost = 2131362743;
  
  public static final int fullScreenImage = 2131362745;
  
  public static final int fullscreen_header = 2131362746;
  
  public static final int getting_heavy_traffic = 2131362754;
  
  public static final int ghost_view = 2131362755;
  
  public static final int ghost_view_holder = 2131362756;
  
  public static final int glide_custom_view_target_tag = 2131362757;
  
  public static final int goldfinger_card_index = 2131362760;
  
  public static final int gone = 2131362761;
  
  public static final int greeting = 2131362765;
  
  public static final int group_divider = 2131362770;
  
  public static final int guide_header_height = 2131362773;
  
  public static final int has_been_programmatically_scrolled = 2131362776;
  
  public static final int header = 2131362777;
  
  public static final int headerIcon = 2131362782;
  
  public static final int headerImage = 2131362783;
  
  public static final int headerMessage = 2131362786;
  
  public static final int headerTag = 2131362791;
  
  public static final int headerText = 2131362792;
  
  public static final int header_container = 2131362797;
  
  public static final int header_title = 2131362798;
  
  public static final int header_view_index = 2131362799;
  
  public static final int heads_up_distance = 2131362800;
  
  public static final int heads_up_location = 2131362801;
  
  public static final int heads_up_notification_container = 2131362802;
  
  public static final int heads_up_notification_icon = 2131362803;
  
  public static final int heavy_traffic = 2131362804;
  
  public static final int hero_image_carousel = 2131362812;
  
  public static final int hide_if_clipped = 2131362814;
  
  public static final int high = 2131362817;
  
  public static final int highlightable = 2131362818;
  
  public static final int home = 2131362820;
  
  public static final int homeAsUp = 2131362821;
  
  public static final int honorRequest = 2131362825;
  
  public static final int horizontal_only = 2131362828;
  
  public static final int horizontalprogressbar = 2131362829;
  
  public static final int hybrid = 2131362833;
  
  /**
   * The five ic_flip and ic_rotate fields fill 2131362835 through 2131362839. The icon field right
   * after them is 2131362840.
   */
  public static final int ic_flip_24 = 2131362835;
  
  public static final int ic_flip_24_horizontally = 2131362836;
  
  public static final int ic_flip_24_vertically = 2131362837;
  
  public static final int ic_rotate_left_24 = 2131362838;
  
  public static final int ic_rotate_right_24 = 2131362839;
  
  public static final int icon = 2131362840;
  
  public static final int icon_frame = 2131362842;
  
  public static final int icon_group = 2131362843;
  
  public static final int icon_only = 2131362844;
  
  public static final int ifRoom = 2131362848;
  
  public static final int ignore = 2131362849;
  
  public static final int ignoreRequest = 2131362850;
  
  public static final int image = 2131362851;
  
  public static final int imageAttachmentLayout = 2131362852;
  
  public static final int imageContainer = 2131362853;
  
  /**
   * imageView (2131362855) and image_view (2131362859) differ only in style but are four apart.
   * image (2131362851) is a third distinct value.
   */
  public static final int imageView = 2131362855;
  
  public static final int image_attachment = 2131362856;
  
  public static final int image_collections_photo_upload_button = 2131362857;
  
  public static final int image_placeholder_tag = 2131362858;
  
  public static final int image_view = 2131362859;
  
  public static final int img_avatar = 2131362860;
  
  public static final int immediateStop = 2131362861;
  
  public static final int impression_logger = 2131362864;
  
  public static final int inbox_only_subtitle_id = 2131362871;
  
  public static final int included = 2131362873;
  
  public static final int incompleteCircle = 2131362874;
  
  public static final int indeterminate = 2131362875;
  
  public static final int indicator_img = 2131362877;
  
  public static final int indicator_text = 2131362878;
  
  public static final int indoor_content = 2131362879;
  
  public static final int info = 2131362881;
  
  public static final int info_menu_item = 2131362886;
  
  public static final int informal_transit_step_text = 2131362887;
  
  public static final int initialsBackground = 2131362888;
  
  public static final int initialsTextView = 2131362889;
  
  public static final int inputField = 2131362900;
  
  public static final int inputTextEt = 2131362905;
  
  public static final int input_view = 2131362906;
  
  public static final int internal_header = 2131362921;
  
  public static final int invisible = 2131362923;
  
  public static final int inward = 2131362926;
  
  public static final int is_hidden_after_clipped = 2131362927;
  
  public static final int is_pooling_container_tag = 2131362928;
  
  public static final int italic = 2131362929;
  
  public static final int item_touch_helper_previous_elevation = 2131362930;
  
  public static final int ivAttachment = 2131362931;
  
  public static final int ivClose = 2131362932;
  
  public static final int ivDocumentType = 2131362933;
  
  public static final int ivRemoveDocument = 2131362934;
  
  public static final int ivRemoveImage = 2131362935;
  
  public static final int iv_attachment_type = 2131362936;
  
  /**
   * iv_rating_1 through iv_rating_5 are consecutive, 2131362937 to 2131362941. For n from 1 to 5,
   * iv_rating_n = iv_rating_1 + (n - 1); for example, n = 4 gives 2131362937 + 3 = 2131362940. An
   * n outside 1..5 lands on jumpToEnd, jumpToStart or ivRemoveImage, so bound-check n first.
   */
  public static final int iv_rating_1 = 2131362937;
  
  public static final int iv_rating_2 = 2131362938;
  
  public static final int iv_rating_3 = 2131362939;
  
  public static final int iv_rating_4 = 2131362940;
  
  public static final int iv_rating_5 = 2131362941;
  
  /**
   * jumpToEnd and jumpToStart are consecutive, 2131362942 and 2131362943, directly after
   * iv_rating_5.
   */
  public static final int jumpToEnd = 2131362942;
  
  public static final int jumpToStart = 2131362943;
  
  /**
   * The four kb_ fields hold 2131362944 to 2131362947. kus_bottom_navigation_view starts at
   * 2131362950, leaving 2131362948 and 2131362949 unused.
   */
  public static final int kb_end_guideline = 2131362944;
  
  public static final int kb_open_browser = 2131362945;
  
  public static final int kb_search = 2131362946;
  
  public static final int kb_start_guideline = 2131362947;
  
  /**
   * First of 23 kus_ fields with consecutive values from 2131362950 to 2131362972. A value v is
   * one of them exactly when 2131362950 <= v <= 2131362972.
   */
  public static final int kus_bottom_navigation_view = 2131362950;
  
  public static final int kus_bottomview_navigation = 2131362951;
  
  public static final int kus_chat_app_bar_layout = 2131362952;
  
  public static final int kus_chat_disabled_dest = 2131362953;
  
  public static final int kus_chat_disabled_navigation = 2131362954;
  
  public static final int kus_chat_error_dest = 2131362955;
  
  public static final int kus_chat_error_navigation = 2131362956;
  
  public static final int kus_chat_navigation = 2131362957;
  
  public static final int kus_chat_screen_dest = 2131362958;
  
  public static final int kus_conversation_dest = 2131362959;
  
  public static final int kus_csat_confirmation_bottomsheet_dest = 2131362960;
  
  public static final int kus_csat_response_bottomsheet_dest = 2131362961;
  
  public static final int kus_end_chat_bottomsheet_dest = 2131362962;
  
  public static final int kus_homepage_dest = 2131362963;
  
  public static final int kus_kb_article_dest = 2131362964;
  
  public static final int kus_kb_article_navigation = 2131362965;
  
  public static final int kus_kb_navigation = 2131362966;
  
  public static final int kus_kb_root_category_dest = 2131362967;
  
  public static final int kus_kb_search_dest = 2131362968;
  
  public static final int kus_kb_sub_category_dest = 2131362969;
  
  public static final int kus_large_imageviewer_dest = 2131362970;
  
  public static final int kus_mll_bottomsheet_dest = 2131362971;
  
  public static final int kus_typing_avatar = 2131362972;
  
  /**
   * Its place in the list follows its value, 2131362973, one above kus_typing_avatar. Name order
   * alone would put it elsewhere. It is a separate value from watermark_image (2131364379).
   */
  public static final int dranebex_watermark = 2131362973;
  
  public static final int labelContainer = 2131362975;
  
  public static final int labeled = 2131362977;
  
  public static final int landscapeToolbar = 2131362978;
  
  public static final int lane_guidance_container = 2131362979;
  
  public static final int lane_guidance_list = 2131362980;
  
  public static final int lane_guidance_secondary_card = 2131362981;
  
  public static final int large = 2131362982;
  
  public static final int lastavailable_button = 2131362987;
  
  public static final int layers_fab_button = 2131362989;
  
  public static final int layout = 2131362990;
  
  public static final int left = 2131362993;
  
  public static final int leftToRight = 2131362996;
  
  public static final int left_line = 2131362997;
  
  public static final int leg_view_pager = 2131362999;
  
  public static final int legacy = 2131363000;
  
  public static final int legal_text = 2131363001;
  
  public static final int light = 2131363002;
  
  public static final int light_traffic = 2131363003;
  
  /**
   * line1 is 2131363004 and line3 is 2131363005. Nothing is numbered 2 between them, so line3 =
   * line1 + 1.
   */
  public static final int line1 = 2131363004;
  
  public static final int line3 = 2131363005;
  
  /**
   * linear (2131363007) skips 2131363006 after line3.
   */
  public static final int linear = 2131363007;
  
  public static final int link_textbox = 2131363009;
  
  public static final int list = 2131363010;
  
  public static final int listMode = 2131363012;
  
  /**
   * list_item (2131363015) and listitem (2131363018) are separate values three apart. list_item_pb
   * and list_view fill the two values between.
   */
  public static final int list_item = 2131363015;
  
  public static final int list_item_pb = 2131363016;
  
  public static final int list_view = 2131363017;
  
  public static final int listitem = 2131363018;
  
  public static final int loading_spinner = 2131363023;
  
  public static final int local_inventory_ad_carousel_item_availability_label = 2131363024;
  
  public static final int locationChooserEmptyView = 2131363027;
  
  public static final int locationChooserListView = 2131363028;
  
  public static final int locationChooserToolbar = 2131363029;
  
  public static final int locationList = 2131363030;
  
  public static final int locationSearchSv = 2131363034;
  
  public static final int locationSearchView = 2131363035;
  
  public static final int lockscreen_directions = 2131363043;
  
  public static final int lockscreen_eta = 2131363044;
  
  public static final int lockscreen_notification_container = 2131363045;
  
  public static final int lockscreen_notification_icon = 2131363046;
  
  public static final int lockscreen_oneliner = 2131363047;
  
  public static final int logged_impression = 2131363050;
  
  public static final int logged_interaction = 2131363051;
  
  public static final int long_step_cue_container = 2131363055;
  
  public static final int long_step_cue_text = 2131363056;
  
  public static final int long_step_instruction_content = 2131363057;
  
  public static final int low = 2131363058;
  
  public static final int m3_side_sheet = 2131363060;
  
  public static final int mainTextTv = 2131363065;
  
  public static final int maneuver_image = 2131363067;
  
  public static final int map_copyright_content = 2131363074;
  
  public static final int map_frame = 2131363075;
  
  public static final int markerImage = 2131363078;
  
  public static final int markerNumber = 2131363079;
  
  public static final int markwon_drawables_scheduler = 2131363082;
  
  public static final int markwon_drawables_scheduler_last_text_hashcode = 2131363083;
  
  public static final int marquee = 2131363084;
  
  public static final int masked = 2131363085;
  
  /**
   * match_constraint is 2131363086 and match_parent is 2131363088. The skipped 2131363087 belongs
   * to no field.
   */
  public static final int match_constraint = 2131363086;
  
  public static final int match_parent = 2131363088;
  
  /**
   * Starts twenty consecutive material_ fields, 2131363089 through 2131363108. The clock, hour,
   * minute and timepicker names are mixed in name order within that run.
   */
  public static final int material_clock_display = 2131363089;
  
  public static final int material_clock_display_and_toggle = 2131363090;
  
  public static final int material_clock_face = 2131363091;
  
  public static final int material_clock_hand = 2131363092;
  
  public static final int material_clock_level = 2131363093;
  
  public static final int material_clock_period_am_button = 2131363094;
  
  public static final int material_clock_period_pm_button = 2131363095;
  
  public static final int material_clock_period_toggle = 2131363096;
  
  public static final int material_hour_text_input = 2131363097;
  
  public static final int material_hour_tv = 2131363098;
  
  public static final int material_label = 2131363099;
  
  public static final int material_minute_text_input = 2131363100;
  
  public static final int material_minute_tv = 2131363101;
  
  public static final int material_textinput_timepicker = 2131363102;
  
  public static final int material_timepicker_cancel_button = 2131363103;
  
  public static final int material_timepicker_container = 2131363104;
  
  public static final int material_timepicker_mode_button = 2131363105;
  
  public static final int material_timepicker_ok_button = 2131363106;
  
  public static final int material_timepicker_view = 2131363107;
  
  public static final int material_value_index = 2131363108;
  
  public static final int matrix = 2131363109;
  
  public static final int media_actions = 2131363110;
  
  public static final int media_controller_compat_view_tag = 2131363111;
  
  public static final int medium = 2131363112;
  
  public static final int menu_list_recycler = 2131363119;
  
  public static final int message = 2131363120;
  
  public static final int middle = 2131363132;
  
  public static final int min = 2131363145;
  
  public static final int mini = 2131363146;
  
  public static final int mod_header_view = 2131363149;
  
  public static final int mod_offering_carousel = 2131363150;
  
  public static final int mod_search_omnibox_layout = 2131363151;
  
  public static final int mod_sharing_fablet_container = 2131363152;
  
  /**
   * monday (2131363153) sits inside the month_ run (2131363154 to 2131363160), only because the
   * names sort together.
   */
  public static final int monday = 2131363153;
  
  public static final int monthLabel = 2131363154;
  
  public static final int month_grid = 2131363155;
  
  public static final int month_navigation_bar = 2131363156;
  
  public static final int month_navigation_fragment_toggle = 2131363157;
  
  public static final int month_navigation_next = 2131363158;
  
  public static final int month_navigation_previous = 2131363159;
  
  public static final int month_title = 2131363160;
  
  public static final int motionLayout = 2131363167;
  
  public static final int motionToolbar = 2131363168;
  
  public static final int motion_base = 2131363169;
  
  /**
   * First of 53 mr_ fields holding 2131363171 through 2131363223 without a hole. A value v is an
   * mr_ field exactly when 2131363171 <= v <= 2131363223.
   */
  public static final int mr_art = 2131363171;
  
  public static final int mr_cast_checkbox = 2131363172;
  
  public static final int mr_cast_close_button = 2131363173;
  
  public static final int mr_cast_divider = 2131363174;
  
  public static final int mr_cast_group_icon = 2131363175;
  
  public static final int mr_cast_group_name = 2131363176;
  
  public static final int mr_cast_group_progress_bar = 2131363177;
  
  public static final int mr_cast_header_name = 2131363178;
  
  public static final int mr_cast_list = 2131363179;
  
  public static final int mr_cast_meta_art = 2131363180;
  
  public static final int mr_cast_meta_background = 2131363181;
  
  public static final int mr_cast_meta_black_scrim = 2131363182;
  
  public static final int mr_cast_meta_subtitle = 2131363183;
  
  public static final int mr_cast_meta_title = 2131363184;
  
  public static final int mr_cast_mute_button = 2131363185;
  
  public static final int mr_cast_route_icon = 2131363186;
  
  public static final int mr_cast_route_name = 2131363187;
  
  public static final int mr_cast_route_progress_bar = 2131363188;
  
  public static final int mr_cast_stop_button = 2131363189;
  
  public static final int mr_cast_volume_layout = 2131363190;
  
  public static final int mr_cast_volume_slider = 2131363191;
  
  public static final int mr_chooser_list = 2131363192;
  
  public static final int mr_chooser_route_desc = 2131363193;
  
  public static final int mr_chooser_route_icon = 2131363194;
  
  public static final int mr_chooser_route_name = 2131363195;
  
  public static final int mr_chooser_route_progress_bar = 2131363196;
  
  public static final int mr_chooser_title = 2131363197;
  
  public static final int mr_close = 2131363198;
  
  public static final int mr_control_divider = 2131363199;
  
  public static final int mr_control_playback_ctrl = 2131363200;
  
  public static final int mr_control_subtitle = 2131363201;
  
  public static final int mr_control_title = 2131363202;
  
  public static final int mr_control_title_container = 2131363203;
  
  public static final int mr_custom_control = 2131363204;
  
  public static final int mr_default_control = 2131363205;
  
  public static final int mr_dialog_area = 2131363206;
  
  public static final int mr_expandable_area = 2131363207;
  
  public static final int mr_group_expand_collapse = 2131363208;
  
  public static final int mr_group_volume_route_name = 2131363209;
  
  public static final int mr_media_main_control = 2131363210;
  
  public static final int mr_name = 2131363211;
  
  public static final int mr_picker_close_button = 2131363212;
  
  public static final int mr_picker_header_name = 2131363213;
  
  public static final int mr_picker_list = 2131363214;
  
  public static final int mr_picker_route_icon = 2131363215;
  
  public static final int mr_picker_route_name = 2131363216;
  
  public static final int mr_picker_route_progress_bar = 2131363217;
  
  public static final int mr_playback_control = 2131363218;
  
  public static final int mr_title_bar = 2131363219;
  
  public static final int mr_volume_control = 2131363220;
  
  public static final int mr_volume_group_list = 2131363221;
  
  public static final int mr_volume_item_icon = 2131363222;
  
  public static final int mr_volume_slider = 2131363223;
  
  /**
   * The 23 mtrl_ fields continue straight on from the mr_ block, 2131363224 through 2131363246,
   * and multiply takes 2131363247.
   */
  public static final int mtrl_anchor_parent = 2131363224;
  
  public static final int mtrl_calendar_day_selector_frame = 2131363225;
  
  public static final int mtrl_calendar_days_of_week = 2131363226;
  
  public static final int mtrl_calendar_frame = 2131363227;
  
  public static final int mtrl_calendar_main_pane = 2131363228;
  
  public static final int mtrl_calendar_months = 2131363229;
  
  public static final int mtrl_calendar_selection_frame = 2131363230;
  
  public static final int mtrl_calendar_text_input_frame = 2131363231;
  
  public static final int mtrl_calendar_year_selector_frame = 2131363232;
  
  public static final int mtrl_card_checked_layer_id = 2131363233;
  
  public static final int mtrl_child_content_container = 2131363234;
  
  public static final int mtrl_internal_children_alpha_tag = 2131363235;
  
  public static final int mtrl_motion_snapshot_view = 2131363236;
  
  public static final int mtrl_picker_fullscreen = 2131363237;
  
  public static final int mtrl_picker_header = 2131363238;
  
  public static final int mtrl_picker_header_selection_text = 2131363239;
  
  public static final int mtrl_picker_header_title_and_selection = 2131363240;
  
  public static final int mtrl_picker_header_toggle = 2131363241;
  
  public static final int mtrl_picker_text_input_date = 2131363242;
  
  public static final int mtrl_picker_text_input_range_end = 2131363243;
  
  public static final int mtrl_picker_text_input_range_start = 2131363244;
  
  public static final int mtrl_picker_title_text = 2131363245;
  
  public static final int mtrl_view_tag_bottom_padding = 2131363246;
  
  public static final int multiply = 2131363247;
  
  /**
   * Thirteen unused values, 2131363248 through 2131363260, separate multiply from this field.
   */
  public static final int mylocation_button = 2131363261;
  
  public static final int mylocationhud_stub = 2131363262;
  
  /**
   * The ten nav_ fields are consecutive, 2131363277 through 2131363286.
   */
  public static final int nav_controller_view_tag = 2131363277;
  
  public static final int nav_description = 2131363278;
  
  public static final int nav_host_fragment_container = 2131363279;
  
  public static final int nav_notification_icon = 2131363280;
  
  public static final int nav_report_incident_fab_button = 2131363281;
  
  public static final int nav_search_fab_button = 2131363282;
  
  public static final int nav_sheet = 2131363283;
  
  public static final int nav_sheet_content = 2131363284;
  
  public static final int nav_time = 2131363285;
  
  public static final int nav_title = 2131363286;
  
  /**
   * The six navigation_bar_item fields hold 2131363290 to 2131363295. 2131363289 and 2131363296
   * are unused on either side.
   */
  public static final int navigation_bar_item_active_indicator_view = 2131363290;
  
  public static final int navigation_bar_item_icon_container = 2131363291;
  
  public static final int navigation_bar_item_icon_view = 2131363292;
  
  public static final int navigation_bar_item_labels_group = 2131363293;
  
  public static final int navigation_bar_item_large_label_view = 2131363294;
  
  public static final int navigation_bar_item_small_label_view = 2131363295;
  
  public static final int navigation_header = 2131363297;
  
  public static final int navigation_header_container = 2131363298;
  
  public static final int navigation_menu_button = 2131363299;
  
  public static final int navigation_microphone = 2131363300;
  
  public static final int navigation_one_line_label = 2131363301;
  
  public static final int navigation_prompt = 2131363302;
  
  public static final int navigation_prompt_confirmation = 2131363303;
  
  public static final int navigation_prompt_icon_and_text = 2131363304;
  
  /**
   * The two stepcue fields are 2131363307 and 2131363308. 2131363305 and 2131363306 are skipped
   * before them.
   */
  public static final int navigation_stepcuefirstline_textbox = 2131363307;
  
  public static final int navigation_stepcuesecondline_textbox = 2131363308;
  
  public static final int navigation_time_remaining_label = 2131363309;
  
  /**
   * The value jumps from navigation_time_remaining_label (2131363309) by 1 to negativeButton
   * (2131363310). After that come nine unused values before never (2131363320).
   */
  public static final int negativeButton = 2131363310;
  
  public static final int never = 2131363320;
  
  public static final int neverCompleteToEnd = 2131363321;
  
  public static final int neverCompleteToStart = 2131363322;
  
  public static final int new_conversation_btn_layout = 2131363325;
  
  public static final int next_step_instruction = 2131363337;
  
  public static final int next_step_instruction_container = 2131363338;
  
  public static final int next_step_instruction_top_divider = 2131363339;
  
  public static final int noState = 2131363349;
  
  public static final int no_network_view = 2131363351;
  
  public static final int none = 2131363353;
  
  public static final int normal = 2131363354;
  
  public static final int north = 2131363355;
  
  /**
   * The nine notification_ fields run from 2131363362 to 2131363370 without a hole.
   */
  public static final int notification_background = 2131363362;
  
  public static final int notification_bottom_content_line = 2131363363;
  
  public static final int notification_container = 2131363364;
  
  public static final int notification_divider = 2131363365;
  
  public static final int notification_main_column = 2131363366;
  
  public static final int notification_main_column_container = 2131363367;
  
  public static final int notification_opt_out_dismiss = 2131363368;
  
  public static final int notification_opt_out_inner_container = 2131363369;
  
  public static final int notification_opt_out_turn_off = 2131363370;
  
  /**
   * off (2131363386) and on (2131363396) are ten apart, so neither can be derived from the other.
   */
  public static final int off = 2131363386;
  
  public static final int offering_carousel = 2131363387;
  
  public static final int offering_details_photo_carousel = 2131363388;
  
  public static final int offline_banner = 2131363389;
  
  public static final int offline_icon = 2131363390;
  
  public static final int offline_image = 2131363391;
  
  /**
   * okButton is 2131363392, unrelated to positiveButton (2131363481) and negativeButton
   * (2131363310). Dialog-button values need separate case labels.
   */
  public static final int okButton = 2131363392;
  
  public static final int on = 2131363396;
  
  public static final int onTouch = 2131363402;
  
  public static final int on_map_directions_button = 2131363403;
  
  public static final int on_map_secondary_action_button_container = 2131363404;
  
  public static final int outline = 2131363414;
  
  public static final int outward = 2131363415;
  
  public static final int oval = 2131363416;
  
  public static final int overshoot = 2131363417;
  
  public static final int packed = 2131363420;
  
  public static final int page = 2131363421;
  
  public static final int pager_step_container = 2131363422;
  
  public static final int parallax = 2131363423;
  
  /**
   * parent, parentContainer, parentPanel, parentRelative and parent_matrix are five consecutive
   * values, 2131363424 to 2131363428.
   */
  public static final int parent = 2131363424;
  
  public static final int parentContainer = 2131363425;
  
  public static final int parentPanel = 2131363426;
  
  public static final int parentRelative = 2131363427;
  
  public static final int parent_matrix = 2131363428;
  
  public static final int password_toggle = 2131363431;
  
  public static final int path = 2131363432;
  
  public static final int pathRelative = 2131363433;
  
  public static final int percent = 2131363438;
  
  public static final int phoneFormBoxEditTextView = 2131363439;
  
  public static final int pin = 2131363442;
  
  public static final int place_page_view = 2131363446;
  
  public static final int place_web_content_webview_container = 2131363447;
  
  public static final int placepage_directions_button = 2131363448;
  
  /**
   * Starts 18 places_autocomplete fields, 2131363449 through 2131363466, each one above the last.
   */
  public static final int places_autocomplete_back_button = 2131363449;
  
  public static final int places_autocomplete_clear_button = 2131363450;
  
  public static final int places_autocomplete_content = 2131363451;
  
  public static final int places_autocomplete_error_message = 2131363452;
  
  public static final int places_autocomplete_list = 2131363453;
  
  public static final int places_autocomplete_powered_by_google = 2131363454;
  
  public static final int places_autocomplete_powered_by_google_separator = 2131363455;
  
  public static final int places_autocomplete_prediction_primary_text = 2131363456;
  
  public static final int places_autocomplete_prediction_secondary_text = 2131363457;
  
  public static final int places_autocomplete_progress = 2131363458;
  
  public static final int places_autocomplete_sad_cloud = 2131363459;
  
  public static final int places_autocomplete_search_bar = 2131363460;
  
  public static final int places_autocomplete_search_bar_container = 2131363461;
  
  public static final int places_autocomplete_search_bar_separator = 2131363462;
  
  public static final int places_autocomplete_search_button = 2131363463;
  
  public static final int places_autocomplete_search_input = 2131363464;
  
  public static final int places_autocomplete_try_again = 2131363465;
  
  public static final int places_autocomplete_try_again_progress = 2131363466;
  
  /**
   * The three placesheet fields hold 2131363467 to 2131363469. The next field,
   * pooling_container_listener_holder_tag, is ten higher.
   */
  public static final int placesheet_personal_intelligence_ref_link = 2131363467;
  
  public static final int placesheet_search_box = 2131363468;
  
  public static final int placesheet_webview_container = 2131363469;
  
  public static final int pooling_container_listener_holder_tag = 2131363479;
  
  public static final int position = 2131363480;
  
  public static final int positiveButton = 2131363481;
  
  public static final int postLayout = 2131363482;
  
  public static final int preferences_detail = 2131363485;
  
  public static final int preferences_header = 2131363486;
  
  public static final int preferences_sliding_pane_layout = 2131363487;
  
  public static final int pressed = 2131363488;
  
  /**
   * progressBar (2131363507), progress_bar (2131363523) and progressbar (2131363526) are three
   * separate values. horizontalprogressbar (2131362829) and ButtonWithProgressProgressBar
   * (2131361802) add two more.
   */
  public static final int progressBar = 2131363507;
  
  public static final int progressCheckIndicator = 2131363513;
  
  public static final int progressTabContainer = 2131363518;
  
  public static final int progressTabLine = 2131363519;
  
  public static final int progress_bar = 2131363523;
  
  public static final int progress_circular = 2131363524;
  
  public static final int progress_horizontal = 2131363525;
  
  public static final int progressbar = 2131363526;
  
  /**
   * Fifteen unused values, 2131363527 through 2131363541, separate progressbar from this field.
   */
  public static final int prompt = 2131363542;
  
  public static final int prompt_button_expansion_box = 2131363543;
  
  public static final int prompt_button_expansion_text = 2131363544;
  
  public static final int pulse_loading_animator_id = 2131363545;
  
  public static final int pushNotificationButton = 2131363546;
  
  public static final int qu_header_view = 2131363547;
  
  public static final int qu_mylocation_container = 2131363548;
  
  /**
   * radio (2131363565) comes after sixteen unused values, 2131363549 through 2131363564.
   * radioGroup (2131363569) differs from DevServerRadioGroup (2131361815).
   */
  public static final int radio = 2131363565;
  
  public static final int radioGroup = 2131363569;
  
  public static final int ratingLayout = 2131363571;
  
  /**
   * rectangle, rectangleHorizontalOnly, rectangleVerticalOnly and rectangles are consecutive,
   * 2131363588 through 2131363591.
   */
  public static final int rectangle = 2131363588;
  
  public static final int rectangleHorizontalOnly = 2131363589;
  
  public static final int rectangleVerticalOnly = 2131363590;
  
  public static final int rectangles = 2131363591;
  
  public static final int recycler_view = 2131363592;
  
  public static final int renderable_components_applier = 2131363614;
  
  public static final int restaurant_menu_web_view = 2131363625;
  
  /**
   * retryButton (2131363626) and retry_button (2131363627) are adjacent yet distinct.
   * ErrorEmptyRetryButton (2131361818) and places_autocomplete_try_again (2131363465) are further
   * separate values.
   */
  public static final int retryButton = 2131363626;
  
  public static final int retry_button = 2131363627;
  
  public static final int retry_conversation = 2131363628;
  
  public static final int reverseSawtooth = 2131363631;
  
  public static final int reviews_tab_floating_action_button = 2131363633;
  
  public static final int riddler_question_card_scroll_view = 2131363639;
  
  /**
   * 26 unused values, 2131363640 through 2131363665, lie before this field, and 28 more,
   * 2131363667 through 2131363694, lie after it before right.
   */
  public static final int riderImageList = 2131363666;
  
  public static final int right = 2131363695;
  
  public static final int rightToLeft = 2131363698;
  
  public static final int right_icon = 2131363699;
  
  public static final int right_line = 2131363700;
  
  public static final int right_side = 2131363701;
  
  public static final int rlInputBarDocumentView = 2131363703;
  
  public static final int root = 2131363704;
  
  public static final int rounded = 2131363705;
  
  public static final int route_view_pager = 2131363709;
  
  public static final int row_index_key = 2131363711;
  
  /**
   * rvThumbnailAttachment and the ten rv_ fields are eleven consecutive values, 2131363716 through
   * 2131363726.
   */
  public static final int rvThumbnailAttachment = 2131363716;
  
  public static final int rv_actions = 2131363717;
  
  public static final int rv_articles = 2131363718;
  
  public static final int rv_chat = 2131363719;
  
  public static final int rv_conversation = 2131363720;
  
  public static final int rv_kb_categories = 2131363721;
  
  public static final int rv_mll = 2131363722;
  
  public static final int rv_options = 2131363723;
  
  public static final int rv_questions = 2131363724;
  
  public static final int rv_search_articles = 2131363725;
  
  public static final int rv_sub_categories = 2131363726;
  
  public static final int satellite = 2131363728;
  
  public static final int satellite_button = 2131363729;
  
  public static final int satisfaction_layout = 2131363730;
  
  public static final int saturday = 2131363731;
  
  public static final int saveButton = 2131363732;
  
  public static final int save_non_transition_alpha = 2131363734;
  
  public static final int save_overlay_view = 2131363735;
  
  public static final int sawtooth = 2131363736;
  
  public static final int scale = 2131363737;
  
  public static final int scalebar_widget = 2131363738;
  
  public static final int screen = 2131363740;
  
  public static final int scrollButton = 2131363743;
  
  public static final int scrollIndicatorDown = 2131363746;
  
  public static final int scrollIndicatorImg = 2131363747;
  
  public static final int scrollIndicatorUp = 2131363748;
  
  public static final int scrollInstructionsTv = 2131363750;
  
  /**
   * From scrollInstructionsTv (2131363750) through search_voice_btn (2131363787), each value is
   * one above the last, so 38 values in a row are named.
   */
  public static final int scrollView = 2131363751;
  
  public static final int scroll_container = 2131363752;
  
  public static final int scroll_to_id_tag = 2131363753;
  
  public static final int scrollable = 2131363754;
  
  public static final int search_badge = 2131363755;
  
  public static final int search_bar = 2131363756;
  
  public static final int search_bar_text_view = 2131363757;
  
  public static final int search_button = 2131363758;
  
  public static final int search_close_btn = 2131363759;
  
  public static final int search_edit_frame = 2131363760;
  
  public static final int search_go_btn = 2131363761;
  
  public static final int search_mag_icon = 2131363762;
  
  public static final int search_nearby_place_carousel = 2131363763;
  
  public static final int search_omnibox_container = 2131363764;
  
  public static final int search_omnibox_edit_text = 2131363765;
  
  public static final int search_omnibox_loading_spinner = 2131363766;
  
  public static final int search_omnibox_menu_button = 2131363767;
  
  public static final int search_omnibox_one_google_account_disc = 2131363768;
  
  public static final int search_omnibox_text_box = 2131363769;
  
  public static final int search_omnibox_text_clear = 2131363770;
  
  public static final int search_plate = 2131363771;
  
  public static final int search_src_text = 2131363772;
  
  public static final int search_toolbar = 2131363773;
  
  /**
   * The thirteen search_view fields take 2131363774 through 2131363786. search_view_root
   * (2131363781) is not the first of them, because they are in name order.
   */
  public static final int search_view_background = 2131363774;
  
  public static final int search_view_clear_button = 2131363775;
  
  public static final int search_view_content_container = 2131363776;
  
  public static final int search_view_divider = 2131363777;
  
  public static final int search_view_dummy_toolbar = 2131363778;
  
  public static final int search_view_edit_text = 2131363779;
  
  public static final int search_view_header_container = 2131363780;
  
  public static final int search_view_root = 2131363781;
  
  public static final int search_view_scrim = 2131363782;
  
  public static final int search_view_search_prefix = 2131363783;
  
  public static final int search_view_status_bar_spacer = 2131363784;
  
  public static final int search_view_toolbar = 2131363785;
  
  public static final int search_view_toolbar_container = 2131363786;
  
  public static final int search_voice_btn = 2131363787;
  
  public static final int secondaryButton = 2131363790;
  
  public static final int seekbar = 2131363798;
  
  public static final int seekbar_value = 2131363799;
  
  public static final int select_dialog_listview = 2131363801;
  
  public static final int selected = 2131363802;
  
  public static final int selectedFileBorder = 2131363803;
  
  public static final int selectedFileViews = 2131363804;
  
  public static final int selectionDescription = 2131363806;
  
  public static final int selectionList = 2131363807;
  
  public static final int selection_type = 2131363808;
  
  /**
   * send_feedback_form (2131363820) comes eleven values after selection_type (2131363808).
   * settingsSwitch (2131363844) follows 23 unused values after it.
   */
  public static final int send_feedback_form = 2131363820;
  
  public static final int settingsSwitch = 2131363844;
  
  public static final int shadow = 2131363846;
  
  public static final int sharedValueSet = 2131363852;
  
  public static final int sharedValueUnset = 2131363853;
  
  public static final int shared_locations_start_share_button = 2131363854;
  
  public static final int sheet_header = 2131363857;
  
  public static final int sheet_menu_list = 2131363858;
  
  public static final int shell_container = 2131363859;
  
  /**
   * The widest hole in the class ends here: 73 values, 2131363860 through 2131363932, lie between
   * shell_container (2131363859) and shortcut (2131363933).
   */
  public static final int shortcut = 2131363933;
  
  /**
   * The three showCsat fields are 2131363934 through 2131363936. showCustom (2131363937) follows
   * them, and showEndChatBottomSheet (2131363939) skips 2131363938.
   */
  public static final int showCsatConfirmationFromCSatResponse = 2131363934;
  
  public static final int showCsatResponseBottomSheet = 2131363935;
  
  public static final int showCsatconfirmation = 2131363936;
  
  public static final int showCustom = 2131363937;
  
  public static final int showEndChatBottomSheet = 2131363939;
  
  public static final int showHome = 2131363940;
  
  public static final int showKbDeflectArticle = 2131363941;
  
  public static final int showMLLBottomSheet = 2131363942;
  
  public static final int showTitle = 2131363944;
  
  public static final int show_conversation = 2131363945;
  
  public static final int show_toast_long_callback_id = 2131363946;
  
  public static final int signOutButton = 2131363948;
  
  /**
   * sin (2131363956) and cos (2131362360) differ by 1596. Code that needs both must name each one.
   */
  public static final int sin = 2131363956;
  
  public static final int skip_menu_item = 2131363961;
  
  public static final int skipped = 2131363962;
  
  public static final int slide = 2131363963;
  
  public static final int sliding_pane_detail_container = 2131363966;
  
  public static final int sliding_pane_layout = 2131363967;
  
  public static final int snackbar_action = 2131363969;
  
  public static final int snackbar_text = 2131363970;
  
  public static final int south = 2131363980;
  
  public static final int spacer = 2131363984;
  
  public static final int special_effects_controller_view_tag = 2131363985;
  
  public static final int speed_limit = 2131363986;
  
  public static final int speedometer = 2131363987;
  
  public static final int spinner = 2131363988;
  
  public static final int spline = 2131363990;
  
  public static final int split_action_bar = 2131363991;
  
  public static final int spread = 2131363992;
  
  public static final int spread_inside = 2131363993;
  
  public static final int spring = 2131363994;
  
  public static final int square = 2131363995;
  
  /**
   * src_atop, src_in and src_over are consecutive, 2131363996 to 2131363998.
   */
  public static final int src_atop = 2131363996;
  
  public static final int src_in = 2131363997;
  
  public static final int src_over = 2131363998;
  
  public static final int standard = 2131364004;
  
  /**
   * start is 2131364006, startHorizontal 2131364008, startToEnd 2131364009 and startVertical
   * 2131364010. 2131364007 is skipped.
   */
  public static final int start = 2131364006;
  
  public static final int startHorizontal = 2131364008;
  
  public static final int startToEnd = 2131364009;
  
  public static final int startVertical = 2131364010;
  
  public static final int start_button = 2131364011;
  
  public static final int start_button_directions_list = 2131364012;
  
  public static final int staticInfoWindow = 2131364018;
  
  public static final int staticLayout = 2131364019;
  
  public static final int staticPostLayout = 2131364020;
  
  /**
   * The four status_ fields fill 2131364030 to 2131364033.
   */
  public static final int status_bar_latest_event_content = 2131364030;
  
  public static final int status_container = 2131364031;
  
  public static final int status_progress_bar = 2131364032;
  
  public static final int status_text = 2131364033;
  
  /**
   * The eight step_cue and step_instruction fields run from 2131364037 to 2131364044 without a
   * hole.
   */
  public static final int step_cue_container = 2131364037;
  
  public static final int step_cue_header = 2131364038;
  
  public static final int step_cue_header_primary_card = 2131364039;
  
  public static final int step_cue_icon_panel = 2131364040;
  
  public static final int step_cue_text = 2131364041;
  
  public static final int step_instruction_container = 2131364042;
  
  public static final int step_instruction_container_outline = 2131364043;
  
  public static final int step_instruction_content = 2131364044;
  
  public static final int stop = 2131364047;
  
  public static final int stretch = 2131364058;
  
  public static final int subHeader = 2131364060;
  
  public static final int subTextView = 2131364063;
  
  public static final int submenuarrow = 2131364065;
  
  public static final int submit = 2131364066;
  
  public static final int submit_area = 2131364068;
  
  public static final int success_check = 2131364073;
  
  public static final int suffix = 2131364074;
  
  public static final int suggested_destinations_bottom_sheet = 2131364075;
  
  public static final int suggested_destinations_scrollable_container = 2131364076;
  
  public static final int sunday = 2131364079;
  
  public static final int switchWidget = 2131364087;
  
  public static final int tabLayout = 2131364090;
  
  public static final int tabMode = 2131364091;
  
  public static final int tabs = 2131364093;
  
  public static final int tagSpacer = 2131364098;
  
  /**
   * Starts thirteen consecutive tag_ fields, 2131364101 through 2131364113. Three values before
   * them, 2131364099 and 2131364100, are unused after tagSpacer.
   */
  public static final int tag_accessibility_actions = 2131364101;
  
  public static final int tag_accessibility_clickable_spans = 2131364102;
  
  public static final int tag_accessibility_heading = 2131364103;
  
  public static final int tag_accessibility_pane_title = 2131364104;
  
  public static final int tag_on_apply_window_listener = 2131364105;
  
  public static final int tag_on_receive_content_listener = 2131364106;
  
  public static final int tag_on_receive_content_mime_types = 2131364107;
  
  public static final int tag_screen_reader_focusable = 2131364108;
  
  public static final int tag_state_description = 2131364109;
  
  public static final int tag_transition_group = 2131364110;
  
  public static final int tag_unhandled_key_event_manager = 2131364111;
  
  public static final int tag_unhandled_key_listeners = 2131364112;
  
  public static final int tag_window_insets_animation_callback = 2131364113;
  
  /**
   * The three taxi_trip fields are 2131364116, 2131364117 and 2131364118. teamAvatar is next at
   * 2131364119.
   */
  public static final int taxi_trip_icon = 2131364116;
  
  public static final int taxi_trip_no_icon = 2131364117;
  
  public static final int taxi_trip_selection_tick = 2131364118;
  
  public static final int teamAvatar = 2131364119;
  
  public static final int terrain = 2131364128;
  
  /**
   * The five test_ fields take 2131364133 to 2131364137, and text follows at 2131364138.
   */
  public static final int test_article_webview = 2131364133;
  
  public static final int test_only_action_bar = 2131364134;
  
  public static final int test_only_category = 2131364135;
  
  public static final int test_only_open_status = 2131364136;
  
  public static final int test_only_rating_stars = 2131364137;
  
  public static final int text = 2131364138;
  
  /**
   * text is 2131364138 but text2 is 2131364140, so text2 = text + 2, not text + 1.
   */
  public static final int text2 = 2131364140;
  
  public static final int textSpacerNoButtons = 2131364145;
  
  public static final int textSpacerNoTitle = 2131364146;
  
  public static final int textView = 2131364149;
  
  /**
   * The text_input and textinput fields together fill 2131364152 through 2131364161, ten values in
   * a row.
   */
  public static final int text_input_end_icon = 2131364152;
  
  public static final int text_input_error_icon = 2131364153;
  
  public static final int text_input_start_icon = 2131364154;
  
  public static final int textbox = 2131364155;
  
  public static final int textinput_counter = 2131364156;
  
  public static final int textinput_error = 2131364157;
  
  public static final int textinput_helper_text = 2131364158;
  
  public static final int textinput_placeholder = 2131364159;
  
  public static final int textinput_prefix_text = 2131364160;
  
  public static final int textinput_suffix_text = 2131364161;
  
  public static final int thanks_text = 2131364162;
  
  public static final int then_instruction_secondary_card = 2131364163;
  
  public static final int thursday = 2131364168;
  
  public static final int time = 2131364169;
  
  public static final int timeline_mini_timeline = 2131364181;
  
  public static final int timeline_you_are_here_now = 2131364182;
  
  public static final int timeout_button = 2131364183;
  
  /**
   * title (2131364186) is separate from action_bar_title, chat_title, header_title and the other
   * title fields. Each has its own value.
   */
  public static final int title = 2131364186;
  
  public static final int titleDividerNoCustom = 2131364187;
  
  public static final int title_template = 2131364191;
  
  public static final int toolbar = 2131364194;
  
  public static final int toolbarSeparator = 2131364200;
  
  public static final int toolbarTitle = 2131364203;
  
  public static final int toolbar_view = 2131364204;
  
  public static final int tooltipText = 2131364205;
  
  public static final int top = 2131364206;
  
  public static final int topPanel = 2131364218;
  
  public static final int topSpacer = 2131364221;
  
  public static final int top_cue_text = 2131364224;
  
  public static final int touch_outside = 2131364227;
  
  public static final int traffic_hub_card_container = 2131364228;
  
  /**
   * transit_line_departures_list (2131364229) through transit_station_departures_list (2131364238)
   * are ten consecutive values. They include the five transit_route_option fields at 2131364233 to
   * 2131364237.
   */
  public static final int transit_line_departures_list = 2131364229;
  
  public static final int transit_line_page_bottom_sheet = 2131364230;
  
  public static final int transit_line_space_bottom_slider = 2131364231;
  
  public static final int transit_payment_options_list = 2131364232;
  
  public static final int transit_route_option_best_route = 2131364233;
  
  public static final int transit_route_option_fewer_transfers = 2131364234;
  
  public static final int transit_route_option_less_walking = 2131364235;
  
  public static final int transit_route_option_lowest_cost = 2131364236;
  
  public static final int transit_route_option_prefer_accessible = 2131364237;
  
  public static final int transit_station_departures_list = 2131364238;
  
  /**
   * The five transition_ fields hold 2131364241 through 2131364245.
   */
  public static final int transition_current_scene = 2131364241;
  
  public static final int transition_layout_save = 2131364242;
  
  public static final int transition_position = 2131364243;
  
  public static final int transition_scene_layoutid_cache = 2131364244;
  
  public static final int transition_transform = 2131364245;
  
  public static final int triangle = 2131364247;
  
  /**
   * 31 unused values, 2131364248 through 2131364278, separate triangle from this field.
   */
  public static final int trip_pager_container = 2131364279;
  
  public static final int trip_view = 2131364280;
  
  public static final int trip_view_pager = 2131364281;
  
  public static final int tuesday = 2131364287;
  
  public static final int tutorial_blue_dot = 2131364295;
  
  /**
   * From tutorial_blue_dot (2131364295) to unread_count_bubble and up (2131364323), the only
   * missing value is 2131364320, so nearly every step is 1.
   */
  public static final int tvDocumentName = 2131364296;
  
  public static final int tvDocumentSize = 2131364297;
  
  /**
   * tv_attachment_name_other and tv_attachment_name_self are consecutive, 2131364298 and
   * 2131364299.
   */
  public static final int tv_attachment_name_other = 2131364298;
  
  public static final int tv_attachment_name_self = 2131364299;
  
  public static final int tv_avatar_initials = 2131364300;
  
  public static final int tv_chat_deleted_message = 2131364301;
  
  public static final int tv_chat_ended_message = 2131364302;
  
  public static final int tv_chat_merged_message = 2131364303;
  
  public static final int tv_conversation_message = 2131364304;
  
  public static final int tv_conversation_title = 2131364305;
  
  public static final int tv_error_message = 2131364306;
  
  public static final int tv_followup = 2131364307;
  
  public static final int tv_high_label = 2131364308;
  
  public static final int tv_introduction = 2131364309;
  
  public static final int tv_kb_articles = 2131364310;
  
  public static final int tv_low_label = 2131364311;
  
  public static final int tv_message = 2131364312;
  
  public static final int tv_rating_prompt = 2131364313;
  
  public static final int tv_timestamp = 2131364314;
  
  public static final int ue3_page_type = 2131364315;
  
  public static final int ue3_params = 2131364316;
  
  public static final int unavailable_greeting_message = 2131364317;
  
  public static final int unchecked = 2131364318;
  
  public static final int uniform = 2131364319;
  
  /**
   * unlabeled (2131364321) follows uniform (2131364319) with 2131364320 skipped. Its opposite,
   * labeled, is 2131362977.
   */
  public static final int unlabeled = 2131364321;
  
  public static final int unread_count_bubble = 2131364322;
  
  public static final int up = 2131364323;
  
  public static final int uploadButton = 2131364325;
  
  public static final int useLogo = 2131364337;
  
  public static final int userImage = 2131364338;
  
  public static final int vertical_only = 2131364345;
  
  public static final int very_low = 2131364346;
  
  /**
   * The eight view_ fields run from view_do_not_reuse 2131364349 to view_update_action 2131364356.
   * viewpager (2131364357) and the visible fields continue the run.
   */
  public static final int view_do_not_reuse = 2131364349;
  
  public static final int view_offset_helper = 2131364350;
  
  public static final int view_transition = 2131364351;
  
  public static final int view_tree_lifecycle_owner = 2131364352;
  
  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131364353;
  
  public static final int view_tree_saved_state_registry_owner = 2131364354;
  
  public static final int view_tree_view_model_store_owner = 2131364355;
  
  public static final int view_update_action = 2131364356;
  
  public static final int viewpager = 2131364357;
  
  public static final int visible = 2131364358;
  
  public static final int visible_frame = 2131364359;
  
  public static final int visible_removing_fragment_view_tag = 2131364360;
  
  /**
   * Starts fifteen voice_plate fields, 2131364361 through 2131364375, each one above the previous.
   */
  public static final int voice_plate_idle_state_suggestions = 2131364361;
  
  public static final int voice_plate_idle_state_tap_on_mic_text = 2131364362;
  
  public static final int voice_plate_idle_state_title_text = 2131364363;
  
  public static final int voice_plate_permission_priming_animation = 2131364364;
  
  public static final int voice_plate_permission_priming_cancel_link = 2131364365;
  
  public static final int voice_plate_permission_priming_confirm_link = 2131364366;
  
  public static final int voice_plate_permission_priming_container = 2131364367;
  
  public static final int voice_plate_permission_priming_settings_cancel_link = 2131364368;
  
  public static final int voice_plate_permission_priming_settings_container = 2131364369;
  
  public static final int voice_plate_permission_priming_settings_image = 2131364370;
  
  public static final int voice_plate_permission_priming_settings_link = 2131364371;
  
  public static final int voice_plate_permission_priming_settings_subtitle = 2131364372;
  
  public static final int voice_plate_permission_priming_settings_title = 2131364373;
  
  public static final int voice_plate_permission_priming_subtitle = 2131364374;
  
  public static final int voice_plate_permission_priming_title = 2131364375;
  
  public static final int volume_item_container = 2131364376;
  
  /**
   * waiting (2131364378) comes after the unused 2131364377, and watermark_image follows at
   * 2131364379.
   */
  public static final int waiting = 2131364378;
  
  public static final int watermark_image = 2131364379;
  
  /**
   * 22 unused values, 2131364380 through 2131364401, lie before this field. The four waypoint_row
   * fields then take 2131364402 to 2131364405.
   */
  public static final int waypoint_row_grabber = 2131364402;
  
  public static final int waypoint_row_remove_waypoint = 2131364403;
  
  public static final int waypoint_row_waypoint_field = 2131364404;
  
  public static final int waypoint_row_waypoint_text = 2131364405;
  
  public static final int webProgress = 2131364406;
  
  public static final int webToolbar = 2131364407;
  
  /**
   * webView (2131364408) and webview (2131364410) differ only in case and are two apart.
   * 2131364409 between them is unused, and webviewContainer is 2131364411.
   */
  public static final int webView = 2131364408;
  
  public static final int webview = 2131364410;
  
  public static final int webviewContainer = 2131364411;
  
  public static final int wednesday = 2131364412;
  
  public static final int welcome_offer_captured_callback_id = 2131364418;
  
  public static final int west = 2131364419;
  
  public static final int wide = 2131364420;
  
  public static final int window = 2131364421;
  
  public static final int withText = 2131364422;
  
  public static final int with_icon = 2131364423;
  
  public static final int withinBounds = 2131364424;
  
  public static final int wrap = 2131364425;
  
  public static final int wrap_content = 2131364426;
  
  public static final int wrap_content_constrained = 2131364427;
  
  /**
   * x is 2131364429, with 2131364428 unused before it. x_left and x_right follow at +1 and +2.
   */
  public static final int x = 2131364429;
  
  public static final int x_left = 2131364430;
  
  public static final int x_right = 2131364431;
  
  /**
   * Largest value in the class. 2131364432 through 2131364434 are unused before it.
   * Integer.MAX_VALUE is 2147483647, so this value sits 16119212 below the int limit. The whole
   * range 2131361792 to 2131364435 holds 2644 possible values, of which 1211 are named here.
   */
  public static final int zipcode = 2131364435;
}
