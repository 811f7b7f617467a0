/** Stand-in for the engine family's reflection helper black.Reflector (not served): finds a class
 *  by name and wraps its constructors and methods. */
package black;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class Reflector {
    private final Class<?> clazz;

    private Reflector(Class<?> clazz) {
        this.clazz = clazz;
    }

    public static Reflector on(String className) {
        try {
            return new Reflector(Class.forName(className));
        } catch (ClassNotFoundException e) {
            return new Reflector(null);
        }
    }

    public <T> ConstructorWrapper<T> constructor(Class<?>... types) {
        try {
            return new ConstructorWrapper<>(clazz == null ? null : clazz.getDeclaredConstructor(types));
        } catch (NoSuchMethodException e) {
            return new ConstructorWrapper<>(null);
        }
    }

    public <T> MethodWrapper<T> method(String name, Class<?>... types) {
        try {
            return new MethodWrapper<>(clazz == null ? null : clazz.getDeclaredMethod(name, types));
        } catch (NoSuchMethodException e) {
            return new MethodWrapper<>(null);
        }
    }

    public static class ConstructorWrapper<T> {
        final Constructor<?> constructor;

        ConstructorWrapper(Constructor<?> constructor) {
            this.constructor = constructor;
        }
    }

    public static class MethodWrapper<T> {
        final Method method;

        MethodWrapper(Method method) {
            this.method = method;
        }
    }
}
