/*
 * Fills HorizontalChoiceActivity's type and arrayList from its launch Intent. type keeps its
 * current value when the extra is absent, and arrayList becomes null when its extra is missing.
 */
package com.example.coollearning.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class HorizontalChoiceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HorizontalChoiceActivity substitute = (HorizontalChoiceActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.arrayList = (ArrayList<java.lang.String>)substitute.getIntent().getSerializableExtra("arrayList");
  }
}
