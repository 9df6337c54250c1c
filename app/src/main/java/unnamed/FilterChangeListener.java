/*
 * Turns a checked filter chip into a filter change on the inbox's view model. The byte tag fixed
 * at construction picks which InboxFilter is set.
 */
package unnamed;

import android.widget.CompoundButton;

import com.mitetro.notify.ui.inbox.InboxFragment;

/**
 * A filter chip's listener: checking it shows its filter. Tags: 0 Later, 1 Archive, 2 All,
 * 3 Important.
 */
public final class FilterChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final InboxFragment fragment;
    public final byte tag;

    public FilterChangeListener(InboxFragment fragment, byte tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Uncheck events are ignored, so clearing a chip never changes the filter; only a chip
        // becoming checked sets it.
        if (!isChecked) {
            return;
        }
        InboxFilter filter;
        switch (this.tag) {
            case 0:
                filter = InboxFilter.LATER;
                break;
            case 1:
                filter = InboxFilter.ARCHIVE;
                break;
            case 2:
                filter = InboxFilter.ALL;
                break;
            // Tag 3 and any other value, such as 7, map to IMPORTANT.
            default:
                filter = InboxFilter.IMPORTANT;
                break;
        }
        this.fragment.getViewModel().setFilter(filter);
    }
}
