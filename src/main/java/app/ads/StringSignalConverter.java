/*
 * Shared mapper that turns a String into StringSignal(str, 2) and passes null through as null;
 * input that is not a String throws ClassCastException.
 */
package app.ads;

public final class StringSignalConverter implements ValueMapper {

    public static final StringSignalConverter INSTANCE = new StringSignalConverter();

    @Override
    public final Object convert(Object obj) {
        String str = (String) obj;
        if (str == null) {
            return null;
        }
        return new StringSignal(str, 2);
    }
}
