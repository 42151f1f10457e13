/*
 * Connects the recruit module at runtime. It finds RecruitHelper and its callback interface by
 * name, wraps the given listener in a proxy through RecruitCallbackHandler, and passes appId,
 * isDebug and that proxy to the helper singleton's init. If a class or method is missing, the
 * failure is only printed and initialisation is skipped.
 */
package com.evdanix.ssx.recruit;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class RecruitLauncher {
    public static void initRecruit(int appId,boolean isDebug,final RecruitCallback listener) {
        try {

            Class<?> recruitHelper = Class.forName("com.evdanix.recruit.RecruitHelper");
            Class<?> recruitCallback = Class.forName("com.evdanix.recruit.RecruitCallBack");
            // getDeclaredMethod needs the exact (int, boolean, RecruitCallBack) signature, so a
            // change on the helper's side surfaces as NoSuchMethodException.
            Method initMethod = recruitHelper.getDeclaredMethod("init",int.class,boolean.class,recruitCallback);
            //反射获得静态获得器方法
            Method recruitInstance = recruitHelper.getMethod("getInstance");
            //反射调取静态获得器
            Object invoke1 = recruitInstance.invoke(recruitHelper);
            // The proxy implements the recruit interface and is defined in that interface's class
            // loader, so init accepts it as a RecruitCallBack.
            Object proxyRecruit = Proxy.newProxyInstance(recruitCallback.getClassLoader(), new Class[]{recruitCallback},
                    new RecruitCallbackHandler(listener));
            // An exception thrown inside init arrives wrapped in InvocationTargetException and is
            // only printed.
            initMethod.invoke(recruitHelper.cast(invoke1),appId,isDebug,proxyRecruit);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
