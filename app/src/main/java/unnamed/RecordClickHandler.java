package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.mitetro.notify.ui.detail.NotificationDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A tap on a record of a records list (the category or app detail): opens the record's detail. */
public final class RecordClickHandler implements Function1<NotificationRecord, Unit> {
    public final Activity activity;
    public final byte kind;

    public RecordClickHandler(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(NotificationRecord record) {
        this.activity.startActivity(new Intent(this.activity, NotificationDetailActivity.class).putExtra("record_id", record.id));
        return Unit.INSTANCE;
    }
}
