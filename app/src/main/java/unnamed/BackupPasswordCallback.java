/*
 * Reacts to a password entered for a chosen URI. Mode 0 starts a SuspendTask, and any other mode
 * starts a DataTaskCoroutine that also receives the fragment. Both are launched in the fragment's
 * lifecycle scope, which cancels them when that lifecycle is destroyed.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.mitetro.notify.ui.settings.SettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Takes the entered characters and launches a task for the chosen URI in the fragment's scope.
public final class BackupPasswordCallback implements Function1 {
    public final SettingsFragment fragment;
    public final Uri uri;
    public final byte mode;

    public BackupPasswordCallback(SettingsFragment settingsFragment, Uri uri, byte mode) {
        this.mode = mode;
        fragment = settingsFragment;
        this.uri = uri;
    }

    @Override public final Object invoke(Object obj) {
        final Unit unit = Unit.INSTANCE;
        // The argument must be a char array; anything else fails this cast.
        final char[] password = (char[]) obj;
        switch (mode) {
            case 0:{
                Fragment fragment = this.fragment;
                // The task receives the application context rather than the activity context;
                // requireContext throws if the fragment is not attached.
                Context context = fragment.requireContext().getApplicationContext();
                Uri uri = this.uri;
                final SuspendTask backupTask = new SuspendTask(context, uri, password, null, (byte) 12);
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, backupTask, 3);
                break;
            }
            default: {
                Fragment fragment = this.fragment;
                Context context = fragment.requireContext().getApplicationContext();
                Uri uri = this.uri;
                final DataTaskCoroutine restoreTask = new DataTaskCoroutine(context, fragment, uri, password, null, (byte) 5);
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, restoreTask, 3);
            }
        }
        return unit;
    }
}
