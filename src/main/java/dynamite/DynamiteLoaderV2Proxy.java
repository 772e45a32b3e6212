/*
 * Client-side binder proxy for the second loader interface, built like DynamiteLoaderProxy: write
 * arguments into the parcel in order, transact with a fixed code, unwrap the reply. Codes here
 * belong to this interface and do not line up with the first one's.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.RemoteProxy;
import ipc.ParcelHelper;
import wrapper.RemoteObject;
import binder.ObjectWrapperUnwrapper;

public final class DynamiteLoaderV2Proxy extends RemoteProxy {
    /**
     * Transaction 3: wrapper, name, int, extra wrapper.
     */
    public final RemoteObject loadModuleWithFallback(RemoteObject wrapper, String name, int value, RemoteObject extra) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeWrapper(obtainParcel, wrapper);
        obtainParcel.writeString(name);
        obtainParcel.writeInt(value);
        ParcelHelper.writeWrapper(obtainParcel, extra);
        return ObjectWrapperUnwrapper.unwrap(transactAndRead(3, obtainParcel));
    }

    /**
     * Transaction 2 with the same argument layout as loadModuleWithFallback; only the code selects
     * the remote method.
     */
    public final RemoteObject loadModule(RemoteObject wrapper, String name, int value, RemoteObject extra) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeWrapper(obtainParcel, wrapper);
        obtainParcel.writeString(name);
        obtainParcel.writeInt(value);
        ParcelHelper.writeWrapper(obtainParcel, extra);
        return ObjectWrapperUnwrapper.unwrap(transactAndRead(2, obtainParcel));
    }

    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }
}
