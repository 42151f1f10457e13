/*
 * Adapts calls made on a dynamic proxy to a RecruitCallback. RecruitLauncher builds the proxy for
 * the recruit module's callback interface with this handler, so every proxied call arrives in
 * invoke. invoke matches the method name and forwards the arguments, cast to their expected types,
 * to the wrapped listener.
 */
package com.evdanix.ssx.recruit;

import android.os.Bundle;

import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;

import pay.clientZfb.paypost.ShareContentEntity;

/**
 * InvocationHandler接口即调用处理器，
 * 实现此接口的类中需要重写invoke(),这个方法最终会被发送到代理对象，
 * 重写的invoke()返回什么，代理对象中的该方法也就会返回什么
 */
public class RecruitCallbackHandler implements InvocationHandler {

    /**
     * The listener that receives each forwarded call; invoke dereferences it without a null check.
     */
    private final RecruitCallback listener;

    RecruitCallbackHandler(RecruitCallback listener) {
        this.listener = listener;
    }

    /**
     * 对应的接口内的方法被调用时，该方法将被触发，
     * 按方法名转发给 RecruitCallback
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Matching is by name only and parameter types are not checked, so the casts below throw
        // ClassCastException if the recruit module's signature differs.
        if (method.getName().equals("toLogin")) {
            listener.toLogin((Bundle) args[0]);
        }else if(method.getName().equals("toVideoList")){
            listener.toVideoList((String) args[0]);
        }else if(method.getName().equals("toVideoDetail")){
            listener.toVideoDetail((String) args[0],(String) args[1]);
        }else if(method.getName().equals("ableShowDialogForHome")){
            // Results of the three non-void methods are returned so the proxy's caller receives
            // them; the boolean is boxed here and unboxed by the proxy.
            return listener.ableShowDialogForHome();
        }else if(method.getName().equals("getDuiaFinishClass")){
            return listener.getDuiaFinishClass((List<ResumeTrainExperienceBean>) args[0]);
        }else if(method.getName().equals("handleAD")){
            return listener.handleAD((List<RecruitAdEntity>) args[0]);
        }else if(method.getName().equals("shareZhiwei")){
            // (int) on an Object unboxes an Integer argument; a null there would throw
            // NullPointerException.
            listener.shareZhiwei((ShareContentEntity) args[0],(int) args[1],(String) args[2],(String) args[3],(String) args[4],(String) args[5]);
        }else if(method.getName().equals("shareZhiweiError")){
            listener.shareZhiweiError((int) args[0],(String) args[1]);
        }
        // Void methods and any unmatched method name end here with null.
        return null;
    }

}
