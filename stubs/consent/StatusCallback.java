// Stand-in for the consent (User Messaging Platform) SDK, with no network: no consent form is ever required.
package consent;

/** Told that a consent information update failed (the stand-in's updates never fail). */
public interface StatusCallback {
    void onFailure(ConsentResult error);
}
