/*
 * Supplies a Bundle when asked; implementers decide its contents.
 */
package unnamed;

import android.os.Bundle;

public interface BundleProvider {
    Bundle getBundle();
}
