/*
 * Runs one write of a notification record on a supplied SQLite connection for the DAO, with the
 * mode choosing between insert and update.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConnectionAction implements Function1<Object, Object>
{
	public final byte mode;
	public final NotificationDao owner;
	public final NotificationRecord request;

	public ConnectionAction(final NotificationDao owner, final NotificationRecord request, final byte mode) {
		this.mode = mode;
		this.owner = owner;
		this.request = request;
	}

	@Override
	public final Object invoke(final Object o) {
		// Mode 0 returns whatever insertAndReturnId gives, while other modes return Unit after
		// handle. The argument must be a SQLiteConnection: other types fail the cast and null
		// throws at getClass.
		switch (this.mode) {
			default: {
				final SQLiteConnection sqLiteConnection = (SQLiteConnection)o;
				sqLiteConnection.getClass();
				this.owner.updateHelper.handle(sqLiteConnection, this.request);
				return Unit.INSTANCE;
			}
			case 0: {
				final SQLiteConnection sqLiteConnection2 = (SQLiteConnection)o;
				sqLiteConnection2.getClass();
				return this.owner.insertHelper.insertAndReturnId(sqLiteConnection2, this.request);
			}
		}
	}
}
