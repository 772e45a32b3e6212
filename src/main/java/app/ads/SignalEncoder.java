/*
 * Serializes a batch of timing samples into a compact Base64 string signal. Each sample's bit
 * field, start time and end time are copied into its own StatsMessage, which is then appended to
 * one StatsBatchMessage. Encoding is synchronous, so the result comes back as an already completed
 * future.
 */
package app.ads;

import android.util.Base64;

public final class SignalEncoder implements AsyncTransform {
    public static final SignalEncoder INSTANCE = new SignalEncoder();

    @Override
    public final async.FutureResult apply(Object input) {
        stats.SampleBatch batch = (stats.SampleBatch) input;
        ProtoMessageBase batchBuilder = StatsBatchMessage.newBuilder();
        for (stats.Sample sample : batch.samples) {
            ProtoMessageBase entryBuilder = StatsMessage.newBuilder();
            int bitField = sample.bitField;
            // copyOnWrite comes before every write through entryBuilder.instance; a new field
            // setter needs the same call in front of it.
            entryBuilder.copyOnWrite();
            StatsMessage.setBitField((StatsMessage) entryBuilder.instance, bitField);
            long startTime = sample.startTime;
            entryBuilder.copyOnWrite();
            StatsMessage.setStartTime((StatsMessage) entryBuilder.instance, startTime);
            long endTime = sample.endTime;
            entryBuilder.copyOnWrite();
            StatsMessage.setEndTime((StatsMessage) entryBuilder.instance, endTime);
            // Each entry is built before being added, so entries in the batch keep the order of
            // batch.samples.
            StatsMessage entry = (StatsMessage) entryBuilder.build();
            batchBuilder.copyOnWrite();
            StatsBatchMessage.addEntry((StatsBatchMessage) batchBuilder.instance, entry);
        }
        // Flag 1 is Base64.NO_PADDING.
        String encoded = Base64.encodeToString(((StatsBatchMessage) batchBuilder.build()).toByteArray(), 1);
        // An empty samples list still produces a batch with no entries rather than an error.
        return FutureUtils.immediateFuture(new StringSignal(encoded, 1));
    }
}
