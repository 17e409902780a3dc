/*
 * Abstract exception base that hands its fragment and message to FragmentException.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseFragmentState extends FragmentException {

	public BaseFragmentState(Fragment fragment, String message) {
		super(fragment, message);
	}
}
