/*
 * Fills NewEditHobbyActivity's type field from the launching Intent's byte extra "type"; when the
 * extra is absent the field keeps its current value, so it stays 0 unless set earlier.
 */
package com.selrono.app.xtt.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class NewEditHobbyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewEditHobbyActivity substitute = (NewEditHobbyActivity)target;
    substitute.type = substitute.getIntent().getByteExtra("type", substitute.type);
  }
}
