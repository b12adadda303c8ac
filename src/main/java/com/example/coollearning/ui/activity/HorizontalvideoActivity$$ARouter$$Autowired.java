/*
 * Fills nine fields of HorizontalvideoActivity from its launch Intent, matching keys to field
 * names. String extras that are absent become null. position and type keep their existing field
 * values as defaults.
 */
package com.example.coollearning.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HorizontalvideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HorizontalvideoActivity substitute = (HorizontalvideoActivity)target;
    substitute.title_name = substitute.getIntent().getStringExtra("title_name");
    substitute.url = substitute.getIntent().getStringExtra("url");
    // position is read as a long, so the sender must put a long under this key. An int stored here
    // is not returned, and the field keeps its default.
    substitute.position = substitute.getIntent().getLongExtra("position", substitute.position);
    substitute.text4_number = substitute.getIntent().getStringExtra("text4_number");
    substitute.text3_number = substitute.getIntent().getStringExtra("text3_number");
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.text4_type = substitute.getIntent().getStringExtra("text4_type");
    substitute.text3_type = substitute.getIntent().getStringExtra("text3_type");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
