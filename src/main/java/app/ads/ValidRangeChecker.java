/*
 * Accepts exactly the integers 0 through 4; for example, 4 is valid while 5 and -1 are not.
 */
package app.ads;

public final class ValidRangeChecker implements IntValidator {
    public static final ValidRangeChecker INSTANCE = new ValidRangeChecker();

    @Override
    public final boolean isValid(int i) {
        if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4) {
            return true;
        }
        return false;
    }
}
