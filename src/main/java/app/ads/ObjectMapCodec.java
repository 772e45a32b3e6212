/*
 * Converts a HashMap to and from a Base64 string using Java object serialization. Subclasses
 * supply the map through createMap, and toString encodes it. decodeMap reverses this for strings
 * made the same way.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public abstract class ObjectMapCodec {
    public abstract HashMap createMap();

    @Override
    public final String toString() {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(createMap());
            objectOutputStream.close();
            // Flag 0 is Base64.DEFAULT, so long output is split across lines; decodeMap decodes
            // with the same flag.
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
        } catch (IOException e) {
            // Any serialization failure, such as a map value that is not Serializable, yields null
            // rather than a string.
            return null;
        }
    }

    public static HashMap decodeMap(String str) {
        try {
            // A null or empty string skips decoding and falls through to return null, as a failed
            // read does.
            if (!TextUtils.isEmpty(str)) {
                return (HashMap) new ObjectInputStream(
                        new ByteArrayInputStream(Base64.decode(str.getBytes(), 0))).readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            Log.d("ve", "decode object failure");
        }
        return null;
    }
}
