/*
 * Turns a failure into an empty signal by logging the exception and returning SignalPayload(null,
 * 0).
 */
package app.ads;

public final class ErrorRecovery implements ExceptionMapper {
    public static final ErrorRecovery INSTANCE = new ErrorRecovery();

    @Override
    public final Object recover(Object input) {
        Exception e = (Exception) input;
        AdLog.error("", e);
        return new SignalPayload(null, 0);
    }
}
