/*
 * Thin reflection helpers: one calls a public no-argument static method by class and method name,
 * the other calls a public method on the target's runtime class. Reflection errors propagate to
 * the caller.
 */
package org.dordaza.w;

public class RefInvoke {
    // 反射调用无参静态方法
    public static Object invokeStaticMethod(String className, String methodName) throws Exception {
        return Class.forName(className).getMethod(methodName).invoke(null);
    }

    // 反射调用实例方法
    public static Object invokeMethod(Object target, String methodName, Class[] types, Object[] args) throws Exception {
        return target.getClass().getMethod(methodName, types).invoke(target, args);
    }
}
