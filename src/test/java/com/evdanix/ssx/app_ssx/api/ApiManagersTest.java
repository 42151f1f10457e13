package com.evdanix.ssx.app_ssx.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evdanix.ssx.lib_common.BuildManager;

import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppBackend;
import standin.StandInBackend;

/** Each API manager gives its API on the host of the build's environment (here rdtest), answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagersTest {
    @Rule public final AppBackend backend = new AppBackend();

    @Test
    public void managersUseTheHostsOfTheEnvironment() {
        // The environment is set first, because the managers take their hosts from it.
        BuildManager.getInstance().init(RuntimeEnvironment.getApplication(), "rdtest", 16, 1, 1, "SSX");
        // blockingFirst waits for the first emission, so each request has been answered before the
        // hosts are checked.
        assertEquals(0, DuiaApiManager.getInstance().getApi().getBigMainList(16).blockingFirst().getState());
        assertEquals(0, KetangApiManager.getInstance().getApi().getPublicClasses(1).blockingFirst().getState());
        assertEquals(0, MpApiManager.getInstance().getApi().getVideoCourses(16, 1).blockingFirst().getState());
        assertEquals(0, UnifyApiManager.getInstance().getApi().getActivityStatus(7).blockingFirst().getState());
        Set<String> hosts = new HashSet<>();
        // Hosts go into a set so repeat requests to one host count once; containsAll still allows
        // other hosts, and the set's text becomes the failure message.
        for (StandInBackend.Seen s : backend.seen()) hosts.add(s.host);
        assertTrue(hosts.toString(), hosts.containsAll(java.util.Arrays.asList("api.rb.learnapp.example",
                "ketang.api.rd.learnapp.example", "mp.api.rd.learnapp.example", "unify.api.rd.learnapp.example")));
    }
}
