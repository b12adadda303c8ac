/*
 * Copies the launching Intent's extras into HjPreviewActivity when ARouter injection runs: the
 * serializable "object" list, the "foreignId" string and the "ty" int.
 */
package com.example.coollearning.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class HjPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HjPreviewActivity substitute = (HjPreviewActivity)target;
    substitute.object = (ArrayList<com.example.coollearning.bean.Subject>)substitute.getIntent().getSerializableExtra("object");
    substitute.foreignId = substitute.getIntent().getStringExtra("foreignId");
    // If the Intent carries no "ty" extra, the field keeps its current value as the default.
    substitute.ty = substitute.getIntent().getIntExtra("ty", substitute.ty);
  }
}
