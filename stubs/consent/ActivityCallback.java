// Stand-in for the consent (User Messaging Platform) SDK, with no network: no consent form is ever required.
package consent;

/** Told on the main thread that a consent information update succeeded. */
public interface ActivityCallback {
    void onSuccess();
}
