/*
 * Declares the contract for launching an activity from MainActivity with an IntentSenderRequest:
 * build the launch Intent, parse the returned Intent and code, or answer synchronously.
 */
package app.launch;

import android.content.Intent;

import app.ipc.IntentSenderRequest;

import fpa.calc.MainActivity;

import androidx.activity.result.contract.ActivityResultContract;

public abstract class ActivityLauncher {
    public abstract Intent createIntent(MainActivity activity, IntentSenderRequest input);

    public abstract Object parseResult(Intent intent, int resultCode);

    public abstract ActivityResultContract.SynchronousResult createContract(MainActivity activity, IntentSenderRequest input);
}
