// Stand-in for TakePhoto (not served; camera and gallery are a device): it starts the ordinary picker or camera intent and hands the file the host returns to the listener; compression and crop options are kept and not applied. Called members only, written from the callers.
package com.jph.takephoto.model;

import java.lang.reflect.Method;

/** A picking call held back until its permission is answered: the target, the method and its arguments. */
public class InvokeParam {

    private final Object target;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object target, Method method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    public Object getTarget() {
        return target;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
