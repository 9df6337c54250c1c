/*
 * Screen that shows one category's records in a list. The category is picked either by a user
 * category id or by a package name, both taken from the launching intent. onCreate inflates the
 * layout and checks that the back button, title and list views exist. It then wires the back
 * button and a NotificationAdapter whose clicks go to RecordClickHandler. Finally it starts
 * CategoryDetailLoader on the lifecycle scope with the id, package name and adapter, so the list
 * is filled asynchronously. The window is marked secure before any content is set.
 */
package com.mitetro.notify.ui.categories;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitetro.notify.R;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityCategoryDetailBinding;
import unnamed.AndroidCompat;
import unnamed.CategoryDetailLoader;
import unnamed.Check;
import unnamed.CoroutineLauncher;
import unnamed.OnClickAction;
import unnamed.NotificationAdapter;
import unnamed.RecordClickHandler;

public final class CategoryDetailActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE;
    public ActivityCategoryDetailBinding binding;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_SECURE: keep the content out of screenshots and the recents preview
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View inflate = getLayoutInflater().inflate(R.layout.activity_category_detail, null, false);
        // i holds the id of the view currently being looked up, and each found view moves it to
        // the next id. If a lookup returns null, the failure message at the end names that view.
        int i = R.id.back_button;
        ImageButton imageButton = (ImageButton) AndroidCompat.findViewById(inflate, R.id.back_button);
        if (imageButton != null) {
            i = R.id.category_title;
            TextView textView = (TextView) AndroidCompat.findViewById(inflate, R.id.category_title);
            if (textView != null) {
                i = R.id.records_list;
                RecyclerView recyclerView = (RecyclerView) AndroidCompat.findViewById(inflate, R.id.records_list);
                if (recyclerView != null) {
                    // The layout root must be a LinearLayout; it becomes both the binding root and
                    // the content view.
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    this.binding = new ActivityCategoryDetailBinding(linearLayout, imageButton, textView, recyclerView);
                    setContentView(linearLayout);
                    // Only positive ids count. The default -1, zero and any negative id all become
                    // null, and the loader receives null in that case.
                    long longExtra = getIntent().getLongExtra("user_category_id", -1L);
                    Long valueOf = longExtra > 0 ? Long.valueOf(longExtra) : null;
                    String stringExtra = getIntent().getStringExtra("package_name");
                    ActivityCategoryDetailBinding binding = this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView2 = binding.categoryTitle;
                    // Title fallback order is the category name extra, then the package name, then
                    // the generic categories title. For example, with no name extra but
                    // package_name set, the title shows the package name.
                    String stringExtra2 = getIntent().getStringExtra("user_category_name");
                    if (stringExtra2 == null) {
                        stringExtra2 = stringExtra != null ? stringExtra : getString(R.string.categories_title);
                    }
                    textView2.setText(stringExtra2);
                    ActivityCategoryDetailBinding binding2 = this.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.backButton.setOnClickListener(new OnClickAction(this, (byte) 2));
                    NotificationAdapter recordAdapter = new NotificationAdapter(new RecordClickHandler(this, (byte) 1));
                    ActivityCategoryDetailBinding binding3 = this.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.recordsList.setLayoutManager(new LinearLayoutManager(this));
                    ActivityCategoryDetailBinding binding4 = this.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding4.recordsList.setAdapter(recordAdapter);
                    // The loader receives the id or null, the package name (which may be null) and
                    // the adapter to fill. Because it is launched on lifecycleScope, it is
                    // cancelled when the activity is destroyed.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new CategoryDetailLoader(this, valueOf, stringExtra, recordAdapter, null, (byte) 0), 3);
                    return;
                }
            }
        }
        // Reached only when a required view is missing; i names the first view that was not found.
        Check.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
