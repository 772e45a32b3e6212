/*
 * Defines a lite message with two long timestamps, both zero by default, and a bitField. Unlike
 * the config message's setters, the timestamp setters here leave bitField alone. It changes only
 * when setBitField replaces its whole value. A default instance is created and registered once
 * when the class loads.
 */
package app.ads;

public final class StatsMessage extends LiteMessage implements LiteMessageView {
    private static final StatsMessage DEFAULT_INSTANCE;
    private int bitField;
    private long startTime_;
    private long endTime_;

    static {
        StatsMessage stats = new StatsMessage();
        DEFAULT_INSTANCE = stats;
        LiteMessage.registerDefault(StatsMessage.class, stats);
    }

    /**
     * Stores only the value; for example, after setStartTime and setEndTime with no setBitField
     * call, bitField is still 0.
     */
    public static void setStartTime(StatsMessage message, long timestamp) {
        message.startTime_ = timestamp;
    }

    public static void setEndTime(StatsMessage message, long timestamp) {
        message.endTime_ = timestamp;
    }

    public static StatsMessageBuilder newBuilder() {
        return (StatsMessageBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static StatsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setBitField(StatsMessage message, int field) {
        message.bitField = field;
    }

    // Mode-based entry point used by the message runtime.
    @Override
    public final Object dispatch(int mode, Object arg) {
        // Same shifted mode table as the config message: mode 3 gives a MessageInfo on the default
        // instance, mode 4 a new message, mode 5 a new builder, mode 6 the default, and unlisted
        // modes give null.
        switch (mode - 1) {
        case 0:
            return Byte.valueOf((byte)1);
        case 1:
            return null;
        case 2:
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        case 3:
            return new StatsMessage();
        case 4:
            return new StatsMessageBuilder(null);
        case 5:
            return DEFAULT_INSTANCE;
        default:
            return null;
        }
    }
}
