/*
 * Republishes resource identifiers held in CommonResources under a second set of nested holder
 * classes in this package, so code here can name them through FaceLightResources. Every field
 * copies the same-named field of the matching CommonResources nested class: Color2 reads
 * CommonResources.Color, Drawable2 reads CommonResources.Drawable, and each remaining holder reads
 * the CommonResources class of its own name. Nothing is computed, and no holder depends on
 * another. Each holder's copies are taken once, when that holder class is initialized on first
 * use. Later reads of a field return the copy, not a fresh read of the source.
 */
package com.webank.facelight;

import com.webank.common.CommonResources;

/**
 * Holds no state of its own; only the static nested classes carry values. Because it is final and
 * declares no constructor, it gets the implicit public no-argument constructor, so it can be
 * instantiated, but an instance exposes nothing. All access goes through the nested classes as
 * static references.
 */
public final class FaceLightResources {

     /**
      * Colour identifiers copied from CommonResources.Color. The JVM initializes this class on
      * first access to any of its fields, not when FaceLightResources itself is loaded. At that
      * point every initializer below runs in textual order. The first one also forces
      * CommonResources.Color to initialize if it has not already, so the source values are set
      * before they are copied.
      */
     public static final class Color2 {
        /**
         * A plain copy of the int at initialization time. If the source field were reassigned
         * after this class is initialized, this field would keep the old number, because nothing
         * re-reads the source.
         */
        public static int wbcf_black_text            = CommonResources.Color.wbcf_black_text;
        public static int wbcf_button_color_press    = CommonResources.Color.wbcf_button_color_press;
        public static int wbcf_custom_auth_back_tint = CommonResources.Color.wbcf_custom_auth_back_tint;
        public static int wbcf_custom_auth_title_bar = CommonResources.Color.wbcf_custom_auth_title_bar;
        public static int wbcf_custom_verify_bg      = CommonResources.Color.wbcf_custom_verify_bg;
        /**
         * These fields are public and not final, so any code can assign them. Such a write changes
         * only this copy. CommonResources.Color and everything that reads it directly keep the
         * original value, and the two views then disagree.
         */
        public static int wbcf_customer_long_tip_bg_black  = CommonResources.Color.wbcf_customer_long_tip_bg_black;
        public static int wbcf_customer_long_tip_bg_white  = CommonResources.Color.wbcf_customer_long_tip_bg_white;
        public static int wbcf_customer_tip_text     = CommonResources.Color.wbcf_customer_tip_text;
        public static int wbcf_customer_tip_white     = CommonResources.Color.wbcf_customer_tip_white;
        public static int wbcf_gray_gap              = CommonResources.Color.wbcf_gray_gap;
        public static int wbcf_guide_black_bg        = CommonResources.Color.wbcf_guide_black_bg;
        public static int wbcf_guide_text            = CommonResources.Color.wbcf_guide_text;
        public static int wbcf_guide_text_black      = CommonResources.Color.wbcf_guide_text_black;
        public static int wbcf_initial_border        = CommonResources.Color.wbcf_initial_border;
        public static int wbcf_light_tint_color      = CommonResources.Color.wbcf_light_tint_color;
        public static int wbcf_light_tips_white      = CommonResources.Color.wbcf_light_tips_white;
        public static int wbcf_orange_border         = CommonResources.Color.wbcf_orange_border;
        public static int wbcf_orange_theme_black_text = CommonResources.Color.wbcf_orange_theme_black_text;
        public static int wbcf_orange_theme_blue_text = CommonResources.Color.wbcf_orange_theme_blue_text;
        public static int wbcf_orange_theme_dark_blue = CommonResources.Color.wbcf_orange_theme_dark_blue;
        public static int wbcf_orange_theme_dark_grey = CommonResources.Color.wbcf_orange_theme_dark_grey;
        public static int wbcf_orange_theme_grey_text = CommonResources.Color.wbcf_orange_theme_grey_text;
        public static int wbcf_orange_theme_light_grey = CommonResources.Color.wbcf_orange_theme_light_grey;
        public static int wbcf_orange_theme_red      = CommonResources.Color.wbcf_orange_theme_red;
        public static int wbcf_protocol_unchecked    = CommonResources.Color.wbcf_protocol_unchecked;
        public static int wbcf_red                   = CommonResources.Color.wbcf_red;
        public static int wbcf_result_text           = CommonResources.Color.wbcf_result_text;
        public static int wbcf_sdk_base_blue         = CommonResources.Color.wbcf_sdk_base_blue;
        public static int wbcf_sdk_guide_bg          = CommonResources.Color.wbcf_sdk_guide_bg;
        public static int wbcf_sdk_verify_bg         = CommonResources.Color.wbcf_sdk_verify_bg;
        public static int wbcf_translucent_background= CommonResources.Color.wbcf_translucent_background;
        public static int wbcf_white                 = CommonResources.Color.wbcf_white;
    }
    /**
     * Drawable identifiers copied from CommonResources.Drawable. This class is initialized
     * separately from Color2: reading a colour does not run these initializers, and reading a
     * drawable here does not run Color2's.
     */
    public static final class Drawable2 {
        public static int wbcf_button_bg              = CommonResources.Drawable.wbcf_button_bg;
        public static int wbcf_button_bg_orange       = CommonResources.Drawable.wbcf_button_bg_orange;
        public static int wbcf_checkbox_style         = CommonResources.Drawable.wbcf_checkbox_style;
        public static int wbcf_customer_long_tip_bg   = CommonResources.Drawable.wbcf_customer_long_tip_bg;
        /**
         * Like every field here, this one names its source by exactly the same identifier. If the
         * CommonResources.Drawable field is renamed or removed, this line stops compiling, so a
         * missing resource shows up at build time rather than as a wrong number at run time.
         */
        public static int wbcf_customer_long_tip_bg_white   = CommonResources.Drawable.wbcf_customer_long_tip_bg_white;
        public static int wbcf_protocol_btn_checked   = CommonResources.Drawable.wbcf_protocol_btn_checked;
        public static int wbcf_protocol_btn_checked_orange  = CommonResources.Drawable.wbcf_protocol_btn_checked_orange;
        public static int wbcf_protocol_btn_unchecked = CommonResources.Drawable.wbcf_protocol_btn_unchecked;
        public static int wbcf_protocol_btn_unchecked_orange = CommonResources.Drawable.wbcf_protocol_btn_unchecked_orange;
        public static int wbcf_round_corner_bg        = CommonResources.Drawable.wbcf_round_corner_bg;
        public static int wbcf_round_corner_bg_cancel = CommonResources.Drawable.wbcf_round_corner_bg_cancel;
        public static int wbcf_round_corner_bg_cancel_orange = CommonResources.Drawable.wbcf_round_corner_bg_cancel_orange;
        public static int wbcf_round_corner_bg_cancel_white = CommonResources.Drawable.wbcf_round_corner_bg_cancel_white;
        public static int wbcf_round_corner_bg_press  = CommonResources.Drawable.wbcf_round_corner_bg_press;
        public static int wbcf_round_corner_dialog_bg = CommonResources.Drawable.wbcf_round_corner_dialog_bg;
    }

    /**
     * View identifiers copied from CommonResources.Id. These are the largest group. All of them
     * are copied in one pass the first time any Id field is read, including those never used by
     * the caller.
     */
    public static final class Id {
        public static int exit_button = CommonResources.Id.exit_button;
        public static int reason = CommonResources.Id.reason;
        public static int complete_button = CommonResources.Id.complete_button;
        public static int retry_button = CommonResources.Id.retry_button;
        public static int reasonLl = CommonResources.Id.reasonLl;
        public static int reason2 = CommonResources.Id.reason2;
        public static int reason3 = CommonResources.Id.reason3;
        public static int fail_info = CommonResources.Id.fail_info;

        /**
         * Names in this group are copied exactly as they are spelled in CommonResources.Id.
         * Changing the spelling on either side alone breaks compilation. Changing the left-hand
         * name also breaks every caller that refers to it.
         */
        public static int verify_result_fail   = CommonResources.Id.verify_result_fail;
        public static int verify_result_sucess   = CommonResources.Id.verify_result_sucess;

        public static int tip_type          = CommonResources.Id.tip_type;
        public static int title_bar_rl      = CommonResources.Id.title_bar_rl;
        public static int wbcf_back_rl       = CommonResources.Id.wbcf_back_rl;
        public static int wbcf_bar_title        = CommonResources.Id.wbcf_bar_title;
        public static int wbcf_button_no     = CommonResources.Id.wbcf_button_no;
        public static int wbcf_button_yes    = CommonResources.Id.wbcf_button_yes;
        public static int wbcf_change_cam_facing = CommonResources.Id.wbcf_change_cam_facing;
        public static int wbcf_fragment_container        = CommonResources.Id.wbcf_fragment_container;
        public static int wbcf_left_button      = CommonResources.Id.wbcf_left_button;
        public static int wbcf_left_image       = CommonResources.Id.wbcf_left_image;
        public static int wbcf_left_text        = CommonResources.Id.wbcf_left_text;
        public static int wbcf_live_back        = CommonResources.Id.wbcf_live_back;
        public static int wbcf_live_preview_bottom = CommonResources.Id.wbcf_live_preview_bottom;
        public static int wbcf_live_preview_layout = CommonResources.Id.wbcf_live_preview_layout;
        public static int wbcf_live_preview_mask = CommonResources.Id.wbcf_live_preview_mask;
        public static int wbcf_live_tip_tv      = CommonResources.Id.wbcf_live_tip_tv;
        public static int wbcf_light_pyr_tv = CommonResources.Id.wbcf_light_pyr_tv;
        public static int wbcf_light_percent_tv = CommonResources.Id.wbcf_light_percent_tv;
        public static int wbcf_customer_long_tip = CommonResources.Id.wbcf_customer_long_tip;
        public static int wbcf_customer_long_tip_bg = CommonResources.Id.wbcf_customer_long_tip_bg;
        public static int wbcf_customer_tip     = CommonResources.Id.wbcf_customer_tip;
        public static int wbcf_dialog_tip       = CommonResources.Id.wbcf_dialog_tip;
        public static int wbcf_dialog_title     = CommonResources.Id.wbcf_dialog_title;
        /**
         * The wbcf_protocal and wbcf_protocol fields below are separate entries that each copy
         * their own same-named source. Keep them distinct when editing, because the two spellings
         * point at different fields of CommonResources.Id.
         */
        public static int wbcf_protocal_btn     = CommonResources.Id.wbcf_protocal_btn;
        public static int wbcf_protocal_cb      = CommonResources.Id.wbcf_protocal_cb;
        public static int wbcf_protocal_iv      = CommonResources.Id.wbcf_protocal_iv;
        public static int wbcf_protocal_pre     = CommonResources.Id.wbcf_protocal_pre;
        public static int wbcf_protocal_title_bar = CommonResources.Id.wbcf_protocal_title_bar;
        public static int wbcf_protocol_back    = CommonResources.Id.wbcf_protocol_back;
        public static int wbcf_protocol_details = CommonResources.Id.wbcf_protocol_details;
        public static int wbcf_protocol_left_button    = CommonResources.Id.wbcf_protocol_left_button;
        public static int wbcf_protocol_webview = CommonResources.Id.wbcf_protocol_webview;
        public static int wbcf_right_button     = CommonResources.Id.wbcf_right_button;
        public static int wbcf_right_image      = CommonResources.Id.wbcf_right_image;
        public static int wbcf_right_text       = CommonResources.Id.wbcf_right_text;
        /**
         * The grouping inside this class has no effect. Each field is read and assigned on its
         * own, in order, and no field depends on another field of this class.
         */
        public static int wbcf_contain   = CommonResources.Id.wbcf_contain;
        public static int wbcf_command_height      = CommonResources.Id.wbcf_command_height;
        public static int wbcf_light_height   = CommonResources.Id.wbcf_light_height;
        public static int wbcf_root_view       = CommonResources.Id.wbcf_root_view;
        public static int wbcf_statusbar_view                    = CommonResources.Id.wbcf_statusbar_view;
        public static int wbcf_title_bar                        = CommonResources.Id.wbcf_title_bar;
        public static int wbcf_translucent_view                  = CommonResources.Id.wbcf_translucent_view;

    }

    /**
     * Layout identifiers copied from CommonResources.Layout, following the same rule as the other
     * holders: one copy each, taken when this class is first initialized.
     */
    public static final class Layout {
        public static int wbcf_dialog_layout = CommonResources.Layout.wbcf_dialog_layout;
        public static int wbcf_face_protocol_layout = CommonResources.Layout.wbcf_face_protocol_layout;
        public static int wbcf_face_guide_layout = CommonResources.Layout.wbcf_face_guide_layout;
        public static int wbcf_face_verify_layout = CommonResources.Layout.wbcf_face_verify_layout;
        public static int wbcf_verify_result_layout = CommonResources.Layout.wbcf_verify_result_layout;
        public static int wbcf_base_fragment_layout = CommonResources.Layout.wbcf_base_fragment_layout;
        public static int wbcf_fragment_face_live = CommonResources.Layout.wbcf_fragment_face_live;
        public static int wbcf_title_bar_layout = CommonResources.Layout.wbcf_title_bar_layout;
    }

    /**
     * Mipmap identifiers copied from CommonResources.Mipmap. The plain, orange and white names are
     * independent fields; which one is used is decided by the caller, not here.
     */
    public static final class Mipmap {
        public static int wbcf_back = CommonResources.Mipmap.wbcf_back;
        public static int wbcf_change_camera_facing = CommonResources.Mipmap.wbcf_change_camera_facing;
        public static int wbcf_protocal_black = CommonResources.Mipmap.wbcf_protocal_black;
        public static int wbcf_protocal_orange = CommonResources.Mipmap.wbcf_protocal_orange;
        public static int wbcf_protocal_white = CommonResources.Mipmap.wbcf_protocal_white;
        public static int wbcf_protocol_checked = CommonResources.Mipmap.wbcf_protocol_checked;
        public static int wbcf_protocol_uncheck = CommonResources.Mipmap.wbcf_protocol_uncheck;
        public static int wbcf_verify_fail = CommonResources.Mipmap.wbcf_verify_fail;
        public static int wbcf_verify_fail_orange = CommonResources.Mipmap.wbcf_verify_fail_orange;
        public static int wbcf_verify_fail_white = CommonResources.Mipmap.wbcf_verify_fail_white;
        public static int wbcf_verify_success = CommonResources.Mipmap.wbcf_verify_success;
        public static int wbcf_verify_success_orange = CommonResources.Mipmap.wbcf_verify_success_orange;
        public static int wbcf_verify_success_white = CommonResources.Mipmap.wbcf_verify_success_white;
    }

    /**
     * Raw identifiers copied from CommonResources.Raw. Like the rest of this file, they are int
     * ids, not the raw content itself. Loading that content is left to whatever code receives the
     * id.
     */
    public static final class Raw {
        public static int wbcf_blinking = CommonResources.Raw.wbcf_blinking;
        public static int wbcf_good = CommonResources.Raw.wbcf_good;
        public static int wbcf_keep_face_in = CommonResources.Raw.wbcf_keep_face_in;
        public static int wbcf_open_mouth = CommonResources.Raw.wbcf_open_mouth;
        public static int wbcf_shake_head = CommonResources.Raw.wbcf_shake_head;
    }

    /**
     * String identifiers copied from CommonResources.Strings. The values are ints that identify
     * text, not the text. Anything expecting a String must resolve the id first; passing the int
     * where a String is expected will not compile.
     */
    public static final class Strings {
        public static int wbcf_blink            = CommonResources.Strings.wbcf_blink;
        public static int wbcf_cancle           = CommonResources.Strings.wbcf_cancle;
        public static int wbcf_cancle_text      = CommonResources.Strings.wbcf_cancle_text;
        public static int wbcf_cancle_title     = CommonResources.Strings.wbcf_cancle_title;
        public static int wbcf_error_msg        = CommonResources.Strings.wbcf_error_msg;
        public static int wbcf_complete_verify  = CommonResources.Strings.wbcf_complete_verify;
        public static int wbcf_go_set           = CommonResources.Strings.wbcf_go_set;
        public static int wbcf_high_light       = CommonResources.Strings.wbcf_high_light;
        public static int wbcf_in_verify        = CommonResources.Strings.wbcf_in_verify;
        public static int wbcf_keep_face_in     = CommonResources.Strings.wbcf_keep_face_in;
        public static int wbcf_light_faraway    = CommonResources.Strings.wbcf_light_faraway;
        public static int wbcf_light_get_pic_failed = CommonResources.Strings.wbcf_light_get_pic_failed;
        public static int wbcf_light_keep_face_in = CommonResources.Strings.wbcf_light_keep_face_in;
        public static int wbcf_light_near   = CommonResources.Strings.wbcf_light_near;
        public static int wbcf_light_no_face    = CommonResources.Strings.wbcf_light_no_face;
        public static int wbcf_low_light        = CommonResources.Strings.wbcf_low_light;
        public static int wbcf_low_light_tips   = CommonResources.Strings.wbcf_low_light_tips;
        public static int wbcf_network_error    = CommonResources.Strings.wbcf_network_error;
        public static int wbcf_network_fail     = CommonResources.Strings.wbcf_network_fail;
        public static int wbcf_no_close_eyes    = CommonResources.Strings.wbcf_no_close_eyes;
        public static int wbcf_no_eyes          = CommonResources.Strings.wbcf_no_eyes;
        public static int wbcf_no_face           = CommonResources.Strings.wbcf_no_face;
        public static int wbcf_no_head_askew    = CommonResources.Strings.wbcf_no_head_askew;
        public static int wbcf_no_head_down     = CommonResources.Strings.wbcf_no_head_down;
        public static int wbcf_no_head_side     = CommonResources.Strings.wbcf_no_head_side;
        public static int wbcf_no_head_up       = CommonResources.Strings.wbcf_no_head_up;
        public static int wbcf_no_mouth         = CommonResources.Strings.wbcf_no_mouth;
        public static int wbcf_no_nose          = CommonResources.Strings.wbcf_no_nose;
        public static int wbcf_no_try           = CommonResources.Strings.wbcf_no_try;
        /**
         * As with the other holders, the right-hand side must name an existing
         * CommonResources.Strings field. A string added there is not reachable through this class
         * until a matching line is added here.
         */
        public static int wbcf_open_camera_permission = CommonResources.Strings.wbcf_open_camera_permission;
        public static int wbcf_open_mouth       = CommonResources.Strings.wbcf_open_mouth;
        public static int wbcf_out_box          = CommonResources.Strings.wbcf_out_box;
        public static int wbcf_protocol_pass_go_on = CommonResources.Strings.wbcf_protocol_pass_go_on;
        public static int wbcf_quit_verify      = CommonResources.Strings.wbcf_quit_verify;
        public static int wbcf_request_fail     = CommonResources.Strings.wbcf_request_fail;
        public static int wbcf_shake_head       = CommonResources.Strings.wbcf_shake_head;
        public static int wbcf_sure             = CommonResources.Strings.wbcf_sure;
        public static int wbcf_tips             = CommonResources.Strings.wbcf_tips;
        public static int wbcf_tips_open_permission = CommonResources.Strings.wbcf_tips_open_permission;
        public static int wbcf_try_again        = CommonResources.Strings.wbcf_try_again;
        public static int wbcf_user_auth_protocol_name = CommonResources.Strings.wbcf_user_auth_protocol_name;
        public static int wbcf_user_check_agree = CommonResources.Strings.wbcf_user_check_agree;
        public static int wbcf_user_click_agree = CommonResources.Strings.wbcf_user_click_agree;
        public static int wbcf_user_confirm     = CommonResources.Strings.wbcf_user_confirm;
        public static int wbcf_verify           = CommonResources.Strings.wbcf_verify;
        public static int wbcf_verify_error     = CommonResources.Strings.wbcf_verify_error;
        public static int wbcf_verify_failed    = CommonResources.Strings.wbcf_verify_failed;
        public static int wbcf_verify_success   = CommonResources.Strings.wbcf_verify_success;
        public static int wbcf_video_record_failed = CommonResources.Strings.wbcf_video_record_failed;
        public static int wbcf_verify_tips_noface = CommonResources.Strings.wbcf_verify_tips_noface;
    }

    /**
     * Style identifiers copied from CommonResources.Style. These are plain int ids read once when
     * this class initializes, the same as the colour, drawable and id holders.
     */
    public static final class Style {
        public static int WbcfAlertButton = CommonResources.Style.WbcfAlertButton;

        public static int wbcf_white_text_16sp_style = CommonResources.Style.wbcf_white_text_16sp_style;
        public static int wbcfFaceProtocolThemeBlack        = CommonResources.Style.wbcfFaceProtocolThemeBlack;
        public static int wbcfFaceProtocolThemeCustom       = CommonResources.Style.wbcfFaceProtocolThemeCustom;
        public static int wbcfFaceProtocolThemeOrange       = CommonResources.Style.wbcfFaceProtocolThemeOrange;
        public static int wbcfFaceProtocolThemeWhite        = CommonResources.Style.wbcfFaceProtocolThemeWhite;
        public static int wbcfFaceThemeBlack                = CommonResources.Style.wbcfFaceThemeBlack;
        public static int wbcfFaceThemeCustom               = CommonResources.Style.wbcfFaceThemeCustom;
        public static int wbcfFaceThemeOrange               = CommonResources.Style.wbcfFaceThemeOrange;
        public static int wbcfFaceThemeWhite                = CommonResources.Style.wbcfFaceThemeWhite;
    }

    /**
     * The only holder with an array field. Unlike the int fields, an array assignment copies the
     * reference, not the contents, so both classes then refer to one shared array.
     */
    public static final class Styleable {
        /**
         * Shares the array object with CommonResources.Styleable. An element written through
         * either name is visible through both, while assigning a new array to this field affects
         * only this class. The index fields below are not updated by such an assignment.
         */
        public static int[] WbcfTitleBarAttr    = CommonResources.Styleable.WbcfTitleBarAttr;
        /**
         * An int copied from the source class, used as a position rather than an id. It only lines
         * up with WbcfTitleBarAttr while that field still holds the array it was given at
         * initialization; if the array is replaced, these positions may no longer match it.
         */
        public static int WbcfTitleBarAttr_wbcf_left_text                 = CommonResources.Styleable.WbcfTitleBarAttr_wbcf_left_text;
        public static int WbcfTitleBarAttr_wbcf_right_text                = CommonResources.Styleable.WbcfTitleBarAttr_wbcf_right_text;
        public static int WbcfTitleBarAttr_wbcf_bar_title                 = CommonResources.Styleable.WbcfTitleBarAttr_wbcf_bar_title;
        public static int WbcfTitleBarAttr_wbcf_left_image                 = CommonResources.Styleable.WbcfTitleBarAttr_wbcf_left_image;

        /**
         * The visibility entries are copied the same way as the text and image entries above: each
         * is an independent int taken from CommonResources.Styleable, with no check that it lies
         * within the bounds of WbcfTitleBarAttr.
         */
        public static int WbcfTitleBarAttr_wbcf_left_image_visible        = CommonResources.Styleable.WbcfTitleBarAttr_wbcf_left_image_visible;
        public static int WbcfTitleBarAttr_wbcf_right_image_visible       = CommonResources.Styleable.WbcfTitleBarAttr_wbcf_right_image_visible;
    }
}
