/*
 * Fills CoursewareTwoActivity's fields from the extras of the Intent that started it, through
 * ARouter's ISyringe hook.
 */
package com.example.coollearning.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class CoursewareTwoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CoursewareTwoActivity substitute = (CoursewareTwoActivity)target;
    // A missing "anInt" extra yields null. The cast checks only that the value is an ArrayList,
    // not the type of its elements.
    substitute.anInt = (ArrayList<com.example.coollearning.bean.Subject>)substitute.getIntent().getSerializableExtra("anInt");
    substitute.foreignId = substitute.getIntent().getStringExtra("foreignId");
  }
}
