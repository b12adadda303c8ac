/*
 * When inject is called with an AgreementActivity, sets its type field from the launch Intent's
 * "type" int extra. Passing the field's current value as the default leaves it unchanged when the
 * extra is absent.
 */
package com.example.coollearning.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AgreementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AgreementActivity substitute = (AgreementActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
