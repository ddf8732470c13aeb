/*
 * Copies the extras of the Intent that started UserInfoDetailActivity into its @Autowired fields
 * when ARouter.getInstance().inject(this) runs in onCreate.
 */
package com.selrono.app.xtt.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class UserInfoDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserInfoDetailActivity substitute = (UserInfoDetailActivity) target;
    // The long and boolean reads pass the field's current value as the default, so a missing extra
    // leaves it unchanged; toUserName has no default and becomes null when its extra is absent.
    substitute.toUserId = substitute.getIntent().getLongExtra("toUserId", substitute.toUserId);
    substitute.toUserName = substitute.getIntent().getStringExtra("toUserName");
    substitute.noJump = substitute.getIntent().getBooleanExtra("noJump", substitute.noJump);
    substitute.self = substitute.getIntent().getBooleanExtra("self", substitute.self);
  }
}
