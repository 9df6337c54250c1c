package com.mitetro.notify.ui.categories;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitetro.notify.R;

import unnamed.AndroidCompat;
import unnamed.BaseActivity;
import unnamed.CategoryDetailLoader;
import unnamed.Check;
import unnamed.CoroutineLauncher;
import unnamed.DispatchUtils;
import unnamed.KotlinChecks;
import unnamed.OnClickAction;
import unnamed.PrivacyStatusBinding;
import unnamed.RecordAdapter;
import unnamed.RecordClickHandler;

/**
 * Shows the records of one category, chosen by the "user_category_id" or "package_name" extra.
 */
public final class CategoryDetailActivity extends BaseActivity {
    public static final int DEFAULT_MODE;
    public PrivacyStatusBinding binding;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_SECURE: keep the content out of screenshots and the recents preview
        getWindow().setFlags(8192, 8192);
        // Inflated without a parent; the root becomes the content view below.
        View inflate = getLayoutInflater().inflate(R.layout.activity_category_detail, null, false);
        int i = R.id.back_button;
        ImageButton imageButton = (ImageButton) AndroidCompat.findViewById(inflate, R.id.back_button);
        if (imageButton != null) {
            i = R.id.category_title;
            TextView textView = (TextView) AndroidCompat.findViewById(inflate, R.id.category_title);
            if (textView != null) {
                i = R.id.records_list;
                RecyclerView recyclerView = (RecyclerView) AndroidCompat.findViewById(inflate, R.id.records_list);
                if (recyclerView != null) {
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    // Slots: first is the back button, second the title, and third the records
                    // list.
                    this.binding = new PrivacyStatusBinding(linearLayout, imageButton, textView, recyclerView, (byte) 2);
                    setContentView(linearLayout);
                    long longExtra = getIntent().getLongExtra("user_category_id", -1L);
                    // Zero, negative values and the absent-extra default of -1 all become null.
                    // For example, 7 stays 7 and 0 becomes null.
                    Long valueOf = longExtra > 0 ? Long.valueOf(longExtra) : null;
                    String stringExtra = getIntent().getStringExtra("package_name");
                    PrivacyStatusBinding binding = this.binding;
                    // binding was assigned above, so these checks cannot fire here.
                    if (binding == null) {
                        KotlinChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    TextView textView2 = (TextView) binding.second;
                    String stringExtra2 = getIntent().getStringExtra("user_category_name");
                    // The title falls back to the package name, then to the generic categories
                    // title.
                    if (stringExtra2 == null) {
                        stringExtra2 = stringExtra != null ? stringExtra : getString(R.string.categories_title);
                    }
                    textView2.setText(stringExtra2);
                    PrivacyStatusBinding binding2 = this.binding;
                    if (binding2 == null) {
                        KotlinChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((ImageButton) binding2.first).setOnClickListener(new OnClickAction(this, (byte) 2));
                    RecordAdapter recordAdapter = new RecordAdapter(new RecordClickHandler(this, (byte) 1));
                    PrivacyStatusBinding binding3 = this.binding;
                    if (binding3 == null) {
                        KotlinChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((RecyclerView) binding3.third).setLayoutManager(new LinearLayoutManager());
                    PrivacyStatusBinding binding4 = this.binding;
                    if (binding4 == null) {
                        KotlinChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((RecyclerView) binding4.third).setAdapter(recordAdapter);
                    // Either key may be null, and the loader gets both. Scoped to this activity,
                    // so it is cancelled on destroy.
                    CoroutineLauncher.launch(DispatchUtils.lifecycleScope(this), null, null, new CategoryDetailLoader(this, valueOf, stringExtra, recordAdapter, null, (byte) 0), 3);
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; i holds that view's ID.
        Check.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
