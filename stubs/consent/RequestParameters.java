// Stand-in for the consent (User Messaging Platform) SDK, with no network: no consent form is ever required.
package consent;

/** The parameters of a consent information update. */
public final class RequestParameters {
    public final DebugSettings debugSettings;

    public RequestParameters(Builder builder) {
        this.debugSettings = builder.debugSettings;
    }

    public static final class Builder {
        public DebugSettings debugSettings;
    }
}
