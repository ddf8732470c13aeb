/*
 * Copies intent extras into a RegisterActivity's fields. The two strings are read as they are,
 * while the long and the boolean fall back to the value the field already holds when the extra is
 * absent.
 */
package com.selrono.app.xtt.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterActivity substitute = (RegisterActivity)target;
    // getStringExtra yields null when the key is missing, so any earlier value in the field is
    // overwritten.
    substitute.wechat = substitute.getIntent().getStringExtra("wechat");

    substitute.loginToken = substitute.getIntent().getStringExtra("loginToken");

    substitute.loginAuthRecordId = substitute.getIntent().getLongExtra("loginAuthRecordId", substitute.loginAuthRecordId);

    substitute.hide = substitute.getIntent().getBooleanExtra("hide", substitute.hide);

  }
}
