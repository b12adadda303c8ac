/*
 * Copies the route extras for MyTitleTwoActivity out of its launching Intent into its fields when
 * ARouter injects the activity. If the "type" extra is absent, type keeps its current value. The
 * three string fields become null when their extras are absent.
 */
package com.example.coollearning.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyTitleTwoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyTitleTwoActivity substitute = (MyTitleTwoActivity)target;
    // The current field value is the default, so an Intent without "type" leaves it unchanged (0
    // unless set earlier).
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.ids = substitute.getIntent().getStringExtra("ids");
    substitute.iqd = substitute.getIntent().getStringExtra("iqd");
    substitute.title_name = substitute.getIntent().getStringExtra("title_name");
  }
}
