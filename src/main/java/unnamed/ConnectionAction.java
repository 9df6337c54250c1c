package unnamed;

import androidx.sqlite.SQLiteConnection;

public final class ConnectionAction implements Callback
{
	public final byte mode;
	public final DaoHolder owner;
	public final NotificationRecord request;

	public ConnectionAction(final DaoHolder owner, final NotificationRecord request, final byte mode) {
		this.mode = mode;
		this.owner = owner;
		this.request = request;
	}

	@Override
	public final Object invoke(final Object o) {
		switch (this.mode) {
			default: {
				final SQLiteConnection sqLiteConnection = (SQLiteConnection)o;
				sqLiteConnection.getClass();
				this.owner.updateHelper.update(sqLiteConnection, this.request);
				return zq0.a;
			}
			case 0: {
				final SQLiteConnection sqLiteConnection2 = (SQLiteConnection)o;
				sqLiteConnection2.getClass();
				return this.owner.insertHelper.insert(sqLiteConnection2, this.request);
			}
		}
	}
}
