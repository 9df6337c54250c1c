/*
 * Searches the stored notifications as the user types and lists the matches. The constructor
 * builds a SearchViewModel that is created on first use. onCreateView finds the three required
 * views and keeps them in binding, and onViewCreated sets up the result list, the text watcher and
 * one SearchTask that observes results into the adapter. Each text change goes to search, which
 * cancels the previous searchJob and starts a new SearchTask in the view lifecycle scope. The
 * binding field is the state these steps share: it is set in onCreateView and cleared in
 * onDestroyView, so code that uses it must run only while the view exists.
 */
package com.mitetro.notify.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitetro.notify.R;
import com.mitetro.notify.ui.detail.NotificationDetailActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Job;
import unnamed.AndroidCompat;
import unnamed.Check;
import unnamed.CoroutineLauncher;
import unnamed.FragmentSearchBinding;
import unnamed.FragmentSourceProvider;
import unnamed.NotificationAdapter;
import unnamed.NotificationRecord;
import unnamed.ProviderSource;
import unnamed.SearchTask;
import unnamed.SearchViewModel;
import unnamed.StoreSource;

/**
 * The search screen (nav_search): each change of the query searches the stored notifications;
 * the results show newest first, the empty text when a query finds nothing, and a tap opens the
 * detail. The binding exists only between onCreateView and onDestroyView.
 */
public final class SearchFragment extends Fragment {

    /**
     * ViewModelLazy creates nothing in the constructor; the view model is looked up or created on
     * the first getViewModel call.
     */
    public final ViewModelLazy viewModel$delegate;
    public FragmentSearchBinding binding;
    /**
     * The most recently launched search, kept only so the next query can cancel it; null until the
     * first text change.
     */
    private Job searchJob;

    public SearchFragment() {
        // The view model is resolved lazily from this fragment's own store, as `by viewModels()`.
        ProviderSource fragmentSource = new ProviderSource(this, (byte) 2);
        ProviderSource ownerSource = new ProviderSource(fragmentSource, (byte) 3);
        // LazyThreadSafetyMode.NONE does no locking, so owner must first be read on a single
        // thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerSource);
        // The store source, the extras source and the factory source share the same owner Lazy, so
        // the owner is computed once for all three.
        StoreSource storeSource = new StoreSource(owner, (byte) 2);
        StoreSource extrasSource = new StoreSource(owner, (byte) 3);
        FragmentSourceProvider factorySource = new FragmentSourceProvider(this, owner, (byte) 2);
        // ViewModelLazy takes the class, then the store producer, the factory producer and the
        // extras producer, in that order.
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SearchViewModel.class),
                storeSource, factorySource, extrasSource);
    }

    public final SearchViewModel getViewModel() {
        return (SearchViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Each lookup records its ID so a missing view can be reported by name.
        int id = R.id.empty_text;
        TextView emptyText = (TextView) AndroidCompat.findChildViewById(view, R.id.empty_text);
        if (emptyText != null) {
            id = R.id.result_list;
            // The lookups are nested in the order empty_text, result_list, search_input, and the
            // first one that returns null stops the chain.
            RecyclerView resultList = (RecyclerView) AndroidCompat.findChildViewById(view, R.id.result_list);
            if (resultList != null) {
                id = R.id.search_input;
                EditText searchInput = (EditText) AndroidCompat.findChildViewById(view, R.id.search_input);
                if (searchInput != null) {
                    // Casts the inflated root to LinearLayout, so a layout with another root type
                    // throws ClassCastException.
                    LinearLayout root = (LinearLayout) view;
                    this.binding = new FragmentSearchBinding(root, emptyText, resultList, searchInput);
                    return root;
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns the int ID into its resource name
        // for the message.
        Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter hands the tapped item over as Object, and it is cast to NotificationRecord
        // to read its id.
        NotificationAdapter adapter = new NotificationAdapter(new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object record) {
                // The detail screen receives the record id as a long under the "record_id" key.
                startActivity(new Intent(requireContext(), NotificationDetailActivity.class)
                        .putExtra("record_id", ((NotificationRecord) record).id));
                return Unit.INSTANCE;
            }
        });
        // Reads binding, so this must run after onCreateView has set it.
        this.binding.resultList.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.binding.resultList.setAdapter(adapter);
        this.binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Only afterTextChanged acts. Every edit, typed, pasted or deleted, starts a
                // search with the field's whole current text, and that text can be empty.
                search(text.toString());
            }
        });
        // The results are shown while the view is started.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null,
                new SearchTask(this, adapter, SearchTask.OBSERVE), 3);
    }

    /** Searches for query; a search still running for an older query is cancelled. */
    private void search(String query) {
        if (this.searchJob != null) {
            // cancel(null) passes no cause.
            this.searchJob.cancel(null);
        }
        // getViewLifecycleOwner throws when the fragment has no view. The view lifecycle scope
        // also cancels a pending search when the view is destroyed.
        this.searchJob = CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null,
                new SearchTask(this, query, SearchTask.SEARCH), 3);
    }

    @Override
    public final void onDestroyView() {
        // Cleared so that the fragment holds no reference to the destroyed views; any use of
        // binding after this point throws NullPointerException.
        this.binding = null;
        super.onDestroyView();
    }
}
