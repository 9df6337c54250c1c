package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.navigation.NavigatorProvider;
import androidx.sqlite.SQLiteDriver;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlinx.coroutines.Job;

/**
 * Stand-ins for the library internals that TaskDispatcher's library cases read, named after them
 * (sqlite-framework's FrameworkSQLiteOpenHelper, Navigation's NavHostFragment and NavController
 * state, WorkManager's WorkContinuationImpl and WorkManagerImpl, ...): the real members are private,
 * internal, or not in the library versions here. Each holds only the members TaskDispatcher calls;
 * TaskDispatcher imports them one by one, so no other file sees these names.
 */
public final class TaskDispatcherStandIns {
    private TaskDispatcherStandIns() {
    }

    // ---- case 2: sqlite-framework's FrameworkSQLiteOpenHelper and its OpenHelper ----

    /** The open helper's inputs (FrameworkSQLiteOpenHelper's fields). */
    public static final class DatabaseConfig {
        public Context context;
        public String name;
        public boolean useNoBackupDir;
        public SupportSQLiteOpenHelper.Callback callback;
        public boolean allowDataLossOnRecovery;
        public boolean writeAheadLogging;
    }

    /** FrameworkSQLiteOpenHelper.OpenHelper: a platform helper that hands each event to the callback. */
    public static final class DatabaseHelper extends SQLiteOpenHelper {
        public final SupportSQLiteOpenHelper.Callback callback;
        public final boolean allowDataLossOnRecovery;

        public DatabaseHelper(Context context, String name, CompatHolder dbRef, SupportSQLiteOpenHelper.Callback callback,
                boolean allowDataLossOnRecovery) {
            super(context, name, null, callback.version);
            this.callback = callback;
            this.allowDataLossOnRecovery = allowDataLossOnRecovery;
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            callback.onConfigure(new FrameworkSQLiteDatabase(db));
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(new FrameworkSQLiteDatabase(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onDowngrade(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(new FrameworkSQLiteDatabase(db));
        }
    }

    /** A holder of one value: kind 21 the open helper's database reference, kind 25 the NavController's view-model owner. */
    public static final class CompatHolder {
        public Object value;

        public CompatHolder(byte kind) {
        }

        public CompatHolder(Object value, byte kind) {
            this.value = value;
        }
    }

    // ---- case 4 ----

    /** The owner of a job that case 4 asks about. */
    public static final class ScopeHandleHolder {
        public Job job;
    }

    // ---- case 6: Navigation's NavHostFragment.navHostController initializer (2.8/2.9 shape) ----

    /** NavHostFragment as the initializer reads it. */
    public abstract static class NavHostFragment implements LifecycleOwner {
        /** The lifecycle registry. */
        public LifecycleRegistry lifecycleRegistry;
        public SavedStateRegistryController savedStateRegistryController;
        /** The container id (0 or -1 when unset). */
        public int containerId;
        /** The navigation graph id. */
        public int graphId;
        public Bundle arguments;

        public abstract Context getContext();

        public abstract Context requireContext();

        public abstract ViewModelStore getViewModelStore();

        public abstract FragmentManager getChildFragmentManager();
    }

    /** The saved-state registry controller, which holds the registry. */
    public static final class SavedStateRegistryController {
        public SavedStateRegistry savedStateRegistry;
    }

    /** The saved-state registry. */
    public abstract static class SavedStateRegistry {
        public abstract Bundle consumeRestoredStateForKey(String key);

        public abstract void registerSavedStateProvider(String key, StateSaver provider);
    }

    /** A saved-state provider: kind 1 saves the NavController's state, kind 2 the graph id. */
    public static final class StateSaver {
        public final Object owner;
        public final byte kind;

        public StateSaver(Object owner, byte kind) {
            this.owner = owner;
            this.kind = kind;
        }
    }

    /** A ViewModelStore with its map of view models by key. */
    public static final class ViewModelStore {
        public final LinkedHashMap map = new LinkedHashMap();
    }

    /** The NavHostController: its internal state, deepLinkHandled and the lazy NavInflater. */
    public static final class NavHostController {
        public final NavControllerState impl = new NavControllerState();
        public boolean deepLinkHandled;
        public Lazy navInflater;

        public NavHostController(Context context) {
        }
    }

    /** The NavController's internal state (NavControllerImpl in Navigation 2.9). */
    public static final class NavControllerState {
        public LifecycleObserver lifecycleObserver;
        public NavigatorProvider navigatorProvider;
        public LifecycleOwner lifecycleOwner;
        public CompatHolder viewModel;
        public final ArrayDeque backQueue = new ArrayDeque();
        public Bundle navigatorStateToRestore;
        public Bundle[] backStackToRestore;
        public final LinkedHashMap backStackStates = new LinkedHashMap();
        public final Map<Integer, String> backStackMap = new HashMap<>();
        public Object graph;
        public Bundle startArgs;

        public void setGraph(Object graph, Bundle startArgs) {
            this.graph = graph;
            this.startArgs = startArgs;
        }
    }

    /** A saved back-stack entry, read from its bundle. */
    public static final class NavBackStackEntryState {
        public final Bundle state;

        public NavBackStackEntryState(Bundle state) {
            this.state = state;
        }
    }

    /** The NavController view-model provider: the store and the key of the view model. */
    public static final class ViewModelProvider {
        public final ViewModelStore store;
        public final String key;

        public ViewModelProvider(ViewModelStore store) {
            this.store = store;
            this.key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + NavViewModel.class.getCanonicalName();
        }
    }

    /** The NavController view model (Navigation's internal NavControllerViewModel). */
    public static final class NavViewModel {
    }

    /** Savedstate's bundle readers. */
    public static final class SavedStateReader {
        private SavedStateReader() {
        }

        /** The parcelable list under the key; a missing one throws. */
        public static ArrayList getParcelableList(Bundle bundle, String key) {
            ArrayList<Parcelable> list = bundle.getParcelableArrayList(key);
            if (list == null) {
                Helpers.throwMissingKey(key);
            }
            return list;
        }
    }

    /** Savedstate's missing-key failure. */
    public static final class Helpers {
        private Helpers() {
        }

        public static void throwMissingKey(String key) {
            throw new IllegalArgumentException("No valid saved state was found for the key '" + key + "'.");
        }
    }

    // ---- cases 8, 9, 12 ----

    /** Unidentified library delegate (case 8). */
    public static final class Delegate {
    }

    /** Unidentified wrapper of a Delegate (case 8). */
    public static final class DelegateWrapper {
        public final Delegate delegate;

        public DelegateWrapper(Delegate delegate) {
            this.delegate = delegate;
        }
    }

    /** Room's connection pool opening a file with its driver (case 9). */
    public static final class OpenRequest {
        public SQLiteDriver driver;
        public String path;
    }

    /** Unidentified library value that resolves itself (case 12). */
    public interface Resolvable {
        Object resolve();
    }

    // ---- cases 16, 17: WorkManager's EnqueueRunnable and rescheduleEligibleWork ----

    /** WorkContinuationImpl: its WorkManagerImpl, its ids and its parents. */
    public static final class WorkContinuationImpl {
        public WorkManagerImpl workManagerImpl;
        public List<String> ids = new ArrayList<>();
        public List<WorkContinuationImpl> parents = new ArrayList<>();

        /** The ids of every continuation before this one. */
        public static HashSet prerequisitesFor(WorkContinuationImpl continuation) {
            HashSet<String> ids = new HashSet<>();
            for (WorkContinuationImpl parent : continuation.parents) {
                ids.addAll(parent.ids);
                ids.addAll(prerequisitesFor(parent));
            }
            return ids;
        }
    }

    /** WorkManagerImpl: its context, configuration, database and schedulers. */
    public static final class WorkManagerImpl {
        public Context context;
        public Configuration configuration;
        public WorkDatabase workDatabase;
        public List<Scheduler> schedulers = new ArrayList<>();
    }

    /** EnqueueRunnable's processing of a continuation. */
    public abstract static class WorkContinuationUtils {
        public static final String TAG = "EnqueueRunnable";

        /** Adds the continuation's work to the database; true when it needs scheduling. */
        public static boolean enqueueInternal(WorkContinuationImpl continuation) {
            return !continuation.ids.isEmpty();
        }
    }

    /** EnqueueUtils' checks before work is enqueued. */
    public abstract static class WorkStateUpdater {
        public static void updateWorkStates(WorkDatabase database, Configuration configuration, WorkContinuationImpl continuation) {
        }
    }

    /** SystemJobScheduler's job helpers. */
    public abstract static class JobSchedulerUtils {
        public static final String TAG = "SystemJobScheduler";

        public static ArrayList getPendingJobs(Context context, JobScheduler jobScheduler) {
            List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
            return jobs == null ? null : new ArrayList(jobs);
        }

        public static void cancelJob(JobScheduler jobScheduler, int id) {
            jobScheduler.cancel(id);
        }
    }
}
