/*
 * Receives an integer code with an arbitrary data object.
 */
package unnamed;

public interface ResultCallback {
    void onResult(int code, Object data);
}
