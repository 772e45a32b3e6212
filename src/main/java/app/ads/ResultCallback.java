/*
 * Callback that is handed a single result object.
 */
package app.ads;

public interface ResultCallback {
    void accept(Object result);
}
