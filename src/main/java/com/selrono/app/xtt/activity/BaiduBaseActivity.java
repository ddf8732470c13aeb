package com.selrono.app.xtt.activity;

import com.selrono.app.baselibrary.base.BaseActivity;

/**
 * The base of the app's screens; everything they share lives in BaseActivity.
 */
public class BaiduBaseActivity extends BaseActivity {
}
