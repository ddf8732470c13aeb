/*
 * Copies the "source" int extra from the launching Intent into LikeMeActivity.source when ARouter
 * injection runs. If the extra is absent, the field keeps its current value.
 */
package com.selrono.app.xtt.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class LikeMeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LikeMeActivity substitute = (LikeMeActivity)target;
    substitute.source = substitute.getIntent().getIntExtra("source", substitute.source);
  }
}
