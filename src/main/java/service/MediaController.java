/*
 * Declares a two-call play/stop interface that crosses process boundaries through a Binder. Stub
 * is the receiving side: a service subclasses it and implements play and stop, and onTransact maps
 * the two transaction codes onto them. Proxy is the sending side: each call writes the descriptor
 * token into a parcel, transacts and waits, then rethrows any exception that the remote side wrote
 * into the reply.
 */
package service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of GlobalBgService, in the form that the AIDL tool generates.
 */
public interface MediaController extends IInterface {

    void play() throws RemoteException;

    void stop() throws RemoteException;

    abstract class Stub extends Binder implements MediaController {
        /**
         * The descriptor must match on both sides, because enforceInterface rejects a parcel whose
         * token differs from the one the Proxy wrote.
         */
        public static final String DESCRIPTOR = "service.IGlobalBgInterface";
        public static final int TRANSACTION_play = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_play || code == TRANSACTION_stop) {
                data.enforceInterface(DESCRIPTOR);
                if (code == TRANSACTION_play) {
                    play();
                } else {
                    stop();
                }
                reply.writeNoException();
                return true;
            }
            // Any other code goes to Binder's default handling, which answers the framework's own
            // transactions.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Sends the calls to a service in another process.
         */
        public static class Proxy implements MediaController {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void play() throws RemoteException {
                transact(TRANSACTION_play);
            }

            @Override
            public void stop() throws RemoteException {
                transact(TRANSACTION_stop);
            }

            /**
             * Flags 0 makes the call two-way, so the caller blocks until the service has run play
             * or stop. readException turns a failure written by the remote side into an exception
             * here, and the finally block recycles both parcels even when transact throws.
             */
            public void transact(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
