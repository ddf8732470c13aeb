package com.selrono.app.xtt.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Run by ARouter's inject. It sets type from the "type" byte extra and keeps the field's current
 * value when the extra is absent.
 */
public class HobbyListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HobbyListActivity substitute = (HobbyListActivity)target;
    substitute.type = substitute.getIntent().getByteExtra("type", substitute.type);
  }
}
