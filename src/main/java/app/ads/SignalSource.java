/*
 * Contract for a signal source: a numeric id plus a PendingResult for its value.
 */
package app.ads;

import futures.PendingResult;

public interface SignalSource {

    int getId();

    PendingResult getResult();
}
