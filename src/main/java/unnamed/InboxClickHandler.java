package unnamed;

import android.content.Context;
import android.content.Intent;

import com.mitetro.notify.ui.detail.NotificationDetailActivity;
import com.mitetro.notify.ui.inbox.InboxFragment;

public final class InboxClickHandler implements Callback {
    public final byte type;
    public final InboxFragment fragment;

    public InboxClickHandler(InboxFragment inboxFragment, byte b) {
        this.type = b;
        this.fragment = inboxFragment;
    }

    @Override
    public final Object handle(Object obj) {
        byte b = this.type;
        Unit unit = Unit.INSTANCE;
        InboxFragment inboxFragment = this.fragment;
        NotificationRecord record = (NotificationRecord) obj;
        // Type 0 opens the detail screen; any other type only marks the record read.
        switch (b) {
            case 0:
                // Opens the detail screen for the clicked record
                int i = NotificationDetailActivity.NO_VALUE;
                Context requireContext = inboxFragment.requireContext();
                long j = record.id;
                // The detail screen receives the record id as a long under the "record_id" key.
                Intent putExtra = new Intent(requireContext, NotificationDetailActivity.class).putExtra("record_id", j);
                inboxFragment.startActivity(putExtra);
                break;
            case 1:
                inboxFragment.getViewModel().markRead(record.id);
                break;
            default:
                inboxFragment.getViewModel().markRead(record.id);
                break;
        }
        // Every branch returns Unit, whatever the type.
        return unit;
    }
}
