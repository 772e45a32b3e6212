// Stand-in for the consent (User Messaging Platform) SDK, with no network: no consent form is ever required.
package consent;

/** Whether a privacy options entry point is required. */
public final class RequirementStatus {
    public static final int UNKNOWN = 1;
    public static final int NOT_REQUIRED = 2;
    public static final int REQUIRED = 3;

    private RequirementStatus() {
    }

    /** Maps a stored status string to UNKNOWN, NOT_REQUIRED or REQUIRED; anything else is UNKNOWN. */
    public static int parse(String status) {
        if ("NOT_REQUIRED".equals(status)) {
            return NOT_REQUIRED;
        }
        if ("REQUIRED".equals(status)) {
            return REQUIRED;
        }
        return UNKNOWN;
    }
}
