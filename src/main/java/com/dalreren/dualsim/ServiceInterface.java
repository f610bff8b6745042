package com.dalreren.dualsim;

import java.lang.reflect.Method;

/**
 * A method found by reflection on a telephony service object, and whether it takes a SIM slot.
 */
public class ServiceInterface {
    public final Object mService;
    public final Method mCallMethod;
    /**
     * supportMultiSim is set by whoever found the method; the constructor leaves it false.
     */
    public boolean supportMultiSim;

    public ServiceInterface(Object service, Method callMethod) {
        this.mService = service;
        this.mCallMethod = callMethod;
    }

    /** Calls the method; null when the call fails. */
    public Object execMethod(Object... args) {
        try {
            return invokeWithException(args);
        } catch (Exception e) {
            // Every failure comes back as null, including a missing method target or wrong
            // arguments. The caller cannot tell it from a method that returned null.
            return null;
        }
    }

    public Object invokeWithException(Object... args) throws Exception {
        return mCallMethod.invoke(mService, args);
    }
}
