/*
 * Checks that app startup creates the app's MyApplication and initializes the router.
 */
package com.example.coollearning.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.host.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {
    @Test
    public void applicationStartsTheRouter() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // A non-null service shows ARouter can navigate, which works only once it has been
        // initialized at startup.
        assertNotNull(ARouter.getInstance().navigation(AutowiredService.class));
    }
}
