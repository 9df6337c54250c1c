package unnamed;

import android.content.Context;
import android.net.Uri;

import com.mitetro.notify.ui.settings.SettingsFragment;

// Takes the entered characters and launches a task for the chosen URI in the fragment's scope.
public final class UriDataHandler implements Callback {
    public final SettingsFragment fragment;
    public final Uri uri;
    public final byte mode;

    public UriDataHandler(SettingsFragment settingsFragment, Uri uri, byte mode) {
        this.mode = mode;
        fragment = settingsFragment;
        this.uri = uri;
    }

    @Override public final Object invoke(Object obj) {
        // obj must be a char array. Both modes return Unit.
        final UnitValue unit = UnitValue.INSTANCE;
        final char[] data = (char[]) obj;
        switch (mode) {
            case 0:{
                AppFragment fragment = this.fragment;
                // The task gets the application context instead of the fragment's.
                Context context = fragment.requireContext().getApplicationContext();
                Uri uri = this.uri;
                final SuspendTask readTextTask = new SuspendTask(context, uri, data, null, (byte) 12);
                // The task is launched in the fragment's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed.
                CoroutineLauncher.launch(DispatchUtils.lifecycleScope(fragment), null, null, readTextTask, 3);
                break;
            }
            default: {
                AppFragment fragment = this.fragment;
                Context context = fragment.requireContext().getApplicationContext();
                Uri uri = this.uri;
                // Unlike mode 0, this task also receives the fragment itself.
                final DataTaskCoroutine dataTask = new DataTaskCoroutine(context, fragment, uri, data, null, (byte) 5);
                CoroutineLauncher.launch(DispatchUtils.lifecycleScope(fragment), null, null, dataTask, 3);
            }
        }
        return unit;
    }
}
