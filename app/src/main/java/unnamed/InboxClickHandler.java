package unnamed;

import android.content.Intent;

import com.mitetro.notify.ui.detail.NotificationDetailActivity;
import com.mitetro.notify.ui.inbox.InboxFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InboxClickHandler implements Function1 {
    public final byte type;
    public final InboxFragment fragment;

    public InboxClickHandler(InboxFragment inboxFragment, byte b) {
        this.type = b;
        this.fragment = inboxFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        InboxFragment inboxFragment = this.fragment;
        NotificationRecord record = (NotificationRecord) obj;
        // Type 0 opens the detail screen; any other type adds the record to the selection or takes it out.
        switch (this.type) {
            case 0:
                // Opens the detail screen for the clicked record
                // The detail screen receives the record id as a long under the "record_id" key.
                inboxFragment.startActivity(new Intent(inboxFragment.requireContext(), NotificationDetailActivity.class).putExtra("record_id", record.id));
                break;
            case 1:
                inboxFragment.getViewModel().toggleSelection(record.id);
                break;
            default:
                inboxFragment.getViewModel().toggleSelection(record.id);
                break;
        }
        // Every branch returns Unit, whatever the type.
        return unit;
    }
}
