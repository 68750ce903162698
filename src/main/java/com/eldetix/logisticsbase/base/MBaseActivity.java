/*
 * Base activity that adds a shared title bar and an app-status check on top of the parent
 * activity. onCreate records the status for the splash screen, lets the parent build the screen,
 * then wires the back button. restartApp sends the user to the splash route when the status is -1.
 * The title and right-side helpers look views up by id and do nothing when the layout lacks them.
 */
package com.eldetix.logisticsbase.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.logisticsbase.AppResources;
import com.valsavan.base.AppStatusManager;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.util.Logger;

public abstract class MBaseActivity<P> extends com.valsavan.base.MBaseActivity<P> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d("getAppStatus::" + AppStatusManager.getInstance().getAppStatus() + "--" + (this.getClass().getSimpleName()));

        // The status is set before super.onCreate, so anything the parent does during creation
        // already sees the new value.
        if("SplashActivity".equals(getClass().getSimpleName())){
            AppStatusManager.getInstance().setAppStatus(2);
        }

        super.onCreate(savedInstanceState);

        // Looked up only after super.onCreate; a layout without this id yields null, and then no
        // listener is set.
        ImageView image = findViewById(AppResources.Ids.imgbtnBack);
        if (image != null) {
            image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 状态为 -1 时跳转启动页重启应用
     */
    @Override
    public boolean restartApp() {
        // On status -1 the method resets the status to 0, opens the splash route with
        // key_home_action set to 1, closes this screen and returns true; any other status returns
        // false and leaves the screen as it is.
        int appStatus = AppStatusManager.getInstance().getAppStatus();
        if (appStatus == -1) {
            if (!"SplashActivity".equals(this.getClass().getSimpleName()) || !"LoginActivity".equals(this.getClass().getSimpleName())) {
                Logger.d("getAppStatus::main");
                AppStatusManager.getInstance().setAppStatus(0);
                ARouter.getInstance().build("/owner/SplashActivity").withInt("key_home_action", 1).navigation();
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Both setTitle overloads end here, with the int version resolving the string resource first;
     * only the title text view changes, because the superclass setTitle is not called.
     */
    public void setTitle(String title) {
        TextView resume = findViewById(AppResources.Ids.tvTitle);
        if (resume != null) {
            resume.setText(title);
        }
    }

    @Override
    public void setTitle(int id) {
        setTitle(getResources().getString(id));
    }

    /**
     * 图片和文字互斥显示
     */
    public void setRightText(String resume) {
        // Showing the text hides the right image, and setRightBitmap does the reverse, so after
        // either call at most one of the two is visible.
        TextView text = findViewById(AppResources.Ids.tvRight);
        if (text != null) {
            text.setVisibility(View.VISIBLE);
            text.setText(resume);
        }
        ImageView image = findViewById(AppResources.Ids.imgbtnRight);
        if (image != null) {
            image.setVisibility(View.GONE);
        }
    }

    public void setRightText(int id) {
        setRightText(getResources().getString(id));
    }

    public void setRightBitmap(Bitmap bitmap) {
        ImageView image = findViewById(AppResources.Ids.imgbtnRight);
        if (image != null) {
            image.setVisibility(View.VISIBLE);
            image.setImageBitmap(bitmap);
        }
        TextView text = findViewById(AppResources.Ids.tvRight);
        if (text != null) {
            text.setVisibility(View.GONE);
        }
    }

    public void setRightBitmap(int resId) {
        // decodeResource returns null if the resource cannot be decoded, and the image view is
        // then shown with no bitmap.
        setRightBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    /**
     * 隐藏返回
     */
    public void hideBack() {
        ImageView image = findViewById(AppResources.Ids.imgbtnBack);
        if (image != null) {
            image.setVisibility(View.GONE);
        }
    }


}
