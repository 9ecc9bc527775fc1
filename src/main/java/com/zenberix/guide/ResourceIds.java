/*
 * Holds Android resource IDs as plain int constants, grouped into Layout for
 * LayoutInflater.inflate and Id for findViewById. GuideDialog.buildViews reads two layout IDs and
 * five view IDs from here. Every value has to equal the ID the app's resource table assigns to
 * that name, or inflation throws Resources.NotFoundException and lookups return null. Most fields
 * are initialized in place and are compile-time constants, while the seven read by GuideDialog are
 * blank finals set in static initializers.
 */
package com.zenberix.guide;

/**
 * 资源 ID 常量
 */
public final class ResourceIds {

    // ── layout ──────────────────────────────────────────────

    public static final class Layout {
        /**
         * Blank final, so it is not a constant expression: readers load it at runtime, which
         * triggers Layout's static initializer, and it cannot serve as a switch case label.
         * GuideDialog inflates this as the top message overlay.
         */
        public static final int dialog_permission;
        /**
         * Given an initializer, so Java treats it as a constant variable and copies the number
         * into any class that reads it; changing the value means recompiling those readers too.
         */
        public static final int dialog_permission_channel   = 2131296289;
        /**
         * Inflated by GuideDialog as the bottom card; the tv_guide_massage, tv_go_set, tv_close
         * and rl_view lookups are made inside this layout's view tree, so they must name views it
         * contains.
         */
        public static final int dialog_permission_details;

        // 依赖库的 layout
        public static final int abc_action_bar_title_item       = 2131296256;
        /**
         * These layout IDs are listed under the dependency-library comment. None is computed, so
         * each stays correct only while it matches what the library's resources are assigned in
         * this app.
         */
        public static final int abc_action_bar_up_container     = 2131296257;
        public static final int abc_action_menu_item_layout     = 2131296258;
        public static final int abc_action_menu_layout          = 2131296259;
        public static final int abc_action_mode_bar             = 2131296260;
        public static final int abc_action_mode_close_item_material = 2131296261;
        public static final int abc_activity_chooser_view       = 2131296262;
        public static final int abc_activity_chooser_view_list_item = 2131296263;
        public static final int abc_alert_dialog_button_bar_material = 2131296264;
        public static final int abc_alert_dialog_material           = 2131296265;
        public static final int abc_alert_dialog_title_material     = 2131296266;
        public static final int abc_cascading_menu_item_layout      = 2131296267;
        public static final int abc_dialog_title_material           = 2131296268;
        public static final int abc_expanded_menu_layout            = 2131296269;
        public static final int abc_list_menu_item_checkbox         = 2131296270;
        public static final int abc_list_menu_item_icon             = 2131296271;
        public static final int abc_list_menu_item_layout           = 2131296272;
        public static final int abc_list_menu_item_radio            = 2131296273;
        public static final int abc_popup_menu_header_item_layout   = 2131296274;
        public static final int abc_popup_menu_item_layout          = 2131296275;
        public static final int abc_screen_content_include          = 2131296276;
        public static final int abc_screen_simple                   = 2131296277;
        public static final int abc_screen_simple_overlay_action_mode = 2131296278;
        public static final int abc_screen_toolbar                  = 2131296279;
        public static final int abc_search_dropdown_item_icons_2line = 2131296280;
        public static final int abc_search_view                     = 2131296281;
        public static final int abc_select_dialog_material          = 2131296282;
        public static final int abc_tooltip                         = 2131296283;
        /**
         * Every field is a plain int, so passing one of these layout IDs to findViewById, or an Id
         * value to inflate, compiles without complaint and only misbehaves at runtime.
         */
        public static final int notification_action                 = 2131296327;
        public static final int notification_action_tombstone       = 2131296328;
        public static final int notification_template_custom_big    = 2131296335;
        public static final int notification_template_icon_group    = 2131296336;
        public static final int notification_template_part_chronometer = 2131296340;
        public static final int notification_template_part_time     = 2131296341;
        public static final int select_dialog_item_material         = 2131296342;
        public static final int select_dialog_multichoice_material  = 2131296343;
        public static final int select_dialog_singlechoice_material = 2131296344;
        public static final int support_simple_spinner_dropdown_item = 2131296346;

        static {
            // The static block runs once, the first time code reads a blank final such as
            // dialog_permission; reading an initialized constant like dialog_permission_channel
            // does not trigger it, because that value is already copied into the reader.
            dialog_permission = 2131296288;
            // Each blank final must be assigned exactly once here; dropping or duplicating an
            // assignment is a compile error.
            dialog_permission_details = 2131296290;
        }
    }

    // ── id ─────────────────────────────────────────────────

    public static final class Id {
        // 项目自定义 id
        public static final int tv_guide_massage;
        /**
         * The tv_guide_massage, tv_go_set and tv_close lookups in buildViews are assigned to
         * TextView fields, so the views with these IDs must be TextViews or the assignment throws
         * ClassCastException.
         */
        public static final int tv_go_set;
        /**
         * If tv_close is absent from the bottom card layout, findViewById returns null, and the
         * setOnClickListener call that follows throws NullPointerException while the dialog is
         * built.
         */
        public static final int tv_close;
        /**
         * rl_view is read into a RelativeLayout field, so the matching view in the bottom card
         * must be a RelativeLayout.
         */
        public static final int rl_view;
        /**
         * Unlike the other four, tv_massage is looked up in the top dialog's tree inflated from
         * dialog_permission, not in the bottom card.
         */
        public static final int tv_massage;

        // 依赖库的 id
        public static final int action_bar               = 2131165193;
        /**
         * These view IDs are listed under the library-ID comment. They are constant variables,
         * inlined into readers, and must agree with the app's resource table just as the library
         * layouts must.
         */
        public static final int action_bar_activity_content = 2131165194;
        public static final int action_bar_container     = 2131165195;
        public static final int action_bar_root          = 2131165196;
        public static final int action_bar_spinner       = 2131165197;
        public static final int action_bar_subtitle      = 2131165198;
        public static final int action_bar_title         = 2131165199;
        public static final int action_container         = 2131165200;
        public static final int action_context_bar       = 2131165201;
        public static final int action_divider           = 2131165202;
        public static final int action_image             = 2131165203;
        public static final int action_menu_divider      = 2131165204;
        public static final int action_menu_presenter    = 2131165205;
        public static final int action_mode_bar          = 2131165206;
        public static final int action_mode_bar_stub     = 2131165207;
        public static final int action_mode_close_button = 2131165208;
        public static final int action_text              = 2131165209;
        public static final int actions                  = 2131165210;
        public static final int activity_chooser_view_content = 2131165211;
        public static final int add                      = 2131165212;
        public static final int alertTitle               = 2131165213;
        public static final int async                    = 2131165216;
        public static final int blocking                 = 2131165219;
        public static final int bottom                   = 2131165220;
        public static final int btn_confirm2             = 2131165221;
        public static final int buttonPanel              = 2131165222;
        public static final int checkbox                 = 2131165233;
        public static final int chronometer              = 2131165234;
        public static final int content                  = 2131165240;
        public static final int contentPanel             = 2131165241;
        public static final int custom                   = 2131165242;
        public static final int customPanel              = 2131165243;
        public static final int decor_content_parent     = 2131165245;
        public static final int default_activity_button  = 2131165246;
        public static final int edit_query               = 2131165249;
        public static final int end                      = 2131165250;
        public static final int expand_activities_button = 2131165253;
        public static final int expanded_menu            = 2131165254;
        public static final int forever                  = 2131165259;
        public static final int group_divider            = 2131165261;
        public static final int home                     = 2131165262;
        public static final int icon                     = 2131165264;
        public static final int icon_group               = 2131165265;
        public static final int image                    = 2131165268;
        public static final int info                     = 2131165269;
        public static final int italic                   = 2131165270;
        public static final int left                     = 2131165325;
        public static final int line1                    = 2131165327;
        public static final int line3                    = 2131165328;
        public static final int listMode                 = 2131165329;
        public static final int list_item                = 2131165330;
        public static final int message                  = 2131165334;
        public static final int multiply                 = 2131165416;
        public static final int none                     = 2131165418;
        public static final int normal                   = 2131165419;
        public static final int notification_background  = 2131165420;
        public static final int notification_main_column = 2131165421;
        public static final int notification_main_column_container = 2131165422;
        public static final int parentPanel              = 2131165423;
        public static final int progress_circular        = 2131165426;
        public static final int progress_horizontal      = 2131165427;
        public static final int radio                    = 2131165428;
        public static final int right                    = 2131165429;
        public static final int right_icon               = 2131165430;
        public static final int right_side               = 2131165431;
        public static final int screen                   = 2131165433;
        public static final int scrollIndicatorDown      = 2131165434;
        public static final int scrollIndicatorUp        = 2131165435;
        public static final int scrollView               = 2131165436;
        public static final int search_badge             = 2131165437;
        public static final int search_bar               = 2131165438;
        public static final int search_button            = 2131165439;
        public static final int search_close_btn         = 2131165440;
        public static final int search_edit_frame        = 2131165441;
        public static final int search_go_btn            = 2131165442;
        public static final int search_mag_icon          = 2131165443;
        public static final int search_plate             = 2131165444;
        public static final int search_src_text          = 2131165445;
        public static final int search_voice_btn         = 2131165446;
        public static final int select_dialog_listview   = 2131165447;
        public static final int shortcut                 = 2131165448;
        public static final int sll_content              = 2131165453;
        public static final int spacer                   = 2131165455;
        public static final int split_action_bar         = 2131165457;
        public static final int src_atop                 = 2131165458;
        public static final int src_in                   = 2131165459;
        public static final int src_over                 = 2131165460;
        public static final int start                    = 2131165461;
        public static final int submenuarrow             = 2131165463;
        public static final int submit_area              = 2131165464;
        public static final int tabMode                  = 2131165465;
        public static final int tag_transition_group     = 2131165466;
        public static final int tag_unhandled_key_event_manager = 2131165467;
        public static final int tag_unhandled_key_listeners = 2131165468;
        public static final int text                     = 2131165469;
        public static final int text2                    = 2131165470;
        public static final int textSpacerNoButtons      = 2131165471;
        public static final int textSpacerNoTitle        = 2131165472;
        public static final int time                     = 2131165473;
        public static final int title                    = 2131165474;
        public static final int titleDividerNoCustom     = 2131165475;
        public static final int title_template           = 2131165477;
        public static final int top                      = 2131165478;
        public static final int topPanel                 = 2131165479;
        public static final int tv_tip                   = 2131165726;
        public static final int tv_title                 = 2131165727;
        public static final int uniform                  = 2131165728;
        public static final int up                       = 2131165729;
        /**
         * Layout and Id are separate nested classes, so the same name could appear in both without
         * clashing; references always qualify through Layout or Id.
         */
        public static final int wrap_content             = 2131165733;

        static {
            // Assignment order in this block does not matter, since no value depends on another;
            // the block runs when any of the five is first read, which buildViews does while
            // building the overlays.
            rl_view = 2131165432;
            tv_close = 2131165718;
            tv_go_set = 2131165721;
            tv_guide_massage = 2131165722;
            // tv_massage is the last blank final assigned here; a new blank final added to Id
            // needs its own line in this block.
            tv_massage = 2131165723;
        }
    }
}
