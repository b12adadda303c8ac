/*
 * During ARouter injection, copies the "title_name" and "url" strings and the "position" long from
 * the launching intent into MyVerticalvideoPlayActivity. Missing strings become null, while a
 * missing position keeps its default of 0, so playback starts at the beginning.
 */
package com.example.coollearning.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyVerticalvideoPlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyVerticalvideoPlayActivity substitute = (MyVerticalvideoPlayActivity)target;
    substitute.title_name = substitute.getIntent().getStringExtra("title_name");
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.position = substitute.getIntent().getLongExtra("position", substitute.position);
  }
}
