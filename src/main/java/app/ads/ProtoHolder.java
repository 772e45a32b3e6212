/*
 * Picks which default message instance the base class starts from, chosen by the constructor used.
 */
package app.ads;

public final class ProtoHolder extends ProtoMessageBase implements BuilderContract {
    public ProtoHolder(int kind) {
        // Kind 4 selects ClientInfoMessage; every other value, such as 0 or 5, selects
        // SettingsMessage.
        super(kind != 4 ? SettingsMessage.defaultInstance() : ClientInfoMessage.defaultInstance());
    }

    public ProtoHolder() {
        super(StatusMessage.defaultInstance());
    }

    public ProtoHolder(markers.OverloadMarker marker) {
        super(EventMessage.defaultInstance());
    }

    public ProtoHolder(com.bumptech.glide.manager.g_2 marker) {
        super(MetadataMessage.defaultInstance());
    }
}
