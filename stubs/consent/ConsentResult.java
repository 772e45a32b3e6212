// Stand-in for the consent (User Messaging Platform) SDK, with no network: no consent form is ever required.
package consent;

/** How a consent step ended: error is null when it ended without one. */
public final class ConsentResult {
    public final String error;

    public ConsentResult(String error) {
        this.error = error;
    }
}
