/*
 * Copies the "fileType" and "ids" string extras from the launching intent into the matching fields
 * of TPControllerActivity when ARouter injects it. A field is left null when its extra is absent.
 */
package com.example.coollearning.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TPControllerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TPControllerActivity substitute = (TPControllerActivity)target;
    substitute.fileType = substitute.getIntent().getStringExtra("fileType");
    substitute.ids = substitute.getIntent().getStringExtra("ids");
  }
}
