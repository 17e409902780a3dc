/*
 * Stateless singleton whose getFlags returns the WindowInsetsCompat inset-type mask for the system
 * bars.
 */
package app.viewcompat;

import androidx.core.view.WindowInsetsCompat;

public final class ViewFlags {
    public static final ViewFlags INSTANCE;

    static {
        ViewFlags instance = new ViewFlags();
        INSTANCE = instance;
    }

    public final int getFlags() {
        return WindowInsetsCompat.Type.systemBars();
    }
}
