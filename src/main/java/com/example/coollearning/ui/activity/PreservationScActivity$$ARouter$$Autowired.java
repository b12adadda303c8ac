/*
 * During ARouter injection, fills PreservationScActivity from its launching intent: the int extras
 * "type" and "ty", a LocalMedia list from "localMedia" and a string list from "List". Missing int
 * extras keep the fields' current values, and missing lists become null.
 */
package com.example.coollearning.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class PreservationScActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreservationScActivity substitute = (PreservationScActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.localMedia = (ArrayList<com.luck.picture.lib.entity.LocalMedia>)substitute.getIntent().getSerializableExtra("localMedia");
    substitute.List = (ArrayList<java.lang.String>)substitute.getIntent().getSerializableExtra("List");
    substitute.ty = substitute.getIntent().getIntExtra("ty", substitute.ty);
  }
}
