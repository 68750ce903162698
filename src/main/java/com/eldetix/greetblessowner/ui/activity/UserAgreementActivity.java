/*
 * Shows a web page under a title, taking both from the "title" and "url" fields, which are filled
 * from the launching intent. The embedded web view is paused and resumed along with the activity.
 * The back key first steps back through web history, while the toolbar back button always finishes
 * the screen at once.
 */
package com.eldetix.greetblessowner.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.eldetix.greetblessowner.R;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

@Route(path = "/owner/UserAgreementActivity")
public class UserAgreementActivity extends MBaseActivity {

    @BindView(R.id.web_linear)
    LinearLayout web_linear;
    /**
     * Both fields must already hold their intent values when initView runs, because it uses them
     * to set the title and load the page.
     */
    String title;
    String url;
    /**
     * Created in initView. onKeyDown, onPause and onResume all dereference it, so it has to exist
     * before any of them runs.
     */
    AgentWeb agentWeb;


    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initView(Bundle bundle) {
        setTitle(title);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(web_linear, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()//使用默认进度条
                .createAgentWeb()
                .ready()
                .go(url);
        // JavaScript is switched on only after go(url) has already started loading the page.
        agentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.imgbtnBack)
    public void onViewClicked() {
        finish();
    }

    //返回键事件监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through the web history. The screen finishes only when there is no
        // history left, and the back key is consumed here either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!agentWeb.back()) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own onPause, and on resume it is resumed
        // before super.onResume.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }
}
