/*
 * Reads the "noJump" boolean extra from the launching intent into ManagerActivity.noJump, keeping
 * the field's current value when the extra is absent, and fetches the SerializationService.
 */
package com.selrono.app.xtt.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ManagerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ManagerActivity substitute = (ManagerActivity)target;
    substitute.noJump = substitute.getIntent().getBooleanExtra("noJump", substitute.noJump);
  }
}
