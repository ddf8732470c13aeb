package com.selrono.app.xtt.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.xtt.R;

/**
 * Shows a web page, the agreements: the URL comes in the "protocolAddress" extra. Links open in
 * the same view, and back goes back through them before closing.
 */
@Route(path = "/app/web")
public class WebActivity extends BaiduBaseActivity {
    @BindView(R.id.web)
    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        fullScreen(true);
        ButterKnife.bind(this);
        web.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("protocolAddress");
        if (url != null) {
            web.loadUrl(url);
        }
    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
