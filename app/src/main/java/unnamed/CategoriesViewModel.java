/*
 * Holds the categories list in a mutable flow that starts empty and is exposed read-only as
 * categories. A load launched in the view model's scope fills it, once at construction and again
 * on each loadCategories call. The repository and the DAO come from NotifyStorage for the
 * application.
 */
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

public final class CategoriesViewModel extends AndroidViewModel {
    public final NotificationRepository repository;
    public final StateFlow<List<CategoryItem>> categories;
    public final MutableStateFlow<List<CategoryItem>> mutableCategories;
    public final CategoryDao categoryDao;

    public CategoriesViewModel(Application application) {
        super(application);
        // Throws NullPointerException when application is null.
        application.getClass();
        this.mutableCategories = StateFlowKt.MutableStateFlow(Collections.emptyList());
        // Derived from mutableCategories, which must therefore be created first.
        this.categories = FlowKt.asStateFlow(this.mutableCategories);
        NotifyStorage.Companion companion = NotifyStorage.Companion;
        this.repository = companion.createRepository(application);
        this.categoryDao = companion.getDatabase(application).categoryDao();

        // Started last, so that repository and categoryDao are assigned before collection begins.
        loadCategories();
    }

    /**
     * viewModelScope cancels the load when the view model is cleared. Each call starts a new load,
     * separate from any that is still running.
     */
    public final void loadCategories() {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new LoadCategoriesTask(this, null, (byte) 0), 3);
    }
}
