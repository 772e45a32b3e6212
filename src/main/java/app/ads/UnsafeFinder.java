/*
 * Returns the first declared field of Unsafe whose value is an Unsafe, or null if no field's value
 * is one. As a PrivilegedExceptionAction it can be handed to AccessController.doPrivileged.
 */
package app.ads;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

/**
 * Reads the static sun.misc.Unsafe instance through reflection.
 */
public final class UnsafeFinder implements PrivilegedExceptionAction {

	@Override
	public final Object run() throws IllegalAccessException {
		Field[] fields = Unsafe.class.getDeclaredFields();

		for (Field field : fields) {
			field.setAccessible(true);

			// A null receiver reads a static field; on an instance field, Field.get throws
			// NullPointerException, which ends the scan.
			Object value = field.get(null);
			Class<?> type = Unsafe.class;

			if (type.isInstance(value)) {
				return type.cast(value);
			}
		}

		return null;
	}
}
