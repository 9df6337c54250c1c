package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mitetro.notify.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * The list of NotificationItems that the inbox, search, category detail and app picker screens
 * show. Record rows: a tap calls onClick with the record, or onSelectClick while a selection
 * exists; a long press calls onLongClick. App picker rows (built with a VisibilityListener):
 * the toggle switches the app between FULL and PRIVATE (ClickHandler kind 0), and the listener
 * hears of it.
 */
public final class NotificationAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
    private static final int RECORD_ROW = 0;
    private static final int APP_ROW = 1;

    /** Hears a toggle of an app row: the row, still with its old mode, and the new mode. */
    public interface VisibilityListener {
        void onVisibilityChanged(Object item, Visibility visibility);
    }

    public ArrayList<NotificationItem> items = new ArrayList<>();
    /** The ids of the selected records; their rows are tinted. */
    public Set<Long> selectedIds = Collections.emptySet();
    public final Function1<? super NotificationRecord, ?> onClick;
    public final Function1<? super NotificationRecord, ?> onLongClick;
    public final Function1<? super NotificationRecord, ?> onSelectClick;
    public final VisibilityListener listener;

    public NotificationAdapter(Function1<? super NotificationRecord, ?> onClick) {
        this(onClick, null, null);
    }

    public NotificationAdapter(Function1<? super NotificationRecord, ?> onClick, Function1<? super NotificationRecord, ?> onLongClick, Function1<? super NotificationRecord, ?> onSelectClick) {
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onSelectClick = onSelectClick;
        this.listener = null;
    }

    public NotificationAdapter(VisibilityListener listener) {
        this.onClick = null;
        this.onLongClick = null;
        this.onSelectClick = null;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.listener != null ? APP_ROW : RECORD_ROW;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == APP_ROW) {
            NotificationViewHolder holder = new NotificationViewHolder(inflater.inflate(R.layout.item_app_visibility, parent, false));
            holder.visibilityToggle.setOnClickListener(new ClickHandler(holder, this, (byte) 0));
            return holder;
        }
        final NotificationViewHolder holder = new NotificationViewHolder(inflater.inflate(R.layout.item_notification, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotificationRecord record = recordAt(holder);
                if (record == null) {
                    return;
                }
                if (!selectedIds.isEmpty() && onSelectClick != null) {
                    onSelectClick.invoke(record);
                } else if (onClick != null) {
                    onClick.invoke(record);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                NotificationRecord record = recordAt(holder);
                if (record == null || onLongClick == null) {
                    return false;
                }
                onLongClick.invoke(record);
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        NotificationItem item = this.items.get(position);
        if (this.listener != null) {
            holder.bindApp(item);
        } else {
            holder.bindRecord(item, this.selectedIds.contains(item.record.id));
        }
    }

    /** The record of the row the holder shows, or null while it is not laid out. */
    private NotificationRecord recordAt(NotificationViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position).record;
    }
}
