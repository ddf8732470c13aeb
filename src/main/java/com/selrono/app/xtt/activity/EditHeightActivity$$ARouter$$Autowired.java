/*
 * Fills EditHeightActivity.height from the launching intent's int extra "height", using the
 * field's current value as the default so a missing extra leaves it unchanged.
 */
package com.selrono.app.xtt.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class EditHeightActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditHeightActivity substitute = (EditHeightActivity)target;
    substitute.height = substitute.getIntent().getIntExtra("height", substitute.height);
  }
}
