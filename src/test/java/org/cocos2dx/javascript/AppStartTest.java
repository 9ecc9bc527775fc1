package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.shimao.jyddz.mi.R;
import com.u8.sdk.U8SDK;
import com.zenberix.guide.ResourceIds;

import org.cocos2dx.javascript.ad.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherGoesOnToTheGameWithEngineBannerGuideAndU8() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, next).setup();
        AppActivity app = controller.get();
        assertTrue(app.isResumed());

        FrameLayout frame = app.getFrameLayout();
        assertSame(app.getGLSurfaceView(), frame.getChildAt(0));
        View container = frame.findViewById(R.id.express_container);
        assertNotNull(container);

        View details = app.findViewById(ResourceIds.Id.rl_view);
        View loading = app.findViewById(ResourceIds.Id.tv_massage);
        assertEquals(View.GONE, details.getVisibility());
        assertEquals(View.GONE, ((View) loading.getParent()).getVisibility());

        assertTrue(MyApplication.isu8login);
        assertSame(app, U8SDK.getInstance().getContext());
        assertTrue(ShadowLog.getLogsForTag("u8sdk").stream().anyMatch(l -> l.msg.equals("初始化成功")));
    }
}
