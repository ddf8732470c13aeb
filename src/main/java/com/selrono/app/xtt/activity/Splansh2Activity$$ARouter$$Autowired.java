/*
 * Copies the boolean extras "hide" and "clean" from the launching intent into the matching fields
 * of a Splansh2Activity, keeping each field's current value when its extra is absent. It also
 * looks up a SerializationService through ARouter.
 */
package com.selrono.app.xtt.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class Splansh2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Splansh2Activity substitute = (Splansh2Activity)target;
    substitute.hide = substitute.getIntent().getBooleanExtra("hide", substitute.hide);
    substitute.clean = substitute.getIntent().getBooleanExtra("clean", substitute.clean);
  }
}
