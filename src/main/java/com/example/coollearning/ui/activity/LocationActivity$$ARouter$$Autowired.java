/*
 * Reads the address and school extras from LocationActivity's launch Intent into fields of the
 * same names; each field is null when its extra was not supplied.
 */
package com.example.coollearning.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LocationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LocationActivity substitute = (LocationActivity)target;
    substitute.address = substitute.getIntent().getStringExtra("address");
    substitute.school = substitute.getIntent().getStringExtra("school");
  }
}
