/*
 * Fills a VerticalvideoPlayActivity's id, count strings and like/collect flags from the launching
 * Intent's extras when ARouter injection runs on it.
 */
package com.example.coollearning.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VerticalvideoPlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VerticalvideoPlayActivity substitute = (VerticalvideoPlayActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.sc_number = substitute.getIntent().getStringExtra("sc_number");
    substitute.dz_number = substitute.getIntent().getStringExtra("dz_number");
    // A missing boolean extra keeps the field's current value, which is false unless already set.
    // Missing string extras above become null.
    substitute.aboolean_sc = substitute.getIntent().getBooleanExtra("aboolean_sc", substitute.aboolean_sc);
    substitute.aboolean_dz = substitute.getIntent().getBooleanExtra("aboolean_dz", substitute.aboolean_dz);
  }
}
