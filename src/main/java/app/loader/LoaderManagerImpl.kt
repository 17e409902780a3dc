package app.loader

import androidx.core.util.DebugUtils
import androidx.fragment.app.h0_2
import androidx.lifecycle.b1_2
import args.CreationArgs
import viewmodel.ModelProvider

class LoaderManagerImpl : LoaderManager {
    public final val lifecycleOwner: h0_2
    private final val viewModel: LoaderViewModel

    public constructor(lifecycleOwner: h0_2, viewModelStore: b1_2) {
        this.lifecycleOwner = lifecycleOwner
        // The view model is obtained through the store passed in, keyed by LoaderViewModel's
        // class.
        viewModel =
            ModelProvider(viewModelStore, LoaderViewModel.c, CreationArgs.DEFAULT).get(LoaderViewModel::class)
    }

    override fun toString(): String {
        val sb = StringBuilder(128)
        sb.append("LoaderManager{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append(" in ")
        DebugUtils.buildShortClassTag(lifecycleOwner, sb)
        // buildShortClassTag leaves its own brace open, so the two braces close the tag and this
        // object.
        sb.append("}}")
        return sb.toString()
    }
}
