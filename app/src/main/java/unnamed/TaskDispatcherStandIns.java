package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigator;
import androidx.sqlite.SQLiteDriver;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlinx.coroutines.Job;

/**
 * Stand-ins for the library internals that TaskDispatcher's library cases read under their R8 names
 * (sqlite-framework's FrameworkSQLiteOpenHelper, Navigation's NavHostFragment and NavController
 * state, WorkManager's WorkContinuationImpl and WorkManagerImpl, ...): the real members are private,
 * internal, or not in the library versions here. Each holds only the members TaskDispatcher calls;
 * TaskDispatcher imports them one by one, so no other file sees these names.
 */
public final class TaskDispatcherStandIns {
    private TaskDispatcherStandIns() {
    }

    // ---- case 2: sqlite-framework's FrameworkSQLiteOpenHelper and its OpenHelper ----

    /** The open helper's inputs (FrameworkSQLiteOpenHelper's fields); version is its allowDataLossOnRecovery. */
    public static final class DatabaseConfig {
        public Context context;
        public String name;
        public boolean useNoBackupDir;
        public SupportSQLiteOpenHelper.Callback callback;
        public boolean version;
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
        public Job checkFuture;
    }

    // ---- case 6: Navigation's NavHostFragment.navHostController initializer (2.8/2.9 shape) ----

    /** NavHostFragment as the initializer reads it, under its R8 member names. */
    public abstract static class NavHostFragment implements p00 {
        /** The lifecycle registry. */
        public s00 P;
        /** The saved-state registry controller. */
        public StateRegistryHolder T;
        /** The container id (0 or -1 when unset). */
        public int x;
        /** The navigation graph id. */
        public int a0;
        /** The arguments. */
        public Bundle g;

        /** getContext(). */
        public abstract Context j();

        /** requireContext(). */
        public abstract Context N();

        /** getViewModelStore(). */
        public abstract ct0 e();

        /** getChildFragmentManager(). */
        public abstract FragmentManager i();
    }

    /** The saved-state registry controller; d is its registry. */
    public static final class StateRegistryHolder {
        public DurationRadioGroup d;
    }

    /** The saved-state registry: get = consumeRestoredStateForKey, registerProvider = registerSavedStateProvider. */
    public abstract static class DurationRadioGroup {
        public abstract Bundle get(String key);

        public abstract void registerProvider(String key, StateSaver provider);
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

    /** A LifecycleOwner; f() = getLifecycle(). */
    public interface p00 {
        s00 f();
    }

    /** A Lifecycle; a = addObserver, f = removeObserver. */
    public abstract static class s00 {
        public abstract void a(Object observer);

        public abstract void f(Object observer);
    }

    /** A ViewModelStore; a is its map of view models by key. */
    public static final class ct0 {
        public final LinkedHashMap a = new LinkedHashMap();
    }

    /** The NavHostController: b its state, e deepLinkHandled, h the lazy NavInflater. */
    public static final class c60 {
        public final NavControllerState b = new NavControllerState();
        public boolean e;
        public Lazy h;

        public c60(Context context) {
        }
    }

    /** The NavController's internal state (NavControllerImpl in Navigation 2.9). */
    public static final class NavControllerState {
        public NavigatorListener lifecycleObserver;
        public Toolkit navigators;
        public p00 lifecycleOwner;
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

    /** The NavController's lifecycle observer. */
    public static final class NavigatorListener {
    }

    /** The NavigatorProvider; addCallback = addNavigator. */
    public static final class Toolkit {
        public final List<Navigator<?>> navigators = new ArrayList<>();

        public void addCallback(Navigator<?> navigator) {
            navigators.add(navigator);
        }
    }

    /** The NavInflater; getGraph = inflate. */
    public interface NavGraphProvider {
        Object getGraph(int graphId);
    }

    /** A saved back-stack entry (NavBackStackEntryState, read from its bundle). */
    public static final class j50 {
        public final Bundle state;

        public j50(Bundle state) {
            this.state = state;
        }
    }

    /** The NavController view-model provider: the store and the key of the view model. */
    public static final class PrivacyStatusBinding {
        public final ct0 store;
        public final String key;

        public PrivacyStatusBinding(ct0 store) {
            this.store = store;
            this.key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + NavViewModel.class.getCanonicalName();
        }
    }

    /** The NavController view model (Navigation's internal NavControllerViewModel). */
    public static final class NavViewModel {
    }

    /** Savedstate's bundle readers. */
    public static final class ty {
        private ty() {
        }

        /** The parcelable list under the key; a missing one throws. */
        public static ArrayList u(Bundle bundle, String key) {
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

    // ---- cases 8, 9, 12, 13 ----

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
        public SQLiteDriver factory;
        public String path;
    }

    /** Unidentified library value that resolves itself (case 12). */
    public interface Resolvable {
        Object resolve();
    }

    /** A SavedStateRegistryOwner (case 13). */
    public interface StateOwner extends p00 {
    }

    /** Savedstate's Recreator, the observer that recreates saved components (case 13). */
    public static final class StateOwnerObserver {
        public final p00 owner;

        public StateOwnerObserver(p00 owner, byte kind) {
            this.owner = owner;
        }
    }

    // ---- cases 16, 17: WorkManager's EnqueueRunnable and rescheduleEligibleWork ----

    /** WorkContinuationImpl: a its WorkManagerImpl, e its ids. */
    public static final class rv0 {
        public aw0 a;
        public List<String> e = new ArrayList<>();
        public List<rv0> parents = new ArrayList<>();

        /** prerequisitesFor: the ids of every continuation before this one. */
        public static HashSet b(rv0 continuation) {
            HashSet<String> ids = new HashSet<>();
            for (rv0 parent : continuation.parents) {
                ids.addAll(parent.e);
                ids.addAll(b(parent));
            }
            return ids;
        }
    }

    /** WorkManagerImpl: a its context, b its configuration, c its database, e its schedulers. */
    public static final class aw0 {
        public Context a;
        public Configuration b;
        public WorkDatabase c;
        public List e = new ArrayList();
    }

    /** EnqueueRunnable's processing of a continuation. */
    public abstract static class WorkContinuationUtils {
        public static final String TAG = "EnqueueRunnable";

        /** Adds the continuation's work to the database; true when it needs scheduling. */
        public static boolean enqueueInternal(rv0 continuation) {
            return !continuation.e.isEmpty();
        }
    }

    /** EnqueueUtils' checks before work is enqueued. */
    public abstract static class WorkStateUpdater {
        public static void updateWorkStates(WorkDatabase database, Configuration configuration, rv0 continuation) {
        }
    }

    /** WorkManager's Schedulers.schedule. */
    public abstract static class WorkScheduler {
        public static void scheduleAll(Configuration configuration, WorkDatabase database, List schedulers) {
            androidx.work.impl.Schedulers.schedule(configuration, database, schedulers);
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

    /** The app's JobScheduler (WorkManager's getWmJobScheduler). */
    public static final class SystemJobCompat {
        public final JobScheduler jobScheduler;

        private SystemJobCompat(JobScheduler jobScheduler) {
            this.jobScheduler = jobScheduler;
        }

        public static SystemJobCompat get(Context context) {
            return new SystemJobCompat((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE));
        }

        public void cancelAll() {
            jobScheduler.cancelAll();
        }
    }
}
