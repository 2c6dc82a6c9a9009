/*
 * Shows a web page whose address comes from the "link" extra, loading it only when its scheme is
 * http or https. initView configures the WebView, with JavaScript and DOM storage on, local file
 * access off and mixed content blocked, and it copies the page title into tv_title. initData reads
 * and checks the link, back presses walk the page history first, and onDestroy releases the
 * WebView.
 */
package com.norsafen.yihuwanying.ui.activity.setting;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.orhanobut.logger.Logger;

public class WebShowActivity extends BaseActivity {

    private WebSettings mWebSettings;
    @BindView(R.id.wallet_webView)
    WebView wallet_webView;
    @BindView(R.id.tv_title)
    TextView tv_title;


    private String link;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_h5;
    }

    @Override
    public void initView() {

        //初始化Web相关设置
        mWebSettings = wallet_webView.getSettings();
        // JavaScript is enabled while local file access stays off, and mixed content is blocked
        // from API 21.
        mWebSettings.setJavaScriptEnabled(true);
        //将图片调整到适合webView的大小
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        //缩放操作
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true); //启用内置缩放
        mWebSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        mWebSettings.setAllowFileAccess(false); //不允许访问本地文件
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        // setMixedContentMode exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }


        wallet_webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The null check skips the update once tv_title has been cleared; the "" prefix
                // turns a null title into the text "null".
                if (tv_title != null){
                    tv_title.setText(""+title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger.e(newProgress + "%");
            }
        });

    }


    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        // With no intent, no extras or a non-web link, nothing loads and the view stays blank.
        if (getIntent() != null && getIntent().getExtras() != null){
            link = getIntent().getExtras().getString("link");
            Logger.e("链接 ===" + link);
            //加载内容
            if (isWebLink(link)) {
                wallet_webView.loadUrl(link);
            }
        }
    }

    /**
     * Trims before parsing; a value with no scheme gives a null scheme, and any scheme other than
     * http or https (such as "file" or "javascript") returns false.
     */
    private static boolean isWebLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @OnClick({R.id.iv_back})
    public void viewOnclick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }


    //网页可后退时先后退
    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the screen only when there is no
        // history left.
        if (wallet_webView.canGoBack()) {
            wallet_webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {

        if (wallet_webView != null) {
            // Blanks the page and clears its history, then detaches the view from its parent
            // before destroy. This assumes the parent is a ViewGroup, and it nulls the field,
            // which the title callback checks.
            wallet_webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wallet_webView.clearHistory();
            ((ViewGroup) wallet_webView.getParent()).removeView(wallet_webView);
            wallet_webView.destroy();
            wallet_webView = null;
        }
        super.onDestroy();
    }


}
