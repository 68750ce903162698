/*
 * Makes the face SDK's resource ids reachable through CommonResources rather than through R, with
 * one static nested class per resource type. Each field is copied from R when its nested class is
 * first used, and using one nested class does not initialize the others. The values are ids, not
 * the resources themselves. Code resolves them through this app's Context and Resources, a
 * LayoutInflater or findViewById. The Resources of another package do not hold them.
 */
package com.webank.common;

import com.eldetix.greetblessowner.R;

/**
 * The resource table of the face SDK screens, grouped as FaceLightResources copies it: each field
 * is the id of the app resource of the same name (src/main/res, values/wbcf.xml and the wbcf_*
 * files), and Styleable.WbcfTitleBarAttr is the attribute array of the title bar.
 */
public final class CommonResources {

    /**
     * Color resource ids, not ARGB values. Resolve one with ContextCompat.getColor or
     * Resources.getColor before passing it to a method that takes a color int, such as
     * Paint.setColor or TextView.setTextColor. Given directly, the id number itself would be drawn
     * as a color.
     */
    public static final class Color {
        public static final int wbcf_black_text = R.color.wbcf_black_text;
        public static final int wbcf_button_color_press = R.color.wbcf_button_color_press;
        public static final int wbcf_custom_auth_back_tint = R.color.wbcf_custom_auth_back_tint;
        public static final int wbcf_custom_auth_title_bar = R.color.wbcf_custom_auth_title_bar;
        public static final int wbcf_custom_verify_bg = R.color.wbcf_custom_verify_bg;
        public static final int wbcf_customer_long_tip_bg_black = R.color.wbcf_customer_long_tip_bg_black;
        /**
         * wbcf_customer_long_tip_bg_white exists both here and in Drawable. These are two separate
         * resources of different types, each with its own id, so the entries are not
         * interchangeable.
         */
        public static final int wbcf_customer_long_tip_bg_white = R.color.wbcf_customer_long_tip_bg_white;
        public static final int wbcf_customer_tip_text = R.color.wbcf_customer_tip_text;
        public static final int wbcf_customer_tip_white = R.color.wbcf_customer_tip_white;
        public static final int wbcf_gray_gap = R.color.wbcf_gray_gap;
        public static final int wbcf_guide_black_bg = R.color.wbcf_guide_black_bg;
        public static final int wbcf_guide_text = R.color.wbcf_guide_text;
        public static final int wbcf_guide_text_black = R.color.wbcf_guide_text_black;
        public static final int wbcf_initial_border = R.color.wbcf_initial_border;
        public static final int wbcf_light_tint_color = R.color.wbcf_light_tint_color;
        public static final int wbcf_light_tips_white = R.color.wbcf_light_tips_white;
        public static final int wbcf_orange_border = R.color.wbcf_orange_border;
        public static final int wbcf_orange_theme_black_text = R.color.wbcf_orange_theme_black_text;
        public static final int wbcf_orange_theme_blue_text = R.color.wbcf_orange_theme_blue_text;
        public static final int wbcf_orange_theme_dark_blue = R.color.wbcf_orange_theme_dark_blue;
        public static final int wbcf_orange_theme_dark_grey = R.color.wbcf_orange_theme_dark_grey;
        public static final int wbcf_orange_theme_grey_text = R.color.wbcf_orange_theme_grey_text;
        public static final int wbcf_orange_theme_light_grey = R.color.wbcf_orange_theme_light_grey;
        public static final int wbcf_orange_theme_red = R.color.wbcf_orange_theme_red;
        public static final int wbcf_protocol_unchecked = R.color.wbcf_protocol_unchecked;
        public static final int wbcf_red = R.color.wbcf_red;
        public static final int wbcf_result_text = R.color.wbcf_result_text;
        public static final int wbcf_sdk_base_blue = R.color.wbcf_sdk_base_blue;
        public static final int wbcf_sdk_guide_bg = R.color.wbcf_sdk_guide_bg;
        public static final int wbcf_sdk_verify_bg = R.color.wbcf_sdk_verify_bg;
        public static final int wbcf_translucent_background = R.color.wbcf_translucent_background;
        public static final int wbcf_white = R.color.wbcf_white;
    }

    /**
     * Drawable ids, for setBackgroundResource, setImageResource or ContextCompat.getDrawable. The
     * protocol button and the round-corner cancel entries come in plain and orange-suffixed
     * variants.
     */
    public static final class Drawable {
        public static final int wbcf_button_bg = R.drawable.wbcf_button_bg;
        public static final int wbcf_button_bg_orange = R.drawable.wbcf_button_bg_orange;
        public static final int wbcf_checkbox_style = R.drawable.wbcf_checkbox_style;
        /**
         * A drawable named like the view id wbcf_customer_long_tip_bg in Id. The two are different
         * resources with different ids, so giving this one to findViewById finds nothing.
         */
        public static final int wbcf_customer_long_tip_bg = R.drawable.wbcf_customer_long_tip_bg;
        public static final int wbcf_customer_long_tip_bg_white = R.drawable.wbcf_customer_long_tip_bg_white;
        public static final int wbcf_protocol_btn_checked = R.drawable.wbcf_protocol_btn_checked;
        public static final int wbcf_protocol_btn_checked_orange = R.drawable.wbcf_protocol_btn_checked_orange;
        public static final int wbcf_protocol_btn_unchecked = R.drawable.wbcf_protocol_btn_unchecked;
        public static final int wbcf_protocol_btn_unchecked_orange = R.drawable.wbcf_protocol_btn_unchecked_orange;
        public static final int wbcf_round_corner_bg = R.drawable.wbcf_round_corner_bg;
        public static final int wbcf_round_corner_bg_cancel = R.drawable.wbcf_round_corner_bg_cancel;
        public static final int wbcf_round_corner_bg_cancel_orange = R.drawable.wbcf_round_corner_bg_cancel_orange;
        public static final int wbcf_round_corner_bg_cancel_white = R.drawable.wbcf_round_corner_bg_cancel_white;
        public static final int wbcf_round_corner_bg_press = R.drawable.wbcf_round_corner_bg_press;
        public static final int wbcf_round_corner_dialog_bg = R.drawable.wbcf_round_corner_dialog_bg;
    }

    /**
     * View ids for findViewById on a view inflated from a layout that declares them. findViewById
     * returns null when the inflated hierarchy lacks the id, so a renamed or removed id in the XML
     * surfaces at run time, not at compile time.
     */
    public static final class Id {
        /**
         * The entries from here through title_bar_rl have no wbcf_ prefix. All view ids share one
         * namespace, so any other layout in the app that declares the same name gets this same id
         * value. If several such views sit in one hierarchy, findViewById returns the first match.
         */
        public static final int exit_button = R.id.exit_button;
        public static final int reason = R.id.reason;
        public static final int complete_button = R.id.complete_button;
        public static final int retry_button = R.id.retry_button;
        public static final int reasonLl = R.id.reasonLl;
        public static final int reason2 = R.id.reason2;
        public static final int reason3 = R.id.reason3;
        public static final int fail_info = R.id.fail_info;
        public static final int verify_result_fail = R.id.verify_result_fail;
        public static final int verify_result_sucess = R.id.verify_result_sucess;
        public static final int tip_type = R.id.tip_type;
        public static final int title_bar_rl = R.id.title_bar_rl;
        public static final int wbcf_back_rl = R.id.wbcf_back_rl;
        public static final int wbcf_bar_title = R.id.wbcf_bar_title;
        public static final int wbcf_button_no = R.id.wbcf_button_no;
        public static final int wbcf_button_yes = R.id.wbcf_button_yes;
        public static final int wbcf_change_cam_facing = R.id.wbcf_change_cam_facing;
        public static final int wbcf_fragment_container = R.id.wbcf_fragment_container;
        public static final int wbcf_left_button = R.id.wbcf_left_button;
        /**
         * wbcf_left_image is also the name of a title bar attribute in Styleable. That attribute
         * index and this view id are unrelated numbers.
         */
        public static final int wbcf_left_image = R.id.wbcf_left_image;
        public static final int wbcf_left_text = R.id.wbcf_left_text;
        public static final int wbcf_live_back = R.id.wbcf_live_back;
        public static final int wbcf_live_preview_bottom = R.id.wbcf_live_preview_bottom;
        public static final int wbcf_live_preview_layout = R.id.wbcf_live_preview_layout;
        public static final int wbcf_live_preview_mask = R.id.wbcf_live_preview_mask;
        public static final int wbcf_live_tip_tv = R.id.wbcf_live_tip_tv;
        public static final int wbcf_light_pyr_tv = R.id.wbcf_light_pyr_tv;
        public static final int wbcf_light_percent_tv = R.id.wbcf_light_percent_tv;
        public static final int wbcf_customer_long_tip = R.id.wbcf_customer_long_tip;
        public static final int wbcf_customer_long_tip_bg = R.id.wbcf_customer_long_tip_bg;
        public static final int wbcf_customer_tip = R.id.wbcf_customer_tip;
        public static final int wbcf_dialog_tip = R.id.wbcf_dialog_tip;
        public static final int wbcf_dialog_title = R.id.wbcf_dialog_title;
        public static final int wbcf_protocal_btn = R.id.wbcf_protocal_btn;
        public static final int wbcf_protocal_cb = R.id.wbcf_protocal_cb;
        public static final int wbcf_protocal_iv = R.id.wbcf_protocal_iv;
        public static final int wbcf_protocal_pre = R.id.wbcf_protocal_pre;
        public static final int wbcf_protocal_title_bar = R.id.wbcf_protocal_title_bar;
        public static final int wbcf_protocol_back = R.id.wbcf_protocol_back;
        public static final int wbcf_protocol_details = R.id.wbcf_protocol_details;
        public static final int wbcf_protocol_left_button = R.id.wbcf_protocol_left_button;
        public static final int wbcf_protocol_webview = R.id.wbcf_protocol_webview;
        public static final int wbcf_right_button = R.id.wbcf_right_button;
        public static final int wbcf_right_image = R.id.wbcf_right_image;
        public static final int wbcf_right_text = R.id.wbcf_right_text;
        public static final int wbcf_contain = R.id.wbcf_contain;
        public static final int wbcf_command_height = R.id.wbcf_command_height;
        public static final int wbcf_light_height = R.id.wbcf_light_height;
        public static final int wbcf_root_view = R.id.wbcf_root_view;
        public static final int wbcf_statusbar_view = R.id.wbcf_statusbar_view;
        public static final int wbcf_title_bar = R.id.wbcf_title_bar;
        public static final int wbcf_translucent_view = R.id.wbcf_translucent_view;
    }

    /**
     * Layout ids for LayoutInflater.inflate or Activity.setContentView. Inflating with a parent
     * but attachToRoot false keeps the parent's layout params without adding the view.
     */
    public static final class Layout {
        public static final int wbcf_dialog_layout = R.layout.wbcf_dialog_layout;
        public static final int wbcf_face_protocol_layout = R.layout.wbcf_face_protocol_layout;
        public static final int wbcf_face_guide_layout = R.layout.wbcf_face_guide_layout;
        public static final int wbcf_face_verify_layout = R.layout.wbcf_face_verify_layout;
        public static final int wbcf_verify_result_layout = R.layout.wbcf_verify_result_layout;
        public static final int wbcf_base_fragment_layout = R.layout.wbcf_base_fragment_layout;
        public static final int wbcf_fragment_face_live = R.layout.wbcf_fragment_face_live;
        public static final int wbcf_title_bar_layout = R.layout.wbcf_title_bar_layout;
    }

    /**
     * Mipmap image ids, set with setImageResource or read with ContextCompat.getDrawable. The
     * verify_fail and verify_success images each come in a plain, an orange and a white version.
     */
    public static final class Mipmap {
        public static final int wbcf_back = R.mipmap.wbcf_back;
        public static final int wbcf_change_camera_facing = R.mipmap.wbcf_change_camera_facing;
        public static final int wbcf_protocal_black = R.mipmap.wbcf_protocal_black;
        public static final int wbcf_protocal_orange = R.mipmap.wbcf_protocal_orange;
        public static final int wbcf_protocal_white = R.mipmap.wbcf_protocal_white;
        public static final int wbcf_protocol_checked = R.mipmap.wbcf_protocol_checked;
        public static final int wbcf_protocol_uncheck = R.mipmap.wbcf_protocol_uncheck;
        public static final int wbcf_verify_fail = R.mipmap.wbcf_verify_fail;
        public static final int wbcf_verify_fail_orange = R.mipmap.wbcf_verify_fail_orange;
        public static final int wbcf_verify_fail_white = R.mipmap.wbcf_verify_fail_white;
        /**
         * Shares its name with wbcf_verify_success in Strings, but it is a separate image resource
         * with its own id.
         */
        public static final int wbcf_verify_success = R.mipmap.wbcf_verify_success;
        public static final int wbcf_verify_success_orange = R.mipmap.wbcf_verify_success_orange;
        public static final int wbcf_verify_success_white = R.mipmap.wbcf_verify_success_white;
    }

    /**
     * Raw resources are packaged without processing. Open one with Resources.openRawResource or
     * openRawResourceFd. wbcf_keep_face_in, wbcf_open_mouth and wbcf_shake_head also appear in
     * Strings as separate resources with separate ids.
     */
    public static final class Raw {
        public static final int wbcf_blinking = R.raw.wbcf_blinking;
        public static final int wbcf_good = R.raw.wbcf_good;
        public static final int wbcf_keep_face_in = R.raw.wbcf_keep_face_in;
        public static final int wbcf_open_mouth = R.raw.wbcf_open_mouth;
        public static final int wbcf_shake_head = R.raw.wbcf_shake_head;
    }

    /**
     * String ids for Context.getString or TextView.setText(int). A nested class named String would
     * hide java.lang.String everywhere inside CommonResources, and the name Strings avoids that.
     */
    public static final class Strings {
        public static final int wbcf_blink = R.string.wbcf_blink;
        public static final int wbcf_cancle = R.string.wbcf_cancle;
        public static final int wbcf_cancle_text = R.string.wbcf_cancle_text;
        public static final int wbcf_cancle_title = R.string.wbcf_cancle_title;
        public static final int wbcf_error_msg = R.string.wbcf_error_msg;
        public static final int wbcf_complete_verify = R.string.wbcf_complete_verify;
        public static final int wbcf_go_set = R.string.wbcf_go_set;
        public static final int wbcf_high_light = R.string.wbcf_high_light;
        public static final int wbcf_in_verify = R.string.wbcf_in_verify;
        public static final int wbcf_keep_face_in = R.string.wbcf_keep_face_in;
        public static final int wbcf_light_faraway = R.string.wbcf_light_faraway;
        public static final int wbcf_light_get_pic_failed = R.string.wbcf_light_get_pic_failed;
        public static final int wbcf_light_keep_face_in = R.string.wbcf_light_keep_face_in;
        public static final int wbcf_light_near = R.string.wbcf_light_near;
        public static final int wbcf_light_no_face = R.string.wbcf_light_no_face;
        public static final int wbcf_low_light = R.string.wbcf_low_light;
        public static final int wbcf_low_light_tips = R.string.wbcf_low_light_tips;
        public static final int wbcf_network_error = R.string.wbcf_network_error;
        public static final int wbcf_network_fail = R.string.wbcf_network_fail;
        public static final int wbcf_no_close_eyes = R.string.wbcf_no_close_eyes;
        public static final int wbcf_no_eyes = R.string.wbcf_no_eyes;
        public static final int wbcf_no_face = R.string.wbcf_no_face;
        public static final int wbcf_no_head_askew = R.string.wbcf_no_head_askew;
        public static final int wbcf_no_head_down = R.string.wbcf_no_head_down;
        public static final int wbcf_no_head_side = R.string.wbcf_no_head_side;
        public static final int wbcf_no_head_up = R.string.wbcf_no_head_up;
        public static final int wbcf_no_mouth = R.string.wbcf_no_mouth;
        public static final int wbcf_no_nose = R.string.wbcf_no_nose;
        public static final int wbcf_no_try = R.string.wbcf_no_try;
        public static final int wbcf_open_camera_permission = R.string.wbcf_open_camera_permission;
        public static final int wbcf_open_mouth = R.string.wbcf_open_mouth;
        public static final int wbcf_out_box = R.string.wbcf_out_box;
        public static final int wbcf_protocol_pass_go_on = R.string.wbcf_protocol_pass_go_on;
        public static final int wbcf_quit_verify = R.string.wbcf_quit_verify;
        public static final int wbcf_request_fail = R.string.wbcf_request_fail;
        public static final int wbcf_shake_head = R.string.wbcf_shake_head;
        public static final int wbcf_sure = R.string.wbcf_sure;
        public static final int wbcf_tips = R.string.wbcf_tips;
        public static final int wbcf_tips_open_permission = R.string.wbcf_tips_open_permission;
        public static final int wbcf_try_again = R.string.wbcf_try_again;
        public static final int wbcf_user_auth_protocol_name = R.string.wbcf_user_auth_protocol_name;
        public static final int wbcf_user_check_agree = R.string.wbcf_user_check_agree;
        public static final int wbcf_user_click_agree = R.string.wbcf_user_click_agree;
        public static final int wbcf_user_confirm = R.string.wbcf_user_confirm;
        public static final int wbcf_verify = R.string.wbcf_verify;
        public static final int wbcf_verify_error = R.string.wbcf_verify_error;
        public static final int wbcf_verify_failed = R.string.wbcf_verify_failed;
        public static final int wbcf_verify_success = R.string.wbcf_verify_success;
        public static final int wbcf_video_record_failed = R.string.wbcf_video_record_failed;
        public static final int wbcf_verify_tips_noface = R.string.wbcf_verify_tips_noface;
    }

    /**
     * Style ids. The wbcfFaceTheme and wbcfFaceProtocolTheme entries each come in Black, Custom,
     * Orange and White versions. A theme applies only to views inflated after Activity.setTheme or
     * through a ContextThemeWrapper, so it must be set before setContentView. Views that already
     * exist keep their old look.
     */
    public static final class Style {
        public static final int WbcfAlertButton = R.style.WbcfAlertButton;
        public static final int wbcf_white_text_16sp_style = R.style.wbcf_white_text_16sp_style;
        public static final int wbcfFaceProtocolThemeBlack = R.style.wbcfFaceProtocolThemeBlack;
        public static final int wbcfFaceProtocolThemeCustom = R.style.wbcfFaceProtocolThemeCustom;
        public static final int wbcfFaceProtocolThemeOrange = R.style.wbcfFaceProtocolThemeOrange;
        public static final int wbcfFaceProtocolThemeWhite = R.style.wbcfFaceProtocolThemeWhite;
        public static final int wbcfFaceThemeBlack = R.style.wbcfFaceThemeBlack;
        public static final int wbcfFaceThemeCustom = R.style.wbcfFaceThemeCustom;
        public static final int wbcfFaceThemeOrange = R.style.wbcfFaceThemeOrange;
        public static final int wbcfFaceThemeWhite = R.style.wbcfFaceThemeWhite;
    }

    /**
     * The title bar's custom attribute set, read from a layout's AttributeSet through
     * Context.obtainStyledAttributes.
     */
    public static final class Styleable {
        /**
         * Holds the same array object as R.styleable.WbcfTitleBarAttr. Here final fixes only the
         * reference, not the elements, so writing into this array also changes R's array and every
         * later attribute read that uses it.
         */
        public static final int[] WbcfTitleBarAttr = R.styleable.WbcfTitleBarAttr;
        /**
         * This and each index below is a position inside WbcfTitleBarAttr, not a resource id. Read
         * it with the TypedArray getter that matches the attribute's declared format, and recycle
         * the TypedArray after reading.
         */
        public static final int WbcfTitleBarAttr_wbcf_left_text = R.styleable.WbcfTitleBarAttr_wbcf_left_text;
        public static final int WbcfTitleBarAttr_wbcf_right_text = R.styleable.WbcfTitleBarAttr_wbcf_right_text;
        public static final int WbcfTitleBarAttr_wbcf_bar_title = R.styleable.WbcfTitleBarAttr_wbcf_bar_title;
        public static final int WbcfTitleBarAttr_wbcf_left_image = R.styleable.WbcfTitleBarAttr_wbcf_left_image;
        public static final int WbcfTitleBarAttr_wbcf_left_image_visible = R.styleable.WbcfTitleBarAttr_wbcf_left_image_visible;
        public static final int WbcfTitleBarAttr_wbcf_right_image_visible = R.styleable.WbcfTitleBarAttr_wbcf_right_image_visible;
    }
}
