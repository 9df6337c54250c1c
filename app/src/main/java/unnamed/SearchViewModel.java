package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SearchViewModel extends AndroidViewModel {
    public final NotificationRepository repository;
    public final StateFlow<List<CategoryItem>> resultsFlow;
    public final MutableStateFlow<List<CategoryItem>> queryFlow;
    public final CategoryDao searchDao;

    public SearchViewModel(Application application) {
        super(application);
        // Throws NullPointerException when application is null.
        application.getClass();
        this.queryFlow = StateFlowKt.MutableStateFlow(Collections.emptyList());
        // Derived from queryFlow, which must therefore be created first.
        this.resultsFlow = FlowKt.asStateFlow(this.queryFlow);
        NotifyStorage.Companion companion = NotifyStorage.Companion;
        this.repository = companion.createRepository(application);
        this.searchDao = companion.getDatabase(application).categoryDao();

        // Started last, so that repository and searchDao are assigned before collection begins.
        launchCollection();
    }

    public final void launchCollection() {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new SearchViewModelLambda(this, null, (byte) 0), 3);
    }
}
