/*
 * Message type holding an int and two strings, with a single default instance made in the static
 * block and registered with its class through la2.o. The u method answers by number, as traced
 * through the switch on n - 1: 1 gives the byte 1, 3 a MessageLayout over the default instance, 4
 * a new instance, 5 a ProtoHolder(4), 6 the default instance, and any other number, such as 2,
 * gives null.
 */
package app.ads;

public final class ClientInfoMessage extends la2
        implements sb2 {
    private static final ClientInfoMessage DEFAULT_INSTANCE;

    static {
        ClientInfoMessage instance = new ClientInfoMessage();
        DEFAULT_INSTANCE = instance;
        la2.o(ClientInfoMessage.class, instance);
    }

    private int zzd;
    private String zze;
    private String zzf;

    public ClientInfoMessage() {
        super();
        this.zze = "";
        this.zzf = "";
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
                                "", "", ""
                        });
            }
            case 3: {
                return new ClientInfoMessage();
            }
            case 4: {
                return new ProtoHolder(4);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    public static ClientInfoMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
