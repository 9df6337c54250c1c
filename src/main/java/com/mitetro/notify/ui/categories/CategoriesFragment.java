package com.mitetro.notify.ui.categories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mitetro.notify.R;

import unnamed.AlertDialogBuilder;
import unnamed.AlertParams;
import unnamed.AndroidCompat;
import unnamed.AppAlertDialog;
import unnamed.BaseFragment;
import unnamed.CategoriesAdapter;
import unnamed.CategoriesLoader;
import unnamed.CategoryClickListeners;
import unnamed.CategoryItem;
import unnamed.Check;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.CoroutineLauncher;
import unnamed.DialogActionListener;
import unnamed.DispatchUtils;
import unnamed.FragmentSourceProvider;
import unnamed.LazyFactory;
import unnamed.LazyHolder;
import unnamed.LazyMode;
import unnamed.OnClickAction;
import unnamed.OwnerProvider;
import unnamed.PrivacyStatusBinding;
import unnamed.SearchViewModel;
import unnamed.StoreProducer;
import unnamed.ViewModelDelegate;

/**
 * Lists categories. binding is non-null only between onCreateView and onDestroyView, and
 * onViewCreated relies on that.
 */
public final class CategoriesFragment extends BaseFragment {
    public PrivacyStatusBinding binding;
    public final ViewModelDelegate viewModel$delegate;

    public CategoriesFragment() {
        OwnerProvider fragmentProvider = new OwnerProvider(this, (byte) 0);
        OwnerProvider ownerProvider = new OwnerProvider(fragmentProvider, (byte) 1);
        // The owner is wrapped by LazyFactory rather than resolved here, because the fragment is
        // not yet attached at construction.
        LazyHolder owner = LazyFactory.create(LazyMode.NONE, ownerProvider);
        ClassRef viewModelClass = ClassRefs.of(SearchViewModel.class);
        StoreProducer storeProducer = new StoreProducer(owner, (byte) 0);
        StoreProducer extrasProducer = new StoreProducer(owner, (byte) 1);
        FragmentSourceProvider factoryProducer = new FragmentSourceProvider(this, owner, (byte) 0);
        this.viewModel$delegate = new ViewModelDelegate(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final void onViewCreated(View view) {
        final CategoriesAdapter categoriesAdapter = new CategoriesAdapter(new CategoryClickListeners(this, (byte) 0), new CategoryClickListeners(this, (byte) 1), new CategoryClickListeners(this, (byte) 2));
        PrivacyStatusBinding privacyStatusBinding = this.binding;
        // getClass() serves as a null check: it throws NullPointerException if the view was
        // already destroyed.
        privacyStatusBinding.getClass();
        RecyclerView recyclerView = (RecyclerView) privacyStatusBinding.second;
        // The result is unused; this call only throws IllegalStateException when the fragment has
        // no activity.
        requireActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager());
        PrivacyStatusBinding privacyStatusBinding2 = this.binding;
        privacyStatusBinding2.getClass();
        ((RecyclerView) privacyStatusBinding2.second).setAdapter(categoriesAdapter);
        PrivacyStatusBinding privacyStatusBinding3 = this.binding;
        privacyStatusBinding3.getClass();
        ((FloatingActionButton) privacyStatusBinding3.third).setOnClickListener(new OnClickAction(this, (byte) 1));
        // Scoped to the view lifecycle owner, so the load is cancelled when the view is destroyed,
        // before binding is cleared.
        CoroutineLauncher.launch(DispatchUtils.lifecycleScope(getViewLifecycleOwner()), null, null, new CategoriesLoader(this, categoriesAdapter, null, (byte) 1), 3);
    }

    /**
     * Each lookup first stores its ID in i, so a failure reports the first missing view by name.
     */
    public final void showCategoryOptions(final CategoryItem categoryItem) {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_manage_category, null, false);
        int i = R.id.delete_category_button;
        MaterialButton materialButton = (MaterialButton) AndroidCompat.findViewById(inflate, R.id.delete_category_button);
        if (materialButton != null) {
            i = R.id.dialog_title;
            TextView textView = (TextView) AndroidCompat.findViewById(inflate, R.id.dialog_title);
            if (textView != null) {
                i = R.id.rename_category_button;
                MaterialButton materialButton2 = (MaterialButton) AndroidCompat.findViewById(inflate, R.id.rename_category_button);
                if (materialButton2 != null) {
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    textView.setText(categoryItem.name);
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireActivity());
                    ((AlertParams) alertDialogBuilder.params).view = linearLayout;
                    final AppAlertDialog create = alertDialogBuilder.create();
                    create.show();
                    materialButton2.setOnClickListener(new DialogActionListener(create, this, categoryItem, (byte) 1));
                    materialButton.setOnClickListener(new DialogActionListener(create, this, categoryItem, (byte) 2));
                    return;
                }
            }
        }
        Check.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_categories, viewGroup, false);
        int i = R.id.categories_empty;
        TextView textView = (TextView) AndroidCompat.findViewById(inflate, R.id.categories_empty);
        if (textView != null) {
            i = R.id.categories_list;
            RecyclerView recyclerView = (RecyclerView) AndroidCompat.findViewById(inflate, R.id.categories_list);
            if (recyclerView != null) {
                i = R.id.create_category_fab;
                FloatingActionButton floatingActionButton = (FloatingActionButton) AndroidCompat.findViewById(inflate, R.id.create_category_fab);
                if (floatingActionButton != null) {
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    // Slot order matters: second is the list and third is the FAB, which is how
                    // onViewCreated reads them.
                    this.binding = new PrivacyStatusBinding(linearLayout, textView, recyclerView, floatingActionButton, (byte) 12);
                    linearLayout.getClass();
                    return linearLayout;
                }
            }
        }
        Check.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Dropping the binding releases the destroyed view while the fragment itself may live on.
        this.binding = null;
        // Setting mCalled stands in for calling super, which the framework checks after this
        // callback.
        this.mCalled = true;
    }

    @Override
    public final void onResume() {
        this.mCalled = true;
        // Reloads on every resume, not only on first creation.
        SearchViewModel searchViewModel = (SearchViewModel) this.viewModel$delegate.getValue();
        searchViewModel.refresh();
    }
}
