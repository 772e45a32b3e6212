/*
 * Lists the kinds a field value can have, and gives each kind its default value; ENUM and MESSAGE
 * have a null default.
 */
package app.ads;

/**
 * Each constant passes its default to the constructor, which stores it unchanged in defaultValue.
 */
public enum FieldType {
    INT(0),
    LONG(0L),
    FLOAT(0.0f),
    DOUBLE(0.0d),
    BOOLEAN(false),
    STRING(""),
    BYTE_STRING(ByteSequence.empty),
    ENUM(null),
    MESSAGE(null);

    public final Object defaultValue;

    FieldType(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
