package com.evdanix.ssx.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evdanix.recruit.RecruitHelper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** initRecruit reaches the recruit module by reflection and routes its callbacks to the app's listener. */
public class RecruitLauncherTest {

    @Test
    public void initRecruit_setsUpTheModule_andForwardsItsCalls() {
        List<String> calls = new ArrayList<>();
        RecruitCallback listener = (RecruitCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[]{RecruitCallback.class}, (p, m, a) -> {
                calls.add(m.getName() + (a == null ? "" : ":" + a[0]));
                return m.getName().equals("ableShowDialogForHome") ? Boolean.TRUE : null;
            });
        RecruitHelper.destroy();
        RecruitLauncher.initRecruit(12, true, listener);

        RecruitHelper helper = RecruitHelper.getInstance();
        assertEquals(12, helper.getZwShareId());
        assertTrue(helper.isShowBack());
        assertTrue(helper.getCallBack().ableShowDialogForHome());
        helper.getCallBack().toVideoList("http://v.example/list");
        helper.getCallBack().shareZhiweiError(3, "no share");
        assertEquals("[ableShowDialogForHome, toVideoList:http://v.example/list, shareZhiweiError:3]", calls.toString());
    }
}
