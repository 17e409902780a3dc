/*
 * Final exception that passes its fragment and message straight to FragmentException.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public final class PrimaryFragmentState extends FragmentException {

	public PrimaryFragmentState(Fragment fragment, String message) {
		super(fragment, message);
	}
}
