/*
 * Holds five Long slots that are read from and written to a map keyed by the Integers 0 to 4. The
 * constructor decodes the string with ObjectMapCodec.decodeMap and leaves every slot null when
 * that returns null. createMap puts all five slots back, nulls included.
 */
package app.ads;

import java.util.HashMap;

public final class LongValueMap extends ObjectMapCodec {

    public Long value0;
    public Long value1;
    public Long value2;
    public Long value3;
    public Long value4;

    public LongValueMap(String encoded) {
        HashMap map = ObjectMapCodec.decodeMap(encoded);
        if (map != null) {
            // The int keys autobox to Integer, so entries stored under other key types read as
            // null, and a value that is not a Long throws ClassCastException.
            this.value0 = (Long) map.get(0);
            this.value1 = (Long) map.get(1);
            this.value2 = (Long) map.get(2);
            this.value3 = (Long) map.get(3);
            this.value4 = (Long) map.get(4);
        }
    }

    @Override
    public final HashMap createMap() {
        HashMap map = new HashMap();
        map.put(0, this.value0);
        map.put(1, this.value1);
        map.put(2, this.value2);
        map.put(3, this.value3);
        map.put(4, this.value4);
        return map;
    }
}
