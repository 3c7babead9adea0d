/*
 * Base for in-process binder stubs that check the caller's interface token before decoding the
 * call's arguments.
 */
package app.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A Binder for one interface descriptor; each call's code, data and reply go to
 * onTransact(int, Parcel, Parcel), and codes it leaves unhandled go to Binder's own handling.
 * A call's data starts with the interface token its caller wrote, read here before handing on.
 */
public abstract class BinderBase extends Binder implements IInterface {

    public BinderBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    public abstract boolean onTransact(int code, Parcel data, Parcel reply);

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only codes in the user call range carry the token; system codes are framed by Binder
        // itself and must not be checked here.
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface(getInterfaceDescriptor());
        }
        // A false from the subclass falls through to Binder, which returns false for codes it does
        // not know, such as the test's 99.
        return onTransact(code, data, reply) || super.onTransact(code, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
