/*
 * Defines a lite message with four byte-sequence fields, each starting as ByteSequence.EMPTY. Each
 * field has its own presence bit in bitField. One default instance is created and registered when
 * the class loads, and newBuilder, parseFrom and dispatch all start from it. The static setters
 * store a value and set its bit, while the getters return the stored value without checking any
 * bit.
 */
package app.ads;

public final class ConfigMessage extends LiteMessage implements LiteMessageView {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int bitField;
    private ByteSequence firstBytes_ = ByteSequence.EMPTY;
    private ByteSequence secondBytes_ = ByteSequence.EMPTY;
    private ByteSequence thirdBytes_ = ByteSequence.EMPTY;
    private ByteSequence fourthBytes_ = ByteSequence.EMPTY;

    static {
        ConfigMessage config = new ConfigMessage();
        DEFAULT_INSTANCE = config;
        LiteMessage.registerDefault(ConfigMessage.class, config);
    }

    /**
     * The four setters use distinct bits 0x1, 0x2, 0x4 and 0x8, so calling setFirstBytes then
     * setThirdBytes leaves bitField at 0x5. Setting a field again keeps its bit and overwrites the
     * value.
     */
    public static void setFirstBytes(ConfigMessage message, ByteSequence bytes) {
        message.bitField |= 0x1;
        message.firstBytes_ = bytes;
    }

    public static void setSecondBytes(ConfigMessage message, ByteSequence bytes) {
        message.bitField |= 0x2;
        message.secondBytes_ = bytes;
    }
    
    public static void setThirdBytes(ConfigMessage message, ByteSequence bytes) {
        message.bitField |= 0x4;
        message.thirdBytes_ = bytes;
    }
    
    public static void setFourthBytes(ConfigMessage message, ByteSequence bytes) {
        message.bitField |= 0x8;
        message.fourthBytes_ = bytes;
    }

    public static ConfigMessage parseFrom(final byte[] data, ExtensionSource params) throws InvalidMessageException {
        // Parses the full array, up to data.length, against the default instance, then requires
        // the result to be initialized before the cast.
        LiteMessage message = LiteMessage.parseBytes(ConfigMessage.DEFAULT_INSTANCE, data, data.length, params);
        LiteMessage.checkInitialized(message);
        return (ConfigMessage)message;
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ByteSequence getFirstBytes() {
        return firstBytes_;
    }

    public final ByteSequence getSecondBytes() {
        return secondBytes_;
    }
    
    public final ByteSequence getThirdBytes() {
        return thirdBytes_;
    }
    
    public final ByteSequence getFourthBytes() {
        return fourthBytes_;
    }

    // Mode-based entry point used by the message runtime.
    @Override
    public final Object dispatch(int mode, Object arg) {
        // The mode is shifted down by one. Mode 1 returns byte 1, mode 2 null, mode 3 a
        // MessageInfo for the default instance, mode 4 a new empty message, mode 5 a new builder
        // and mode 6 the shared default; any other mode, such as 0 or 7, returns null.
        switch (mode - 1) {
        case 0:
            return Byte.valueOf((byte)1);
        case 1:
            return null;
        case 2:
            return new MessageInfo(ConfigMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        case 3:
            return new ConfigMessage();
        case 4:
            return new ConfigMessageBuilder(null);
        case 5:
            return ConfigMessage.DEFAULT_INSTANCE;
        default:
            return null;
        }
    }
}
