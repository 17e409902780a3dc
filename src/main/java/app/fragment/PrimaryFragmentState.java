package app.fragment;

import androidx.fragment.app.h0_2;

/**
 * Extends FragmentException directly, unlike the secondary and tertiary states, which go through
 * BaseFragmentState.
 */
public final class PrimaryFragmentState extends FragmentException {

	/**
	 * Passes both arguments to FragmentException unchanged and adds no state.
	 */
	public PrimaryFragmentState(h0_2 pCPos, String pCSys) {
		super(pCPos, pCSys);
	}
}
