/*
 * Stand-in for Xamarin's Mono runtime (a host program, not rebuilt here): register binds a Java
 * callable wrapper's natives from its method table, as the runtime does with RegisterNatives.
 */
package mono.android;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Runtime {
	/** For each registered class, its bound natives as name + JNI signature. */
	private static final Map<Class<?>, Set<String>> bound = new HashMap<>();

	private Runtime() {
	}

	/**
	 * Binds each line "name:JNI signature:connector" of methods to the native method that
	 * javaClass declares with that name and signature.
	 *
	 * @throws NoSuchMethodError when a line names no such native method
	 */
	public static void register(String managedType, Class<?> javaClass, String methods) {
		Set<String> natives = new HashSet<>();
		for (String line : methods.split("\n")) {
			if (line.isEmpty()) {
				continue;
			}
			String[] entry = line.split(":", 3);
			if (entry.length != 3 || !declaresNative(javaClass, entry[0], entry[1])) {
				throw new NoSuchMethodError(managedType + ": no native " + javaClass.getName() + "." + line);
			}
			natives.add(entry[0] + entry[1]);
		}
		synchronized (bound) {
			bound.put(javaClass, natives);
		}
	}

	/** Whether register bound javaClass's native name with this JNI signature. */
	public static boolean isBound(Class<?> javaClass, String name, String signature) {
		synchronized (bound) {
			Set<String> natives = bound.get(javaClass);
			return natives != null && natives.contains(name + signature);
		}
	}

	private static boolean declaresNative(Class<?> javaClass, String name, String signature) {
		for (Method method : javaClass.getDeclaredMethods()) {
			// A class loader that instruments classes, such as Robolectric's, keeps each native
			// under a name of its own and makes the original method call it.
			String declared = method.getName();
			if ((declared.equals(name) || declared.equals("$$robo$$" + name + "$nativeBinding"))
					&& Modifier.isNative(method.getModifiers())
					&& signature(method).equals(signature)) {
				return true;
			}
		}
		return false;
	}

	/** The JNI signature of a method, such as (Ljava/lang/String;I)V. */
	public static String signature(Method method) {
		return MethodType.methodType(method.getReturnType(), method.getParameterTypes()).toMethodDescriptorString();
	}
}
