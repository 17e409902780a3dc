package app.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Exception for adding a [Fragment] to a [ViewGroup] that is not a FragmentContainerView.
 */
class FragmentContainerException(fragment: Fragment, container: ViewGroup?) :
    FragmentException(fragment, "Attempting to add fragment $fragment to container " +
            "$container which is not a FragmentContainerView") {

    /**
     * Nullable; a null container is kept and reads as "null" in the message.
     */
    val container: ViewGroup? = container
}
