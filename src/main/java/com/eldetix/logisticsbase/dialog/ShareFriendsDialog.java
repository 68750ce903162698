/*
 * Shows a full-width bottom dialog with two share entries and gives each entry the click listener
 * the caller supplies. The entries have no behaviour of their own, so nothing happens on a tap
 * until the matching setter is called.
 */
package com.eldetix.logisticsbase.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldetix.logisticsbase.R;
import com.eldetix.logisticsbase.R2;

public class ShareFriendsDialog extends BaseDialog {

    @BindView(R2.id.layout_shareFriends_weixin)
    LinearLayout mLayoutWeiXin;
    @BindView(R2.id.layout_shareFriends_weixinMonents)
    LinearLayout mLayoutWeiXinMonent;

    public ShareFriendsDialog(Context context) {
        super(context, R.layout. dialog_share_friends);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(lp);
        setCancel(false);
    }
    /**
     * Each setter replaces that entry's earlier listener, and passing null removes it.
     */
    public void setWeiXinClickEvent(View.OnClickListener l){
        mLayoutWeiXin.setOnClickListener(l);
    }
    public void setWeiXinMonentsClickEvent(View.OnClickListener l){
        mLayoutWeiXinMonent.setOnClickListener(l);
    }
}
