package com.evladex.platform;

import com.google.common.primitives.Primitives;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.jetbrains.annotations.Nullable;

public final class PlatformHelper {

    /**
     * Attempts to call a platform-specific method implementation using its name.
     * Returns null if the condition is false.
     *
     * @param <T> The type of the return value.
     * @param condition The condition to check before calling the method.
     * @param params The parameters to pass to the method.
     * @return The result of the method call, or null if the condition is false.
     * @throws AssertionError If the method implementation cannot be found or invoked.
     */
    @Nullable
    public static <T> T callPlatformMethod(boolean condition, Object... params) {
        return condition ? callPlatformMethod(params) : null;
    }

    /**
     * Attempts to call a platform-specific method implementation using its name.
     * Returns the default value if the condition is false.
     *
     * @param <T> The type of the return value.
     * @param condition The condition to check before calling the method.
     * @param defaultValue The value to return if the condition is false.
     * @param params The parameters to pass to the method.
     * @return The result of the method call, or defaultValue if the condition is false.
     * @throws AssertionError If the method implementation cannot be found or invoked.
     */
    public static <T> T callPlatformMethod(boolean condition, T defaultValue, Object... params) {
        return condition ? callPlatformMethod(params) : defaultValue;
    }

    /**
     * Attempts to call a platform-specific method implementation using its name.
     *
     * @param <T> The type of the return value.
     * @param params The parameters to pass to the method.
     * @return The result of the method call.
     * @throws AssertionError If the method implementation cannot be found or invoked.
     */
    @SuppressWarnings("unchecked")
    public static <T> T callPlatformMethod(Object... params) {
        // The first frame outside this class is the forwarding method (index 1, or 2 through a
        // conditional overload), so this must be invoked directly from the forwarding method, not
        // through another helper.
        StackTraceElement[] stack = (new Throwable()).getStackTrace();
        int index = 1;
        while (stack[index].getClassName().equals(PlatformHelper.class.getName())) ++index;
        StackTraceElement caller = stack[index];
        String callerClass = caller.getClassName();
        String callerMethod = caller.getMethodName();

        try {
            Class<?> referenceClass = Class.forName(callerClass);

            // Example: com.evladex.platform.Platform becomes com.evladex.platform.PlatformImpl, the
            // class of that name in the running loader's module.
            String implClassName = callerClass + "Impl";

            Class<?> implClass = Class.forName(implClassName);

            // Picks the declared method matching name, argument count and argument types; null
            // arguments match any parameter type, boxed arguments match their primitive type, and
            // the first match wins.
            Method referenceMethod = Arrays.stream(referenceClass.getDeclaredMethods())
                    .filter(m -> m.getName().equals(callerMethod))
                    .filter(m -> m.getParameterTypes().length == params.length)
                    .filter(m -> {
                        Class<?>[] types = m.getParameterTypes();

                        for(int i = 0; i < types.length; ++i) {
                            if (params[i] != null && !Primitives.wrap(types[i]).isInstance(params[i])) {
                                return false;
                            }
                        }

                        return true;
                    }).findFirst().orElseThrow(() -> new NoSuchMethodException(callerMethod));

            // The implementation must be a static method with exactly the reference method's
            // parameter types, since it is invoked with a null receiver.
            Method method = implClass.getDeclaredMethod(callerMethod,
                    referenceMethod.getParameterTypes());
            return (T) method.invoke(null, params);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException e) {
            // All lookup and invocation failures, including exceptions thrown by the
            // implementation, surface as AssertionError.
            throw new AssertionError("No platform implementation found for method: " + callerClass + "." + callerMethod + "(" + Arrays.toString(params) + ")", e);
        }
    }
}
