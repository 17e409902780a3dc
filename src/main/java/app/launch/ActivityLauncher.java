package app.launch;

import android.content.Intent;

import app.ipc.i_2;

import fpa.calc.MainActivity;

import o1.f_2;

/**
 * Subclasses build the launch intent and map its result back.
 */
public abstract class ActivityLauncher {
    public abstract Intent createIntent(MainActivity activity, i_2 input);

    public abstract Object parseResult(Intent intent, int resultCode);

    public abstract f_2 createContract(MainActivity activity, i_2 input);
}
