/*
 * Builds the category list screen. onCreateView inflates the layout and fills binding,
 * onViewCreated gives the RecyclerView an adapter with three click callbacks, wires the create
 * button and starts a loader coroutine that receives the adapter. The view model is resolved
 * lazily through ViewModelLazy and loadCategories runs from onResume. showCategoryOptions opens a
 * dialog for one category whose rename and delete buttons share that dialog and item.
 */
package com.mitetro.notify.ui.categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mitetro.notify.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import unnamed.AndroidCompat;
import unnamed.CategoryRuleAdapter;
import unnamed.CategoriesLoader;
import unnamed.CategoryClickListeners;
import unnamed.CategoryItem;
import unnamed.Check;
import unnamed.CoroutineLauncher;
import unnamed.DialogActionListener;
import unnamed.FragmentSourceProvider;
import unnamed.OnClickAction;
import unnamed.FragmentCategoriesBinding;
import unnamed.ProviderSource;
import unnamed.CategoriesViewModel;
import unnamed.StoreSource;

/**
 * Lists categories. binding is non-null only between onCreateView and onDestroyView, and
 * onViewCreated relies on that.
 */
public final class CategoriesFragment extends Fragment {
    /**
     * Filled in onCreateView from the views found there and read by onViewCreated through its list
     * and createCategoryFab fields.
     */
    public FragmentCategoriesBinding binding;
    /**
     * The single CategoriesViewModel source; onResume and getViewModel both read it through
     * getValue, so they get the same instance.
     */
    public final ViewModelLazy viewModel$delegate;

    public CategoriesFragment() {
        // ownerProvider is chained onto fragmentProvider, and only ownerProvider is handed to the
        // lazy owner below.
        ProviderSource fragmentProvider = new ProviderSource(this, (byte) 2);
        ProviderSource ownerProvider = new ProviderSource(fragmentProvider, (byte) 3);
        // The owner is wrapped by lazy rather than resolved here, because the fragment is
        // not yet attached at construction.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProvider);
        // ViewModelLazy takes a Kotlin class, so the Java class is converted here.
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(CategoriesViewModel.class);
        // The store, extras and factory producers all share the one owner lazy, so the store and
        // the creation extras come from the same owner.
        StoreSource storeProducer = new StoreSource(owner, (byte) 2);
        StoreSource extrasProducer = new StoreSource(owner, (byte) 3);
        FragmentSourceProvider factoryProducer = new FragmentSourceProvider(this, owner, (byte) 0);
        // Nothing is built here; the view model is created on the first getValue call, which
        // happens once the fragment is attached.
        this.viewModel$delegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The three listener objects all hold this fragment and differ only by their byte tag, so
        // each adapter callback acts through this fragment.
        final CategoryRuleAdapter categoriesAdapter = new CategoryRuleAdapter(new CategoryClickListeners(this, (byte) 0), new CategoryClickListeners(this, (byte) 1), new CategoryClickListeners(this, (byte) 2));
        FragmentCategoriesBinding binding = this.binding;
        // getClass() serves as a null check: it throws NullPointerException if the view was
        // already destroyed.
        binding.getClass();
        RecyclerView recyclerView = binding.list;
        // The result is unused; this call only throws IllegalStateException when the fragment has
        // no activity.
        requireActivity();
        // The layout manager gives the list its vertical, one-item-per-row arrangement; without
        // one, RecyclerView lays out nothing.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        FragmentCategoriesBinding binding2 = this.binding;
        binding2.getClass();
        binding2.list.setAdapter(categoriesAdapter);
        FragmentCategoriesBinding binding3 = this.binding;
        binding3.getClass();
        // The same OnClickAction class is reused across screens, and the tag selects the
        // create-category behaviour here.
        binding3.createCategoryFab.setOnClickListener(new OnClickAction(this, (byte) 1));
        // Scoped to the view lifecycle owner, so the load is cancelled when the view is destroyed,
        // before binding is cleared.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null, new CategoriesLoader(this, categoriesAdapter, null, (byte) 1), 3);
    }

    /**
     * Each lookup first stores its ID in i, so a failure reports the first missing view by name.
     */
    public final void showCategoryOptions(final CategoryItem categoryItem) {
        // Inflated with no parent because the view becomes the dialog's content rather than part
        // of this fragment's layout.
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
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    textView.setText(categoryItem.name);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
                    alertDialogBuilder.setView(linearLayout);
                    // The dialog is shown before the listeners are attached, and both listeners
                    // get the same dialog and categoryItem, told apart by tag 1 or 2.
                    final AlertDialog create = alertDialogBuilder.create();
                    create.show();
                    materialButton2.setOnClickListener(new DialogActionListener(create, this, categoryItem, (byte) 1));
                    materialButton.setOnClickListener(new DialogActionListener(create, this, categoryItem, (byte) 2));
                    return;
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the title view is missing, i
        // was last set to dialog_title, so that name is reported.
        Check.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The container is passed but attachToRoot is false, because the fragment manager attaches
        // the returned view itself.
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
                    // The argument order maps to the binding's empty-text, list and create-button
                    // fields.
                    this.binding = new FragmentCategoriesBinding(linearLayout, textView, recyclerView, floatingActionButton);
                    linearLayout.getClass();
                    return linearLayout;
                }
            }
        }
        Check.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        // Reached only if Check.fail returns.
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Dropping the binding releases the destroyed view while the fragment itself may live on.
        this.binding = null;
        // The binding is cleared before the superclass call.
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume, not only on first creation.
        CategoriesViewModel categoriesViewModel = (CategoriesViewModel) this.viewModel$delegate.getValue();
        categoriesViewModel.loadCategories();
    }

    public final CategoriesViewModel getViewModel() {
        return (CategoriesViewModel) this.viewModel$delegate.getValue();
    }
}
