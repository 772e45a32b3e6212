/*
 * Message type holding two ints and two ByteBlock fields, with a single default instance made in
 * the static block and registered through la2.o. The u method maps 1 to the byte 1, 3 to a
 * MessageLayout over the default instance, 4 to a new instance, 5 to a MessageBuilder given a null
 * BuilderKey, and 6 to the default instance. Any other number returns null.
 */
package app.ads;

import support.BuilderKey;

public final class LogConfigMessage extends la2
        implements sb2 {
    private static final LogConfigMessage DEFAULT_INSTANCE;

    static {
        LogConfigMessage instance = new LogConfigMessage();
        DEFAULT_INSTANCE = instance;
        la2.o(LogConfigMessage.class, instance);
    }

    private int zzd;
    private int zze;
    private ByteBlock zzf;
    private ByteBlock zzg;

    public LogConfigMessage() {
        super();
        // Both byte fields start out as the same shared ByteBlock.EMPTY instance rather than null.
        ByteBlock empty = ByteBlock.EMPTY;
        this.zzf = empty;
        this.zzg = empty;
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
                                "",
                                "",
                                "",
                                ""
                        });
            }
            case 3: {
                return new LogConfigMessage();
            }
            case 4: {
                // The null is cast to BuilderKey so that the call selects the MessageBuilder
                // constructor taking that type.
                return new MessageBuilder((BuilderKey) null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    public static LogConfigMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
