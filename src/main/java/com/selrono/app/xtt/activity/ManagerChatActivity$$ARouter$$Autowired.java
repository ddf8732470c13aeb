/*
 * Copies the "send" and "num" intent extras into a ManagerChatActivity through ARouter's injector
 * interface.
 */
package com.selrono.app.xtt.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ManagerChatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ManagerChatActivity substitute = (ManagerChatActivity)target;
    // Each field's current value is the default, so a missing extra leaves the field as it was.
    substitute.send = substitute.getIntent().getBooleanExtra("send", substitute.send);
    substitute.num = substitute.getIntent().getIntExtra("num", substitute.num);
  }
}
