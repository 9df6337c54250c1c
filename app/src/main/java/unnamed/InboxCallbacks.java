package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mitetro.notify.ui.inbox.InboxFragment;

/**
 * The inbox's result and refresh callbacks, by tag: 0 writes the selected records as JSON to the
 * document the user created, 1 imports the records of the JSON document the user opened, 2 is
 * pull to refresh. No document (the picker was cancelled) does nothing.
 */
public final class InboxCallbacks implements ActivityResultCallback<Uri>, SwipeRefreshLayout.OnRefreshListener {
    public final InboxFragment fragment;
    public final byte tag;

    public InboxCallbacks(InboxFragment fragment, byte tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        InboxViewModel viewModel = this.fragment.getViewModel();
        // On the view model's scope, so leaving the screen does not cut a write short.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                new InboxActionTask(viewModel, this.fragment.requireContext().getApplicationContext(), uri,
                        this.tag == 0 ? InboxActionTask.EXPORT : InboxActionTask.IMPORT), 3);
    }

    @Override
    public final void onRefresh() {
        this.fragment.getViewModel().refresh();
    }
}
