package app.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A Binder for one interface descriptor; each call's code, data and reply go to
 * onTransact(int, Parcel, Parcel), and codes it leaves unhandled go to Binder's own handling.
 */
public abstract class BinderBase extends Binder implements IInterface {

    public BinderBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    public abstract boolean onTransact(int code, Parcel data, Parcel reply);

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return onTransact(code, data, reply) || super.onTransact(code, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
