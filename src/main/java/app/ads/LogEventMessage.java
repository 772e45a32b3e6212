/*
 * Message type holding an int, two longs, another int, a boolean and a FieldList that starts as
 * ArrayFieldList.EMPTY. The single default instance is made statically and registered through
 * la2.o. The u method maps 1 to the byte 1, 3 to a layout, 4 to a new instance, 5 to a
 * MessageBuilder and 6 to the default instance, with null for any other number.
 */
package app.ads;

public final class LogEventMessage extends la2
        implements sb2 {
    private static final LogEventMessage DEFAULT_INSTANCE;

    static {
        LogEventMessage instance = new LogEventMessage();
        DEFAULT_INSTANCE = instance;
        la2.o(LogEventMessage.class, instance);
    }

    private int zzd;
    private long zze;
    private int zzf;
    private boolean zzg;
    private long zzi;
    private FieldList zzh;

    public LogEventMessage() {
        super();
        this.zzh = ArrayFieldList.EMPTY;
    }

    @Override
    public final Object u(int n, Object argument) {
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new MessageLayout(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "", "", "",
                                "", "", ""
                        });
            }
            case 3: {
                return new LogEventMessage();
            }
            case 4: {
                // The null argument is cast so that the call selects the matching MessageBuilder
                // constructor.
                return new MessageBuilder((com.bumptech.glide.manager.b_2) null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    public static LogEventMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
