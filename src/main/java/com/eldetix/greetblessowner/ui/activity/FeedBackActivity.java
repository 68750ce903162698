/*
 * Collects two free-text boxes and posts them together as one FeedBackParamVo through
 * FeedBackPresenter. The views are bound as ButterKnife fields, and clicks on back and submit
 * arrive in onViewClicked. The presenter answers with submitSuccess, which shows a toast and
 * closes the screen.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.ui.contract.FeedBackView;
import com.eldetix.greetblessowner.ui.presenter.FeedBackPresenter;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.widget.FJEditTextCount;
import com.eldetix.network.paramvo.FeedBackParamVo;

/**
 * App feedback: a suggestion and a problem report, sent together; the screen closes once the
 * server has taken them.
 */
@Route(path = "/owner/FeedBackActivity")
public class FeedBackActivity extends MBaseActivity<FeedBackPresenter> implements FeedBackView {
    @BindView(R.id.imgbtnBack)
    ImageView imgbtnBack;
    @BindView(R.id.tvleft)
    TextView tvleft;
    @BindView(R.id.fjEditSuggestion)
    FJEditTextCount fjEditSuggestion;
    @BindView(R.id.fjEditFeedback)
    FJEditTextCount fjEditFeedback;

    @Override
    public void initPresenter() {
        // Unlike the order screens, this presenter is constructed without the activity; it gets
        // the view only through attachView.
        mPresenter = new FeedBackPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvleft.setText("意见反馈");
    }

    /**
     * One handler serves both ids and tells them apart by view id. Any other id falls through and
     * does nothing.
     */
    @OnClick({R.id.imgbtnBack, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.tvSubmit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * At least one of the two boxes must hold text.
     */
    private void submit() {
        // Both values are trimmed, so a box holding only spaces counts as empty. For example,
        // suggestion "  " and feedback "crash" passes the check and sends suggestion "" with
        // feedback "crash"; if both are blank, submit stops at the toast.
        String suggestion = fjEditSuggestion.getContentText().trim();
        String feedback = fjEditFeedback.getContentText().trim();
        if (TextUtils.isEmpty(suggestion) && TextUtils.isEmpty(feedback)) {
            showToast("请输入反馈内容");
            return;
        }
        FeedBackParamVo paramVo = new FeedBackParamVo();
        paramVo.setSuggestion(suggestion);
        paramVo.setFeedback(feedback);
        mPresenter.feedBack(paramVo);
    }

    @Override
    public void submitSuccess() {
        showToast("反馈成功");
        finish();
    }
}
