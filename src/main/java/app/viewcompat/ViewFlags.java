package app.viewcompat;

import androidx.core.view.p_2;

/**
 * Singleton created in the static initializer; reach it through INSTANCE.
 */
public final class ViewFlags {
    public static final ViewFlags INSTANCE;

    static {
        ViewFlags instance = new ViewFlags();
        INSTANCE = instance;
    }

    public final int getFlags() {
        return p_2.p();
    }
}
