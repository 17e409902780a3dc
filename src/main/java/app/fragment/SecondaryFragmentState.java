/*
 * Final exception that passes its fragment and message up through BaseFragmentState to
 * FragmentException.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public final class SecondaryFragmentState extends BaseFragmentState {

	public SecondaryFragmentState(Fragment fragment, String message) {
		super(fragment, message);
	}
}
