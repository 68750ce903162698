/*
 * Binds the two share-entry layouts of the dialog by id under a root view, and unbind nulls them.
 */
package com.eldetix.logisticsbase.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.logisticsbase.R;

public class ShareFriendsDialog_ViewBinding implements Unbinder {
    private ShareFriendsDialog target;

    public ShareFriendsDialog_ViewBinding(ShareFriendsDialog target) {
        // The root is the dialog window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ShareFriendsDialog_ViewBinding(ShareFriendsDialog target, View source) {
        this.target = target;

        // Throws when an id is missing or is not a LinearLayout, and names the field in the
        // message.
        target.mLayoutWeiXin = Utils.findRequiredViewAsType(source, R.id.layout_shareFriends_weixin, "field 'mLayoutWeiXin'", LinearLayout.class);
        target.mLayoutWeiXinMonent = Utils.findRequiredViewAsType(source, R.id.layout_shareFriends_weixinMonents, "field 'mLayoutWeiXinMonent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShareFriendsDialog target = this.target;
        // A second unbind throws, because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutWeiXin = null;
        target.mLayoutWeiXinMonent = null;
    }
}
