package app.fragment

import androidx.fragment.app.Fragment

/**
 * Base exception that carries the [Fragment] it concerns.
 */
abstract class FragmentException(fragment: Fragment, message: String?) : RuntimeException(message) {

    /**
     * Set once from the constructor and exposed read-only.
     */
    val fragment: Fragment = fragment
}
