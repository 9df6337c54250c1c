/*
 * Shows the notification inbox: a swipe-to-refresh list with filter chips, an access banner with a
 * grant button, a search button and a selection action bar. The constructor prepares a lazily
 * resolved InboxViewModel and two document launchers, one creating an application/json file and
 * one opening a document, and both send their results to InboxCallbacks. onCreateView inflates the
 * layout and builds the binding. onViewCreated wires that binding to the adapter, the listeners
 * and a coroutine tied to the view's lifecycle, and onDestroyView drops the binding again.
 * onResume re-checks notification access, pushes any change into the view model's state and asks
 * for a refresh.
 */
package com.mitetro.notify.ui.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.mitetro.notify.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.ActionClickListener;
import unnamed.AndroidCompat;
import unnamed.AppUtils;
import unnamed.Check;
import unnamed.CoroutineLauncher;
import unnamed.FilterChangeListener;
import unnamed.FragmentInboxBinding;
import unnamed.FragmentSourceProvider;
import unnamed.InboxCallbacks;
import unnamed.InboxClickHandler;
import unnamed.InboxFilter;
import unnamed.InboxRefreshCoroutine;
import unnamed.InboxState;
import unnamed.InboxViewModel;
import unnamed.NotificationAdapter;
import unnamed.ProviderSource;
import unnamed.Hashing;
import unnamed.StoreSource;

public final class InboxFragment extends Fragment {

    /**
     * Creates nothing in the constructor; the first getValue() builds or fetches the
     * InboxViewModel from the store, factory and extras producers set up there, and later calls
     * return that same instance.
     */
    public final ViewModelLazy viewModel;
    /**
     * Launching this asks the user where to create an application/json document; the chosen Uri,
     * or null on cancel, goes to the InboxCallbacks built with byte 0.
     */
    public final ActivityResultLauncher exportLauncher;
    /**
     * Opens an existing document through the system picker and passes the result to the
     * InboxCallbacks built with byte 1.
     */
    public final ActivityResultLauncher importLauncher;
    /**
     * Non-null only from onCreateView until onDestroyView, so code that runs outside that window
     * must not read it.
     */
    public FragmentInboxBinding binding;
    /**
     * Starts as an empty list rather than null.
     */
    public List items = CollectionsKt.emptyList();

    public InboxFragment() {
        // The view model is resolved lazily from this fragment's own store
        ProviderSource fragmentSource = new ProviderSource(this, (byte) 2);
        ProviderSource ownerSource = new ProviderSource(fragmentSource, (byte) 3);
        // LazyThreadSafetyMode.NONE adds no locking, so this lazy is meant to be read from a
        // single thread such as the main thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerSource);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(InboxViewModel.class);
        final StoreSource storeSource = new StoreSource(owner, (byte) 2);
        final StoreSource extrasSource = new StoreSource(owner, (byte) 3);
        final FragmentSourceProvider provider = new FragmentSourceProvider(this, owner, (byte) 1);
        // ViewModelLazy takes the class plus store, factory and extras producers and resolves
        // nothing until getValue(), so building it here touches no ViewModelStore yet.
        this.viewModel = new ViewModelLazy(viewModelClass, storeSource, provider, extrasSource);
        ActivityResultContracts.CreateDocument contract = new ActivityResultContracts.CreateDocument("application/json");
        // Both launchers are registered in the constructor because a Fragment must register them
        // before it is created; registering later throws IllegalStateException.
        this.exportLauncher = this.registerForActivityResult(contract, new InboxCallbacks(this, (byte) 0));
        InboxCallbacks callback = new InboxCallbacks(this, (byte) 1);
        ActivityResultContracts.OpenDocument openDocument = new ActivityResultContracts.OpenDocument();
        this.importLauncher = this.registerForActivityResult(openDocument, callback);
    }

    public final InboxViewModel getViewModel() {
        // Each call goes through the lazy, so whichever method calls first, onViewCreated or
        // onResume, is the one that resolves the view model.
        return (InboxViewModel) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_inbox, container, false);
        // Each lookup records its ID so a missing view can be reported by name
        int id = R.id.access_banner;
        TextView accessBanner = (TextView) AndroidCompat.findChildViewById(view, R.id.access_banner);
        if (accessBanner != null) {
            id = R.id.chip_all;
            Chip chipAll = (Chip) AndroidCompat.findChildViewById(view, R.id.chip_all);
            if (chipAll != null) {
                id = R.id.chip_archive;
                Chip chipArchive = (Chip) AndroidCompat.findChildViewById(view, R.id.chip_archive);
                if (chipArchive != null) {
                    id = R.id.chip_important;
                    Chip chipImportant = (Chip) AndroidCompat.findChildViewById(view, R.id.chip_important);
                    if (chipImportant != null) {
                        id = R.id.chip_later;
                        Chip chipLater = (Chip) AndroidCompat.findChildViewById(view, R.id.chip_later);
                        if (chipLater != null) {
                            id = R.id.empty_state;
                            LinearLayout emptyState = (LinearLayout) AndroidCompat.findChildViewById(view, R.id.empty_state);
                            if (emptyState != null) {
                                id = R.id.filter_chips;
                                // filter_chips and header_logo are only checked for presence and
                                // are not kept in the binding.
                                if (AndroidCompat.findChildViewById(view, R.id.filter_chips) != null) {
                                    id = R.id.grant_access_button;
                                    MaterialButton grantAccessButton = (MaterialButton) AndroidCompat.findChildViewById(view,
                                            R.id.grant_access_button);
                                    if (grantAccessButton != null) {
                                        id = R.id.header_logo;
                                        if (AndroidCompat.findChildViewById(view, R.id.header_logo) != null) {
                                            id = R.id.notifications_list;
                                            RecyclerView notificationsList = (RecyclerView) AndroidCompat.findChildViewById(view,
                                                    R.id.notifications_list);
                                            if (notificationsList != null) {
                                                id = R.id.search_button;
                                                ImageButton searchButton = (ImageButton) AndroidCompat.findChildViewById(view,
                                                        R.id.search_button);
                                                if (searchButton != null) {
                                                    id = R.id.selection_action_bar;
                                                    LinearLayout selectionActionBar = (LinearLayout) AndroidCompat.findChildViewById(view,
                                                            R.id.selection_action_bar);
                                                    if (selectionActionBar != null) {
                                                        id = R.id.selection_actions_button;
                                                        MaterialButton selectionActionsButton = (MaterialButton) AndroidCompat.findChildViewById(view,
                                                                R.id.selection_actions_button);
                                                        if (selectionActionsButton != null) {
                                                            id = R.id.selection_cancel_button;
                                                            ImageButton selectionCancelButton = (ImageButton) AndroidCompat.findChildViewById(view,
                                                                    R.id.selection_cancel_button);
                                                            if (selectionCancelButton != null) {
                                                                id = R.id.selection_count;
                                                                TextView selectionCount = (TextView) AndroidCompat.findChildViewById(view,
                                                                        R.id.selection_count);
                                                                if (selectionCount != null) {
                                                                    id = R.id.swipe_refresh;
                                                                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) AndroidCompat.findChildViewById(view,
                                                                            R.id.swipe_refresh);
                                                                    if (swipeRefresh != null) {
                                                                        // The layout root must be a LinearLayout; any other
                                                                        // root type fails this cast with ClassCastException.
                                                                        LinearLayout root = (LinearLayout) view;
                                                                        // Reached only after all sixteen lookups succeed, so
                                                                        // every view handed to the binding is non-null.
                                                                        this.binding = new FragmentInboxBinding(root, accessBanner,
                                                                                chipAll, chipArchive, chipImportant, chipLater, emptyState,
                                                                                grantAccessButton, notificationsList, searchButton,
                                                                                selectionActionBar, selectionActionsButton,
                                                                                selectionCancelButton, selectionCount, swipeRefresh);
                                                                        return root;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried, so the message names the first missing view, e.g.
        // "com.mitetro.notify:id/chip_all" when the All chip is absent.
        Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The three adapter callbacks are InboxClickHandler instances with byte arguments 0, 1 and
        // 2, passed to NotificationAdapter in that order.
        InboxClickHandler onClick = new InboxClickHandler(this, (byte) 0);
        InboxClickHandler onLongClick = new InboxClickHandler(this, (byte) 1);
        InboxClickHandler onSelectClick = new InboxClickHandler(this, (byte) 2);
        NotificationAdapter adapter = new NotificationAdapter(onClick, onLongClick, onSelectClick);
        // Without a layout manager the RecyclerView shows no rows; LinearLayoutManager(context)
        // stacks them vertically.
        this.binding.notificationsList.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        this.binding.notificationsList.setAdapter(adapter);
        this.binding.searchButton.setOnClickListener(new ActionClickListener(this, (byte) 3));
        // A launch extra open_destination equal to important starts the inbox on the IMPORTANT
        // filter, and calling equals on the literal treats a missing extra as no match. The extra
        // is removed after use, so a later view for the same activity, for example after coming
        // back from the back stack, is not forced back to IMPORTANT.
        if ("important".equals(this.requireActivity().getIntent().getStringExtra("open_destination"))) {
            this.getViewModel().setFilter(InboxFilter.IMPORTANT);
            this.requireActivity().getIntent().removeExtra("open_destination");
        }
        this.binding.chipAll.setOnCheckedChangeListener(new FilterChangeListener(this, (byte) 2));
        this.binding.chipImportant.setOnCheckedChangeListener(new FilterChangeListener(this, (byte) 3));
        this.binding.chipLater.setOnCheckedChangeListener(new FilterChangeListener(this, (byte) 0));
        this.binding.chipArchive.setOnCheckedChangeListener(new FilterChangeListener(this, (byte) 1));
        this.binding.grantAccessButton.setOnClickListener(new ActionClickListener(this, (byte) 0));
        this.binding.selectionCancelButton.setOnClickListener(new ActionClickListener(this, (byte) 1));
        this.binding.selectionActionsButton.setOnClickListener(new ActionClickListener(this, (byte) 2));
        // Pulling the list down calls the InboxCallbacks built with byte 2, the same class that
        // receives both document results.
        this.binding.swipeRefresh.setOnRefreshListener(new InboxCallbacks(this, (byte) 2));
        // The coroutine runs in the view lifecycle's scope, so it is cancelled when the fragment's
        // view is destroyed and each new view starts its own copy with its own adapter.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), null, null,
                new InboxRefreshCoroutine(this, adapter, (byte) 1), 3);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume because access can change in system settings while this screen
        // is not showing.
        boolean hasAccess = AppUtils.hasNotificationAccess(this.requireContext());
        InboxViewModel model = this.getViewModel();
        MutableStateFlow state = model.state;
        // Only touch the state when the access flag actually changed
        if (((InboxState) state.getValue()).hasAccess != hasAccess) {
            // setValue replaces the state with a copy built from the current one that carries the
            // new hasAccess value, and collectors of the StateFlow then receive it.
            state.setValue(InboxState.copy$default((InboxState) state.getValue(), false, hasAccess, null, false, null, null, 61));
            if (hasAccess) {
                model.refresh();
            }
        }
        // Runs on every resume, whether or not access changed, so each return to the screen asks
        // the model to refresh.
        this.getViewModel().refresh();
    }

    @Override
    public final void onDestroyView() {
        // Dropping the binding lets the destroyed view tree be garbage-collected while the
        // fragment itself may live on, for example on the back stack.
        this.binding = null;
        super.onDestroyView();
    }
}
