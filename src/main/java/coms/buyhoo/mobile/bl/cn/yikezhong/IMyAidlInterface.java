/*
 * Passes one int, long, boolean, float, double and String across a Binder boundary to a basicTypes
 * implementation. Stub.asInterface gives a caller either the service object itself, when it lives
 * in this process, or a Proxy that packs the arguments into a Parcel and transacts. On the service
 * side Stub.onTransact unpacks them in the same order and calls basicTypes. A default
 * implementation, registered once, serves calls that the remote side does not handle.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 实现int，long，boolean，float，double，String类型的参数传递
 */
public interface IMyAidlInterface extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements IMyAidlInterface {
        /**
         * Interface token written by the Proxy and checked by enforceInterface; both sides must
         * use the same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "coms.buyhoo.mobile.bl.cn.yikezhong.IMyAidlInterface";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IMyAidlInterface interface,
         * generating a proxy if needed.
         */
        public static IMyAidlInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null local interface means the binder object lives in this process, so it is
            // returned directly and calls skip parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IMyAidlInterface))) {
                return ((IMyAidlInterface) iin);
            }
            return new IMyAidlInterface.Stub.Proxy(obj);
        }

        /**
         * Stores impl as the fallback shared by all proxies; a second call after a successful one
         * throws, and null returns false and stores nothing.
         */
        public static boolean setDefaultImpl(IMyAidlInterface impl) {
            // Only one user of this interface can use this function
            // at a time. This is a heuristic to detect if two different
            // users in the same process use this function.
            if (IMyAidlInterface.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                IMyAidlInterface.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IMyAidlInterface getDefaultImpl() {
            return IMyAidlInterface.Stub.Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // The descriptor query is answered before any token check, so it needs no
                // interface token.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
            }
            switch (code) {
                case TRANSACTION_basicTypes: {
                    // Fails the call if the sender's token differs from DESCRIPTOR; the reads
                    // below must follow the Proxy's write order exactly, or values come out
                    // shifted.
                    data.enforceInterface(descriptor);
                    int anInt = data.readInt();
                    long aLong = data.readLong();
                    // A boolean travels as an int, 1 for true and 0 for false; any nonzero value
                    // reads as true.
                    boolean aBoolean = (0 != data.readInt());
                    float aFloat = data.readFloat();
                    double aDouble = data.readDouble();
                    java.lang.String aString = data.readString();
                    this.basicTypes(anInt, aLong, aBoolean, aFloat, aDouble, aString);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IMyAidlInterface {
            public static IMyAidlInterface sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat,
                                   double aDouble, java.lang.String aString) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(anInt);
                    _data.writeLong(aLong);
                    _data.writeInt(((aBoolean) ? (1) : (0)));
                    _data.writeFloat(aFloat);
                    _data.writeDouble(aDouble);
                    _data.writeString(aString);
                    // transact returns false when the remote side did not handle the code; only
                    // then, and only with a default registered, the call runs locally and the
                    // reply is skipped.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_basicTypes, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().basicTypes(anInt, aLong, aBoolean, aFloat, aDouble, aString);
                        return;
                    }
                    // Rethrows here any exception the service wrote into the reply; after a normal
                    // return it just consumes the no-exception marker.
                    _reply.readException();
                } finally {
                    // Both parcels come from a pool, so they are returned even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        /**
         * First user-defined code, so it cannot clash with framework transaction codes.
         */
        static final int TRANSACTION_basicTypes = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, java.lang.String aString) throws RemoteException;

    /**
     * No-op implementation with no binder, usable as the fallback passed to setDefaultImpl.
     */
    public static class Default implements IMyAidlInterface {
        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat,
                               double aDouble, java.lang.String aString) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
