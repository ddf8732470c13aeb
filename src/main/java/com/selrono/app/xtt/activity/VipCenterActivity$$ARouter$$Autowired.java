/*
 * Copies the boolean "show" intent extra onto a VipCenterActivity during ARouter injection. When
 * the extra is absent, the field keeps its current value.
 */
package com.selrono.app.xtt.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class VipCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a VipCenterActivity, or this cast throws.
    VipCenterActivity substitute = (VipCenterActivity)target;
    substitute.show = substitute.getIntent().getBooleanExtra("show", substitute.show);
  }
}
