/*
 * Sends Binder transactions to a remote service for interface proxies. A caller gets a request
 * parcel that already holds the interface token, writes its arguments, then passes it to a
 * transact method, which recycles the request parcel whether the call succeeds or fails. Void
 * variants also recycle the reply. Variants that return the reply hand it to the caller to read
 * and recycle, but recycle it themselves when a runtime exception escapes.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AidlProxy implements IInterface {
	/**
	 * Selects a branch in createRequestParcel, transactByKind and transactVoidByKind, and all
	 * branches behave the same.
	 */
	public final byte kind;
	public final IBinder remote;
	/**
	 * Interface token written first into each request parcel, so the remote side can check it
	 * before reading arguments.
	 */
	public final String descriptor;

	public AidlProxy(IBinder remote, String descriptor, byte kind) {
		this.kind = kind;
		this.remote = remote;
		this.descriptor = descriptor;
	}

	public final Parcel obtainParcelWithToken() {
		Parcel _data = Parcel.obtain();
		_data.writeInterfaceToken(descriptor);
		return _data;
	}

	// Transacts and returns the reply; RemoteException is rethrown undeclared
	public final Parcel transactWithReply(int transactionCode, Parcel data) {
		try {
			Parcel reply = Parcel.obtain();
			try {
				remote.transact(transactionCode, data, reply, 0);
				// readException rethrows an exception the remote side wrote into the reply, so a
				// failed remote call surfaces here rather than as bad reply data.
				reply.readException();
			} catch (RuntimeException e) {
				// The reply is returned only on success, so on failure it goes back to the pool
				// here.
				reply.recycle();
				throw e;
			} finally {
				// The request parcel is consumed on every path, and callers must not reuse it.
				data.recycle();
			}
			return reply;
		} catch (RemoteException e) {
			throw sneakyThrow(e);
		}
	}

	@Override
	public final IBinder asBinder() {
		return remote;
	}

	public final void transactNoReply(int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			remote.transact(code, data, reply, 0);
			// Nothing is read from the reply, so only an exception signals failure, and both
			// parcels go back to the pool.
			reply.readException();
		} finally {
			data.recycle();
			reply.recycle();
		}
	}

	public final void transactNoReplyChecked(int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			remote.transact(code, data, reply, 0);
			reply.readException();
		} finally {
			data.recycle();
			reply.recycle();
		}
	}

	public final Parcel transactReturnReply(int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			remote.transact(code, data, reply, 0);
			reply.readException();
		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			data.recycle();
		}
		return reply;
	}

	public final Parcel transactReturnReplyChecked(int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			remote.transact(code, data, reply, 0);
			reply.readException();
		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			data.recycle();
		}
		return reply;
	}

	public final Parcel createRequestParcel() {
		switch (kind) {
			case 3: {
				Parcel data = Parcel.obtain();
				data.writeInterfaceToken(descriptor);
				return data;
			}
			case 5: {
				Parcel data = Parcel.obtain();
				data.writeInterfaceToken(descriptor);
				return data;
			}
			default: {
				Parcel data = Parcel.obtain();
				data.writeInterfaceToken(descriptor);
				return data;
			}
		}
	}

	public final Parcel transactByKind(int code, android.os.Parcel data) throws RemoteException {
		Parcel reply;
		switch (kind) {
			case 4: {
				reply = Parcel.obtain();
				try {
					remote.transact(code, data, reply, 0);
					reply.readException();
				} catch (RuntimeException e) {
					reply.recycle();
					throw e;
				} finally {
					data.recycle();
				}
				return reply;
			}
			default: {
				reply = Parcel.obtain();
				try {
					remote.transact(code, data, reply, 0);
					reply.readException();
				} catch (RuntimeException e) {
					reply.recycle();
					throw e;
				} finally {
					data.recycle();
				}
				return reply;
			}
		}
	}

	public final void transactVoidByKind(int code, Parcel data) throws RemoteException {
		Parcel reply;
		switch (kind) {
			case 2: {
				reply = Parcel.obtain();
				try {
					remote.transact(code, data, reply, 0);
					reply.readException();
				} finally {
					data.recycle();
					reply.recycle();
				}
				return;
			}
			case 3: {
				reply = Parcel.obtain();
				try {
					remote.transact(code, data, reply, 0);
					reply.readException();
				} finally {
					data.recycle();
					reply.recycle();
				}
				return;
			}
			case 4: {
				reply = Parcel.obtain();
				try {
					remote.transact(code, data, reply, 0);
					reply.readException();
				} finally {
					data.recycle();
					reply.recycle();
				}
				return;
			}
			default: {
				reply = Parcel.obtain();
				try {
					remote.transact(code, data, reply, 0);
					reply.readException();
				} finally {
					data.recycle();
					reply.recycle();
				}
				return;
			}
		}
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the checked exception passes the compiler and is thrown as
		// is. The RuntimeException return type lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}
}
