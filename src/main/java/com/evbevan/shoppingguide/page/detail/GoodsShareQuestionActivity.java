/*
 * Shows the share help text in a web view under a white top bar with a back button. initView
 * styles the status bar and title, then asks QuestionPresenter to load the text. The text is
 * handled in showQuestion, where it is URL-decoded, wrapped by HtmlUtil and loaded into the web
 * view.
 */
package com.evbevan.shoppingguide.page.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;

import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.page.detail.contract.QuestionContract;
import com.evbevan.shoppingguide.page.detail.presenter.QuestionPresenter;
import com.evbevan.shoppingguide.util.html.HtmlUtil;
import com.dtk.lib_base.statusbar.StatusBarUtil;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.topbar.QMUITopBar;

import im.delight.android.webview.AdvancedWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class GoodsShareQuestionActivity extends BaseMvpActivity implements QuestionContract.View {
    @Bind(R.id.ad_webview_qs)
    AdvancedWebView webContent;
    @Bind(R.id.top_bar)
    QMUITopBar topBar;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Carries no extras; the page needs no input.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GoodsShareQuestionActivity.class);
        return intent;
    }

    protected QuestionPresenter createPresenter() {
        return new QuestionPresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
        topBar.addLeftBackImageButton().setOnClickListener((view) -> finish());
        topBar.setTitle(getString(R.string.app_title_shere_question));
        ((QuestionPresenter) getPresenter()).loadQuestion(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_share_list_question;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showQuestion(String question) {
        // An empty or null answer leaves the web view as it was.
        if (TextUtils.isEmpty(question))
            return;
        try {
            // Decodes as UTF-8, turning "+" into a space and "%21" into "!". A malformed escape
            // throws IllegalArgumentException, and the text is then used undecoded.
            question = URLDecoder.decode(question, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        webContent.loadHtml(HtmlUtil.wrapHtml(question));
    }
}
