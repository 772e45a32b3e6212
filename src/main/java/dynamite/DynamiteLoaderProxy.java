/*
 * Client-side binder proxy for the remote loader interface named in the constructor. Each method
 * takes a parcel from obtainParcel, writes its arguments in a fixed order, sends it with a numeric
 * transaction code through transactAndRead, and turns the reply into a RemoteObject with
 * ObjectWrapperUnwrapper. Argument order, types and codes must match the remote implementation
 * exactly, or the service reads the wrong fields.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.RemoteProxy;
import ipc.ParcelHelper;
import wrapper.RemoteObject;
import binder.ObjectWrapperUnwrapper;

public final class DynamiteLoaderProxy extends RemoteProxy {
    /**
     * Transaction 7: wrapper, name, the flag written as int 1 or 0, then the long.
     */
    public final RemoteObject loadVersionedModule(RemoteObject wrapper, String name, boolean flag, long value) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeWrapper(obtainParcel, wrapper);
        obtainParcel.writeString(name);
        obtainParcel.writeInt(flag ? 1 : 0);
        obtainParcel.writeLong(value);
        return ObjectWrapperUnwrapper.unwrap(transactAndRead(7, obtainParcel));
    }

    /**
     * Transaction 8: the same layout as loadModule with a second wrapper appended at the end.
     */
    public final RemoteObject loadModuleWithFallback(RemoteObject wrapper, String name, int value, RemoteObject extra) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeWrapper(obtainParcel, wrapper);
        obtainParcel.writeString(name);
        obtainParcel.writeInt(value);
        ParcelHelper.writeWrapper(obtainParcel, extra);
        return ObjectWrapperUnwrapper.unwrap(transactAndRead(8, obtainParcel));
    }

    /**
     * Transaction 2: wrapper, name, int.
     */
    public final RemoteObject loadModule(RemoteObject wrapper, String name, int value) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeWrapper(obtainParcel, wrapper);
        obtainParcel.writeString(name);
        obtainParcel.writeInt(value);
        return ObjectWrapperUnwrapper.unwrap(transactAndRead(2, obtainParcel));
    }

    /**
     * Transaction 4 writes exactly what loadModule writes, so only the code tells the two remote
     * calls apart.
     */
    public final RemoteObject createModuleContext(RemoteObject wrapper, String name, int value) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeWrapper(obtainParcel, wrapper);
        obtainParcel.writeString(name);
        obtainParcel.writeInt(value);
        return ObjectWrapperUnwrapper.unwrap(transactAndRead(4, obtainParcel));
    }

    /**
     * The descriptor string is handed to RemoteProxy as the interface name for this binder.
     */
    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }
}
