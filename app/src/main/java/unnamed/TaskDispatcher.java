/*
 * Implements Function0 so that one class can carry many kinds of deferred work: the byte kind
 * given at construction picks a branch of invoke, and that branch runs against the stored target.
 * Each branch casts the target to the type it needs and does one job, such as opening a database,
 * building a navigation controller from saved state, enqueueing a work continuation or cancelling
 * and rescheduling jobs. It then returns a value, Unit.INSTANCE or null. The dispatcher keeps no
 * state beyond kind and target, so each invoke repeats its work. Any throwable raised inside,
 * checked or not, leaves invoke unchanged through rethrow.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import unnamed.TaskDispatcherStandIns.NavHostFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavDeepLink;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.sqlite.SQLiteDriver;
import androidx.work.Configuration;
import androidx.work.Worker;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.JobSchedulerExtKt;

import com.mitetro.notify.R;
import com.mitetro.notify.ui.inbox.InboxFragment;
import com.mitetro.notify.ui.settings.AppPickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

import unnamed.TaskDispatcherStandIns.CompatHolder;
import unnamed.TaskDispatcherStandIns.DatabaseConfig;
import unnamed.TaskDispatcherStandIns.DatabaseHelper;
import unnamed.TaskDispatcherStandIns.Delegate;
import unnamed.TaskDispatcherStandIns.DelegateWrapper;
import unnamed.TaskDispatcherStandIns.Helpers;
import unnamed.TaskDispatcherStandIns.JobSchedulerUtils;
import unnamed.TaskDispatcherStandIns.NavBackStackEntryState;
import unnamed.TaskDispatcherStandIns.NavControllerState;
import unnamed.TaskDispatcherStandIns.NavHostController;
import unnamed.TaskDispatcherStandIns.NavViewModel;
import unnamed.TaskDispatcherStandIns.OpenRequest;
import unnamed.TaskDispatcherStandIns.Resolvable;
import unnamed.TaskDispatcherStandIns.SavedStateReader;
import unnamed.TaskDispatcherStandIns.ScopeHandleHolder;
import unnamed.TaskDispatcherStandIns.StateSaver;
import unnamed.TaskDispatcherStandIns.ViewModelProvider;
import unnamed.TaskDispatcherStandIns.ViewModelStore;
import unnamed.TaskDispatcherStandIns.WorkContinuationImpl;
import unnamed.TaskDispatcherStandIns.WorkContinuationUtils;
import unnamed.TaskDispatcherStandIns.WorkManagerImpl;
import unnamed.TaskDispatcherStandIns.WorkStateUpdater;

// Runs one of several small tasks, chosen by kind, on the target object.
public final class TaskDispatcher implements Function0 {
    /**
     * Selects the branch of invoke. It is fixed at construction, so one instance always runs the
     * same task.
     */
    public final byte kind;
    /**
     * Object the chosen branch works on. For kind 5 it is the deep link URI pattern, and for kind
     * 14 it is itself the result.
     */
    public final Object target;

    /**
     * The target must have the type that invoke casts it to for this kind, or invoke throws
     * ClassCastException. Any kind outside 0 to 17, negative bytes included, falls to the default
     * branch and needs a Worker.
     */
    public TaskDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Branches that break store their value here and share the return after the switch. The
        // others return directly, which has the same effect.
        Object result;
        try {
            switch (this.kind) {
                case 0:
                    AppPickerActivity appPickerActivity = (AppPickerActivity) this.target;
                    // Kind 0 passes the activity to NotifyStorage.DEFAULT.getDatabase, presumably
                    // as its context, and returns what that call gives back.
                    result = NotifyStorage.DEFAULT.getDatabase(appPickerActivity);
                    break;
                case 1:
                    // The name :memory: asks SQLite for an in-memory database that has no file
                    // behind it.
                    result = ((SQLiteDriver) this.target).open(":memory:");
                    break;
                case 2:
                    DatabaseConfig databaseConfig = (DatabaseConfig) this.target;
                    Context context = databaseConfig.context;
                    String name = databaseConfig.name;
                    SQLiteOpenHelper openHelper;
                    // Only a non-null name together with useNoBackupDir becomes an absolute path
                    // under getNoBackupFilesDir. For example, a name of notes.db turns into that
                    // directory's path followed by /notes.db. Otherwise the name is passed on
                    // unchanged, null included.
                    if (name != null && databaseConfig.useNoBackupDir) {
                        File file = new File(context.getNoBackupFilesDir(), name);
                        openHelper = new DatabaseHelper(context, file.getAbsolutePath(), new CompatHolder((byte) 21), databaseConfig.callback, databaseConfig.allowDataLossOnRecovery);
                    } else {
                        openHelper = new DatabaseHelper(context, databaseConfig.name, new CompatHolder((byte) 21), databaseConfig.callback, databaseConfig.allowDataLossOnRecovery);
                    }
                    // WAL mode is set on the helper before it is returned, so it applies when the
                    // caller first opens the database through the helper.
                    openHelper.setWriteAheadLoggingEnabled(databaseConfig.writeAheadLogging);
                    result = openHelper;
                    break;
                case 3:
                    ((InboxFragment) this.target).exportLauncher.launch("examplecorp_notify_selected.json");
                    result = Unit.INSTANCE;
                    break;
                case 4:
                    Job scopeHandle = ((ScopeHandleHolder) this.target).job;
                    // True once the job is no longer active or has been cancelled. An active job
                    // that is not cancelled gives !true || false, which is false. A completed job
                    // gives !false, which is true.
                    result = !scopeHandle.isActive() || scopeHandle.isCancelled();
                    break;
                case 5:
                    String uriPattern = (String) this.target;
                    // Kind 5 builds a deep link from the URI pattern alone, with no action and no
                    // MIME type.
                    result = new NavDeepLink(uriPattern, null, null);
                    break;
                case 6:
                    NavHostFragment navHostFragment = (NavHostFragment) this.target;
                    Context navContext = navHostFragment.getContext();
                    // A fragment that is not yet attached has no context. If Check.fail returns,
                    // this branch yields null instead of a controller.
                    if (navContext == null) {
                        Check.fail("NavController cannot be created before the fragment is attached");
                        result = null;
                    } else {
                        NavHostController navController = new NavHostController(navContext);
                        NavControllerState state = navController.impl;
                        LifecycleObserver lifecycleObserver = state.lifecycleObserver;
                        NavigatorProvider navigatorProvider = state.navigatorProvider;
                        LifecycleOwner lifecycleOwner = state.lifecycleOwner;
                        // The lifecycle observer moves from the previous owner to this fragment,
                        // so it stays registered on one lifecycle only. When the fragment is
                        // already the owner, nothing changes and no second registration happens.
                        if (navHostFragment != lifecycleOwner) {
                            if (lifecycleOwner != null) {
                                Lifecycle lifecycle = lifecycleOwner.getLifecycle();
                                if (lifecycle != null) {
                                    lifecycle.removeObserver(lifecycleObserver);
                                }
                            }
                            state.lifecycleOwner = navHostFragment;
                            navHostFragment.lifecycleRegistry.addObserver(lifecycleObserver);
                        }
                        ViewModelStore viewModelStore = navHostFragment.getViewModelStore();
                        // The view-model holder may only be created while the back stack is empty.
                        // If entries already exist, invoke returns null once Check.fail returns.
                        if (state.viewModel == null) {
                            if (!state.backQueue.isEmpty()) {
                                Check.fail("ViewModelStore should be set before setGraph call");
                                return null;
                            }
                            state.viewModel = new CompatHolder(new ViewModelProvider(viewModelStore), (byte) 25);
                        }
                        // Both navigators are added before a graph is set further down, so that
                        // destinations in the inflated graph have navigators to resolve against.
                        navigatorProvider.addNavigator(new DialogFragmentNavigator(navHostFragment.requireContext(), Objects.requireNonNull(navHostFragment.getChildFragmentManager())));
                        // A value of 0 or -1 in navHostFragment.containerId falls back to
                        // R.id.nav_host_fragment_container.
                        navigatorProvider.addNavigator(new FragmentNavigator(navHostFragment.requireContext(), Objects.requireNonNull(navHostFragment.getChildFragmentManager()), (navHostFragment.containerId == 0 || navHostFragment.containerId == -1) ? R.id.nav_host_fragment_container : navHostFragment.containerId));
                        // Consuming restored state removes it from the registry, so it is read
                        // only once. A null bundle means there is no saved controller state, and
                        // all restoration is skipped.
                        Bundle bundle = navHostFragment.savedStateRegistryController.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState");
                        if (bundle != null) {
                            // The class loader is set before any read, so that parcelables inside
                            // the bundle can be unmarshalled with the app's own classes.
                            bundle.setClassLoader(navContext.getClassLoader());
                            LinkedHashMap backStackStates = state.backStackStates;
                            Bundle navigatorState;
                            // A key that is present but holds null counts as corrupt.
                            // Helpers.throwMissingKey is called, and if it returns, throw null
                            // raises a NullPointerException. A key that is absent just leaves the
                            // field null.
                            if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                                navigatorState = bundle.getBundle("android-support-nav:controller:navigatorState");
                                if (navigatorState == null) {
                                    Helpers.throwMissingKey("android-support-nav:controller:navigatorState");
                                    throw null;
                                }
                            } else {
                                navigatorState = null;
                            }
                            state.navigatorStateToRestore = navigatorState;
                            // The saved back stack is copied into a Bundle array. If the key is
                            // absent, backStackToRestore is null.
                            state.backStackToRestore = bundle.containsKey("android-support-nav:controller:backStack") ? (Bundle[]) SavedStateReader.getParcelableList(bundle, "android-support-nav:controller:backStack").toArray(new Bundle[0]) : null;
                            // Cleared before refilling, so entries from earlier state are not
                            // mixed with the restored ones.
                            backStackStates.clear();
                            // Both id lists are needed. If only one of them is present,
                            // backStackMap is left as it is.
                            if (bundle.containsKey("android-support-nav:controller:backStackDestIds") && bundle.containsKey("android-support-nav:controller:backStackIds")) {
                                int[] intArray = bundle.getIntArray("android-support-nav:controller:backStackDestIds");
                                if (intArray == null) {
                                    Helpers.throwMissingKey("android-support-nav:controller:backStackDestIds");
                                    throw null;
                                }
                                List stringArrayList = bundle.getStringArrayList("android-support-nav:controller:backStackIds");
                                if (stringArrayList == null) {
                                    Helpers.throwMissingKey("android-support-nav:controller:backStackIds");
                                    throw null;
                                }
                                int index = 0;
                                // Destination ids and state ids are paired by position, which is
                                // why index advances once per id. An empty string stands for no id
                                // and is stored as null. For example, ids {7, 9} with ["a", ""]
                                // map 7 to a and 9 to null. A string list shorter than the id
                                // array makes get throw IndexOutOfBoundsException.
                                for (int destId : intArray) {
                                    state.backStackMap.put(destId, !Intrinsics.areEqual(stringArrayList.get(index), "") ? (String) stringArrayList.get(index) : null);
                                    index++;
                                }
                            }
                            // Each saved id names a further key, made of the prefix followed by
                            // that id, which holds the entries for that back stack. An id without
                            // such a key is skipped.
                            if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                                ArrayList<String> stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates");
                                if (stateIds == null) {
                                    Helpers.throwMissingKey("android-support-nav:controller:backStackStates");
                                    throw null;
                                }
                                Iterator it = stateIds.iterator();
                                while (it.hasNext()) {
                                    String id = (String) it.next();
                                    if (bundle.containsKey("android-support-nav:controller:backStackStates:" + id)) {
                                        ArrayList parcelableList = SavedStateReader.getParcelableList(bundle, "android-support-nav:controller:backStackStates:" + id);
                                        // Entries are appended with addLast, so the deque keeps
                                        // the saved order of the list.
                                        ArrayDeque entries = new ArrayDeque(parcelableList.size());
                                        Iterator it2 = parcelableList.iterator();
                                        while (it2.hasNext()) {
                                            entries.addLast(new NavBackStackEntryState((Bundle) it2.next()));
                                        }
                                        backStackStates.put(id, entries);
                                    }
                                }
                            }
                            boolean deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                            Boolean bool;
                            // Reading the key twice, with defaults false and then true, tells a
                            // stored value apart from a missing one. Only a missing key reads
                            // false and then true, which gives null. A stored true gives true, and
                            // a stored false gives false. Null later becomes false, so the field
                            // ends up as the stored value or false.
                            if (!deepLinkHandled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                                bool = null;
                            } else {
                                bool = deepLinkHandled;
                            }
                            navController.deepLinkHandled = bool != null ? bool.booleanValue() : false;
                        }
                        // The provider is registered only after the old state has been consumed,
                        // so the next save writes controller state under the same key that was
                        // just read.
                        navHostFragment.savedStateRegistryController.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", new StateSaver(navController, (byte) 1));
                        BaseBundle bundle2 = navHostFragment.savedStateRegistryController.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId");
                        // A graph id from saved state replaces navHostFragment.graphId before the graph
                        // is chosen below.
                        if (bundle2 != null) {
                            navHostFragment.graphId = bundle2.getInt("android-support-nav:fragment:graphId");
                        }
                        // Uses the same consume-then-register order as the controller state, so
                        // the graph id chosen here can be read back after recreation.
                        navHostFragment.savedStateRegistryController.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", new StateSaver(navHostFragment, (byte) 2));
                        int graphId = navHostFragment.graphId;
                        // navInflater is a Lazy, so the inflater is only created if one of the
                        // branches below inflates a graph.
                        Lazy navInflater = navController.navInflater;
                        // A non-zero graphId wins, and then no start arguments are passed. Otherwise
                        // the graphId argument in navHostFragment.arguments is used with its start
                        // arguments. A 0 from both leaves the graph unset.
                        if (graphId != 0) {
                            state.setGraph(((NavInflater) navInflater.getValue()).inflate(graphId), null);
                        } else {
                            Bundle bundle3 = navHostFragment.arguments;
                            int startGraphId = bundle3 != null ? bundle3.getInt("android-support-nav:fragment:graphId") : 0;
                            Bundle startArgs = bundle3 != null ? bundle3.getBundle("android-support-nav:fragment:startDestinationArgs") : null;
                            if (startGraphId != 0) {
                                state.setGraph(((NavInflater) navInflater.getValue()).inflate(startGraphId), startArgs);
                            }
                        }
                        result = navController;
                    }
                    break;
                case 7:
                    ((Function0) this.target).invoke();
                    result = Unit.INSTANCE;
                    break;
                case 8:
                    Delegate delegate = (Delegate) this.target;
                    // A new wrapper is made on every call; nothing is cached.
                    return new DelegateWrapper(delegate);
                case 9:
                    OpenRequest openRequest = (OpenRequest) this.target;
                    // Kind 9 opens the database at the request's path through the request's own
                    // driver.
                    result = openRequest.driver.open(openRequest.path);
                    break;
                case 10:
                    Callable callable = (Callable) this.target;
                    // The callable's result is returned as is. A checked exception it throws
                    // reaches the caller unchanged through the catch below.
                    return callable.call();
                case 11:
                    ((Runnable) this.target).run();
                    result = Unit.INSTANCE;
                    break;
                case 12:
                    Resolvable resolvable = (Resolvable) this.target;
                    return resolvable.resolve();
                case 13:
                    SavedStateRegistryOwner owner = (SavedStateRegistryOwner) this.target;
                    // Kind 13 adds a new Recreator to the owner's lifecycle. Calling it again adds
                    // another observer, because each call makes a separate instance.
                    owner.getLifecycle().addObserver(new Recreator(owner));
                    result = Unit.INSTANCE;
                    break;
                case 14:
                    // Kind 14 is an identity task: the target itself is returned, with no cast.
                    return this.target;
                case 15:
                    ViewModelProvider viewModelProvider = (ViewModelProvider) this.target;
                    ViewModelStore ownerStore = viewModelProvider.store;
                    NavViewModel navViewModel;
                    // With a store, the model is looked up by the provider's key and is created
                    // and stored only when absent, so calls with the same key share one instance.
                    // An existing entry of another type makes the cast below throw
                    // ClassCastException. Without a store, each call gets a fresh instance that is
                    // not stored anywhere.
                    if (ownerStore != null) {
                        String viewModelKey = viewModelProvider.key;
                        LinkedHashMap viewModels = ownerStore.map;
                        Object viewModel = viewModels.get(viewModelKey);
                        if (viewModel == null) {
                            viewModel = new NavViewModel();
                            viewModels.put(viewModelKey, viewModel);
                        }
                        navViewModel = (NavViewModel) viewModel;
                    } else {
                        navViewModel = new NavViewModel();
                    }
                    result = navViewModel;
                    break;
                case 16:
                    WorkContinuationImpl continuation = (WorkContinuationImpl) this.target;
                    String tag = WorkContinuationUtils.TAG;
                    WorkManagerImpl workManager = continuation.workManagerImpl;
                    HashSet hashSet = new HashSet();
                    hashSet.addAll(continuation.ids);
                    HashSet allIds = WorkContinuationImpl.prerequisitesFor(continuation);
                    // The continuation counts as cyclic if any id from continuation.ids also appears
                    // in the set prerequisitesFor returns. In that case nothing is written or scheduled, and
                    // Check.failWithCycle reports it.
                    boolean hasCycle = false;
                    Iterator it3 = hashSet.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            hashSet.removeAll(continuation.ids);
                            break;
                        }
                        if (allIds.contains((String) it3.next())) {
                            hasCycle = true;
                            break;
                        }
                    }
                    Unit outcome = null;
                    if (!hasCycle) {
                        WorkDatabase workDatabase = workManager.workDatabase;
                        Configuration configuration = workManager.configuration;
                        workDatabase.beginTransaction();
                        boolean scheduled;
                        // endTransaction() in the finally block runs even when updateWorkStates or
                        // enqueueInternal throws. setTransactionSuccessful() is reached only when both complete.
                        try {
                            WorkStateUpdater.updateWorkStates(workDatabase, configuration, continuation);
                            scheduled = WorkContinuationUtils.enqueueInternal(continuation);
                            workDatabase.setTransactionSuccessful();
                        } finally {
                            workDatabase.endTransaction();
                        }
                        // Schedulers run only after the transaction has ended, and only when
                        // enqueueInternal returned true, so they see the committed rows.
                        if (scheduled) {
                            Schedulers.schedule(configuration, workManager.workDatabase, workManager.schedulers);
                        }
                        outcome = Unit.INSTANCE;
                    } else {
                        Check.failWithCycle(continuation, ")", "WorkContinuation has cycles (");
                    }
                    // When a cycle is found, null is returned instead of Unit, provided
                    // Check.failWithCycle returns.
                    return outcome;
                case 17:
                    WorkManagerImpl workManager2 = (WorkManagerImpl) this.target;
                    WorkDatabase workDatabase3 = workManager2.workDatabase;
                    Context context2 = workManager2.context;
                    String jobTag = JobSchedulerUtils.TAG;
                    // From API 34, all jobs are first cancelled through getWmJobScheduler. On every
                    // level, each job from getPendingJobs is then cancelled by id. A null or empty
                    // list means there is nothing to cancel.
                    if (Build.VERSION.SDK_INT >= 34) {
                        JobSchedulerExtKt.getWmJobScheduler(context2).cancelAll();
                    }
                    // The platform JobScheduler serves the per-id cancellations on every API
                    // level, including after the API 34 bulk cancel above.
                    JobScheduler jobScheduler = (JobScheduler) context2.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                    ArrayList pendingJobs = JobSchedulerUtils.getPendingJobs(context2, jobScheduler);
                    if (pendingJobs != null && !pendingJobs.isEmpty()) {
                        Iterator it4 = pendingJobs.iterator();
                        while (it4.hasNext()) {
                            JobSchedulerUtils.cancelJob(jobScheduler, ((JobInfo) it4.next()).getId());
                        }
                    }
                    // Once the jobs are cancelled, the stored scheduled state is reset and
                    // Schedulers.schedule runs, so pending work is handed to the schedulers again
                    // instead of resting on jobs that no longer exist.
                    workDatabase3.workSpecDao().resetScheduledState();
                    Schedulers.schedule(workManager2.configuration, workDatabase3, workManager2.schedulers);
                    result = Unit.INSTANCE;
                    break;
                default:
                    // Any other kind, negative bytes included, treats the target as a Worker and
                    // returns the result of doWork, which runs on the calling thread.
                    Worker worker = (Worker) this.target;
                    return worker.doWork();
            }
            return result;
        } catch (Throwable th) {
            // rethrow never returns, so the throw keyword here only satisfies the compiler. The
            // original throwable reaches the caller without wrapping, including the
            // ClassCastException raised when a target has the wrong type for its kind.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no check happens and the throwable is thrown
        // exactly as it came in.
        throw (T) thrown;
    }
}
