package unnamed;

import android.app.Application;

public final class SearchViewModel extends BaseViewModel {
    public final NotificationCountRepository repository;
    public final DerivedState resultsFlow;
    public final MutableState queryFlow;
    public final AppDatabase2 searchDao;

    public SearchViewModel(Application application) {
        super(application);
        // Throws NullPointerException when application is null.
        application.getClass();
        this.queryFlow = new MutableState(Lists.EMPTY);
        // Derived from queryFlow, which must therefore be created first.
        this.resultsFlow = new DerivedState(this.queryFlow);
        WorkerStorage companion = WorkerStorage.INSTANCE;
        this.repository = companion.createRepository(application);
        this.searchDao = companion.getDatabase(application).searchDao();

        // Started last, so that repository and searchDao are assigned before collection begins.
        launchCollection();
    }

    public final void launchCollection() {
        AbstractJava.launch$default(Resolver.viewModelScope(this), null, null, new SearchViewModelLambda(this, null, (byte) 0), 3);
    }
}
