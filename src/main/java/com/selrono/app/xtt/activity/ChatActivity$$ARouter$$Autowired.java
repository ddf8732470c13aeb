/*
 * Copies the starting Intent's extras into a ChatActivity's @Autowired fields: toUserId and
 * offline keep their current values when their extras are missing, while toUserName, groupId and
 * code come straight from getStringExtra, which yields null for a missing key.
 */
package com.selrono.app.xtt.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ChatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatActivity substitute = (ChatActivity)target;
    substitute.toUserId = substitute.getIntent().getLongExtra("toUserId", substitute.toUserId);
    substitute.toUserName = substitute.getIntent().getStringExtra("toUserName");
    substitute.groupId = substitute.getIntent().getStringExtra("groupId");
    substitute.code = substitute.getIntent().getStringExtra("code");
    substitute.offline = substitute.getIntent().getBooleanExtra("offline", substitute.offline);
  }
}
