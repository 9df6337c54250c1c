/*
 * Keeps what loading an asset-backed file needs: the asset name, a file on disk, an executor and a
 * callback. It fixes a format signature from the running API level once, in the constructor.
 * openAssetStream opens an asset as a stream, and postResult wraps a result code and payload in a
 * runnable handed to the executor.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileLoader {
    public final ResultCallback callback;
    public final Executor executor;
    public final byte[] signature;
    public boolean loaded = false;
    public final String fileName;
    public final File file;
    public byte[] buffer;
    public DexProfileData[] profileData;

    public AssetFileLoader(AssetManager assetManager, Executor executor, ResultCallback resultCallback, String fileName, File file) {
        int atLeastS;
        this.executor = executor;
        this.callback = resultCallback;
        this.fileName = fileName;
        this.file = file;
        // API 31 and up take VERSION_S, 28 to 30 take VERSION_P, 27 takes VERSION_O_MR1 and 26
        // takes VERSION_O; below 26, such as API 24, signature stays null.
        if (Build.VERSION.SDK_INT >= 31) {
            atLeastS = 1;
        } else {
            atLeastS = 0;
        }

        byte[] sig = null;
        if (atLeastS != 0) {
            sig = ProfileVersions.VERSION_S;
        } else {
            switch (Build.VERSION.SDK_INT) {
                case 28:
                case 29:
                case 30:
                    sig = ProfileVersions.VERSION_P;
                    break;
                case 27:
                    sig = ProfileVersions.VERSION_O_MR1;
                    break;
                case 26:
                    sig = ProfileVersions.VERSION_O;
                    break;
                default:
                    sig = null;
            }
        }
        this.signature = sig;
    }


    public final FileInputStream openAssetStream(AssetManager assets, String path) throws IOException {
        try {
            // Opens the asset through a file descriptor. openFd throws FileNotFoundException for a
            // missing asset or one stored compressed, and that case returns null instead of
            // propagating; other IOExceptions still propagate.
            return assets.openFd(path).createInputStream();
        } catch (FileNotFoundException ex) {
            String errorMessage = ex.getMessage();
            if (errorMessage != null)
                errorMessage.contains("compressed");
            return null;
        }
    }


    public final void postResult(final int errorCode, final Serializable data) {
        // The runnable carries this loader with the code and data, and the executor decides which
        // thread it runs on.
        final DispatchRunnable fileLoadTask = new DispatchRunnable(this, errorCode, data);
        executor.execute(fileLoadTask);
    }

}
