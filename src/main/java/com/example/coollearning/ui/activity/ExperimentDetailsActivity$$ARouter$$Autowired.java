/*
 * Copies the launch Intent's extras into ExperimentDetailsActivity's fields, using keys that match
 * the field names. Missing string extras leave the fields null, while aBoolean keeps its current
 * value as the default.
 */
package com.example.coollearning.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExperimentDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExperimentDetailsActivity substitute = (ExperimentDetailsActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.number = substitute.getIntent().getStringExtra("number");
    substitute.aBoolean = substitute.getIntent().getBooleanExtra("aBoolean", substitute.aBoolean);
  }
}
