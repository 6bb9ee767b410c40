package install.referrer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base binder proxy for the install referrer service. Subclasses build
 * request parcels and send them to the remote binder.
 */
public class ReferrerServiceProxy
        implements IInterface {

	// remote binder that receives the transactions
	private final IBinder remote;

	// interface descriptor written into each request parcel
	private final String interfaceDescriptor;

	/**
	 * Get a new parcel via a binders interface descriptor for use as a request.
	 *
	 * @return the new parcel, ready for writing.
	 */
	protected final Parcel newRequestParcel () {
		// create parcel
		final Parcel parcel = Parcel.obtain ();

		// attach interface descriptor token
		parcel.writeInterfaceToken (this.interfaceDescriptor);

		// return parcel
		return parcel;
	}

	/**
	 * Sends the request as the first call of the interface with flags 0, so the call waits for a
	 * reply rather than being one-way. The request parcel is always recycled here, so callers must
	 * not touch it afterwards. The returned reply belongs to the caller, who must recycle it.
	 * readException rethrows any exception the service wrote into the reply.
	 */
	protected final Parcel transactAndRead (final Parcel data) throws RemoteException {
		// get a blank parcel
		final Parcel reply = Parcel.obtain ();

		// attempt transaction
		try {
			// send transaction as structured data
			this.remote.transact (IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);

			// read in an exception
			reply.readException ();
		} catch (final RuntimeException exception) {
			// recycle parcel if we have a problem
			reply.recycle ();

			// rethrow exception
			throw exception;
		} finally {
			// recycle request
			data.recycle ();
		}

		// return reply
		return reply;
	}

	/**
	 * The descriptor is fixed and is written at the head of every request by newRequestParcel, so
	 * it has to match the interface the remote binder expects.
	 */
	protected ReferrerServiceProxy (final IBinder remote) {
		// remember binder
		this.remote = remote;

		// remember interface descriptor
		this.interfaceDescriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
	}

	@Override
	public final IBinder asBinder () {
		// the remote binder
		return this.remote;
	}
}
