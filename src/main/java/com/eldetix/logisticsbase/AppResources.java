/*
 * Gathers this package's resource ids under one class, grouped into nested holders by resource
 * kind: view ids, layouts, strings, drawables, colours, attributes and styleables. Each constant
 * copies the matching R value when its holder class is first used, so outside code can refer to
 * AppResources instead of R. A name that is missing from R is a build error here, not at the
 * caller.
 */
package com.eldetix.logisticsbase;

/**
 * Resource ids the base package reads by name. Every value is the generated R constant, so the
 * ids can be used in @BindView and in switch cases.
 */
public final class AppResources {

    /**
     * Never instantiated; every member is a static holder.
     */
    private AppResources() {
    }

    /**
     * View ids, each equal to its R.id counterpart, for findViewById or for comparison with
     * View.getId().
     */
    public static final class Ids {
        public static final int imgbtnBack = R.id.imgbtnBack;
        public static final int imgbtnRight = R.id.imgbtnRight;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvRight = R.id.tvRight;
        /**
         * findViewById with any of these returns null unless the searched view tree contains a
         * view with that id, so each must be looked up in the tree that holds it.
         */
        public static final int layout_dialogConfirmCancel_body = R.id.layout_dialogConfirmCancel_body;
        public static final int tv_dialogConfirmCancel_title = R.id.tv_dialogConfirmCancel_title;
        public static final int tv_dialogConfirmCancel_msg = R.id.tv_dialogConfirmCancel_msg;
        public static final int tv_dialogConfirmCancel_confirm = R.id.tv_dialogConfirmCancel_confirm;
        public static final int tv_dialogConfirmCancel_cancel = R.id.tv_dialogConfirmCancel_cancel;
        public static final int rv_dialogCancelSign_reason = R.id.rv_dialogCancelSign_reason;
        public static final int tv_dialogCancelSign_cancel = R.id.tv_dialogCancelSign_cancel;
        public static final int tv_dialogCancelSign_confirm = R.id.tv_dialogCancelSign_confirm;
        public static final int btn_itemCancelSignReason_reason = R.id.btn_itemCancelSignReason_reason;
        public static final int rv_dialogAddRemarks_require = R.id.rv_dialogAddRemarks_require;
        public static final int et_dialogAddRemarks_remarks = R.id.et_dialogAddRemarks_remarks;
        public static final int tv_dialogTimeSelect_cancel = R.id.tv_dialogTimeSelect_cancel;
        public static final int tv_dialogTimeSelect_confirm = R.id.tv_dialogTimeSelect_confirm;
        /**
         * Ids like these repeat in every row of a list, so look them up from the row view; a
         * search from the activity finds only the first match.
         */
        public static final int tv_itemDialogAddGoodsRequire_value = R.id.tv_itemDialogAddGoodsRequire_value;
        public static final int rrv_itemDialogAddGoodsRequire_rect = R.id.rrv_itemDialogAddGoodsRequire_rect;
        public static final int tv_itemFeedbackType_value = R.id.tv_itemFeedbackType_value;
        public static final int rrv_itemFeedbackType_rect = R.id.rrv_itemFeedbackType_rect;
        public static final int tv_itemProvinceSelect_value = R.id.tv_itemProvinceSelect_value;
        public static final int tv_itemCitySelect_value = R.id.tv_itemCitySelect_value;
        public static final int tv_itemAreaSelect_value = R.id.tv_itemAreaSelect_value;
        public static final int tv_itemTimeSelectLeft_value = R.id.tv_itemTimeSelectLeft_value;
        public static final int tv_itemTimeSelectRight_value = R.id.tv_itemTimeSelectRight_value;
        /**
         * The srl_classics ids sit with the other view ids and resolve from the same R.id table.
         */
        public static final int srl_classics_title = R.id.srl_classics_title;
        public static final int srl_classics_arrow = R.id.srl_classics_arrow;
        public static final int srl_classics_progress = R.id.srl_classics_progress;
        public static final int lineStart = R.id.lineStart;
        public static final int lineEnd = R.id.lineEnd;
    }

    /**
     * Layout ids for inflation, e.g.
     * LayoutInflater.from(context).inflate(AppResources.layout.classic_footer, parent, false).
     */
    public static final class layout {
        public static final int dialog_request_confirm_cancel = R.layout.dialog_request_confirm_cancel;
        public static final int dialog_goods_cancel_sign = R.layout.dialog_goods_cancel_sign;
        public static final int item_cancel_sign_reason = R.layout.item_cancel_sign_reason;
        public static final int dialog_add_goods_remarks = R.layout.dialog_add_goods_remarks;
        public static final int item_dialog_add_goods_require = R.layout.item_dialog_add_goods_require;
        public static final int classic_footer = R.layout.classic_footer;
    }

    /**
     * Two string holders exist, string and Strings; both read R.string, so a caller must name the
     * holder that declares the constant.
     */
    public static final class string {
        /**
         * A resource id, not text; resolve it with Context.getString(id) to get the localised
         * value.
         */
        public static final int please_install_qq = R.string.please_install_qq;
        public static final int please_install_weixin = R.string.please_install_weixin;
    }

    public static final class Strings {
        public static final int srl_footer_pulling = R.string.srl_footer_pulling;
        public static final int srl_footer_release = R.string.srl_footer_release;
        public static final int srl_footer_loading = R.string.srl_footer_loading;
        public static final int srl_footer_finish = R.string.srl_footer_finish;
        public static final int srl_footer_failed = R.string.srl_footer_failed;
        public static final int srl_footer_nothing = R.string.srl_footer_nothing;
    }

    /**
     * drawable and Drawables both read R.drawable; resolve an id with ContextCompat.getDrawable or
     * decode it with BitmapFactory.decodeResource.
     */
    public static final class drawable {
        public static final int icon_logo_owner_share = R.drawable.icon_logo_owner_share;
    }

    public static final class Drawables {
        public static final int refresh_success = R.drawable.refresh_success;
    }

    /**
     * An id of a colour resource, not an ARGB value; passing it where a colour int is expected
     * paints the wrong colour, so resolve it with ContextCompat.getColor first.
     */
    public static final class Colors {
        public static final int darker_gray = R.color.darker_gray;
    }

    /**
     * An attribute id, usable as the defStyleAttr argument of obtainStyledAttributes so a theme
     * can give the view a default style.
     */
    public static final class Attrs {
        public static final int autoScaleTextViewStyle = R.attr.autoScaleTextViewStyle;
    }

    /**
     * Each int[] lists the attribute ids handed to obtainStyledAttributes, and each int beside it
     * is an index into the returned TypedArray, e.g.
     * ta.getDimension(Styleables.AutoScaleTextView_minTextSize, 0f).
     */
    public static final class Styleables {
        /**
         * The array is the same object as in R.styleable, not a copy, so writing to it would
         * change every later lookup.
         */
        public static final int[] AutoScaleTextView = R.styleable.AutoScaleTextView;
        public static final int AutoScaleTextView_minTextSize = R.styleable.AutoScaleTextView_minTextSize;

        /**
         * Seventeen indexes into the ClassicsFooter array follow, from srlPrimaryColor to
         * srlTextNothing; each is valid only against a TypedArray obtained with that array.
         */
        public static final int[] ClassicsFooter = R.styleable.ClassicsFooter;
        public static final int ClassicsFooter_srlPrimaryColor = R.styleable.ClassicsFooter_srlPrimaryColor;
        public static final int ClassicsFooter_srlAccentColor = R.styleable.ClassicsFooter_srlAccentColor;
        public static final int ClassicsFooter_srlFinishDuration = R.styleable.ClassicsFooter_srlFinishDuration;
        public static final int ClassicsFooter_srlDrawableMarginRight = R.styleable.ClassicsFooter_srlDrawableMarginRight;
        public static final int ClassicsFooter_srlDrawableSize = R.styleable.ClassicsFooter_srlDrawableSize;
        public static final int ClassicsFooter_srlDrawableArrowSize = R.styleable.ClassicsFooter_srlDrawableArrowSize;
        public static final int ClassicsFooter_srlDrawableProgressSize = R.styleable.ClassicsFooter_srlDrawableProgressSize;
        public static final int ClassicsFooter_srlDrawableArrow = R.styleable.ClassicsFooter_srlDrawableArrow;
        public static final int ClassicsFooter_srlDrawableProgress = R.styleable.ClassicsFooter_srlDrawableProgress;
        public static final int ClassicsFooter_srlTextSizeTitle = R.styleable.ClassicsFooter_srlTextSizeTitle;
        public static final int ClassicsFooter_srlTextPulling = R.styleable.ClassicsFooter_srlTextPulling;
        public static final int ClassicsFooter_srlTextRelease = R.styleable.ClassicsFooter_srlTextRelease;
        public static final int ClassicsFooter_srlTextLoading = R.styleable.ClassicsFooter_srlTextLoading;
        public static final int ClassicsFooter_srlTextRefreshing = R.styleable.ClassicsFooter_srlTextRefreshing;
        public static final int ClassicsFooter_srlTextFinish = R.styleable.ClassicsFooter_srlTextFinish;
        public static final int ClassicsFooter_srlTextFailed = R.styleable.ClassicsFooter_srlTextFailed;
        /**
         * An index added to the styleable in R is reachable through this class only once it is
         * mirrored here as well.
         */
        public static final int ClassicsFooter_srlTextNothing = R.styleable.ClassicsFooter_srlTextNothing;
    }
}
