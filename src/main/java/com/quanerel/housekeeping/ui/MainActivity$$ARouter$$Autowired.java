/*
 * Reads the isNeedVerity boolean extra from a MainActivity's launching intent into that activity's
 * field when inject is called with it as target.
 */
package com.quanerel.housekeeping.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    // An absent extra leaves the field at its current value.
    substitute.isNeedVerity = substitute.getIntent().getBooleanExtra("isNeedVerity", substitute.isNeedVerity);
  }
}
