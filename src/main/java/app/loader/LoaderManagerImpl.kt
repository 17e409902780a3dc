/*
 * Ties a lifecycle owner to a LoaderViewModel fetched from the given ViewModelStore. That model
 * lives in the store, so managers built on the same store get the same instance. toString builds a
 * short debug tag.
 */
package app.loader

import androidx.core.util.DebugUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

class LoaderManagerImpl : LoaderManager {
    public final val lifecycleOwner: LifecycleOwner
    private final val viewModel: LoaderViewModel

    public constructor(lifecycleOwner: LifecycleOwner, viewModelStore: ViewModelStore) {
        this.lifecycleOwner = lifecycleOwner
        viewModel =
            ViewModelProvider(viewModelStore, LoaderViewModel.c, CreationExtras.Empty).get(LoaderViewModel::class)
    }

    override fun toString(): String {
        val sb = StringBuilder(128)
        sb.append("LoaderManager{")
        // The hex identity hash tells instances apart even when their owners' class tags match.
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append(" in ")
        DebugUtils.buildShortClassTag(lifecycleOwner, sb)
        sb.append("}}")
        return sb.toString()
    }
}
