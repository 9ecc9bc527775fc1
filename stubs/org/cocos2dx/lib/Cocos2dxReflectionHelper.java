/*
 * Stand-in for the Cocos Creator engine's reflection helper: plain Java reflection.
 */
package org.cocos2dx.lib;

import java.lang.reflect.Method;

public class Cocos2dxReflectionHelper {

    public static Object getConstantValue(Class<?> cls, String name) {
        try {
            return cls.getDeclaredField(name).get(null);
        } catch (Exception e) {
            throw new IllegalArgumentException(name, e);
        }
    }

    public static Object invokeInstanceMethod(Object instance, String name, Class<?>[] types, Object[] args) {
        try {
            Method method = instance.getClass().getMethod(name, types);
            return method.invoke(instance, args);
        } catch (Exception e) {
            throw new IllegalArgumentException(name, e);
        }
    }
}
