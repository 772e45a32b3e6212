/*
 * Maps a String to a TaggedValue built from the string and 1; null passes through as null, and
 * non-String input fails the cast.
 */
package app.ads;

public final class StringWrapper implements ExceptionMapper {
    public static final StringWrapper INSTANCE = new StringWrapper();

    @Override
    public final Object apply(Object input) {
        String str = (String)input;
        if (str == null) {
            return null;
        }
        return new TaggedValue(str, 1);
    }
}
