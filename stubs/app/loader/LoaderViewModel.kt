// Stand-in for androidx.loader's LoaderManagerImpl.LoaderViewModel (package-private there).
package app.loader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Keeps a LoaderManagerImpl's loaders across configuration changes: one per ViewModelStore. */
class LoaderViewModel : ViewModel() {
    /**
     * Keeps no loaders; androidx.loader's destroys its loaders in onCleared.
     */
    companion object {
        /** Creates the LoaderViewModel for a ViewModelProvider. */
        @JvmField
        val c: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = LoaderViewModel() as T
        }
    }
}
