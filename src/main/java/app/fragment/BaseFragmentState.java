package app.fragment;

import androidx.fragment.app.h0_2;

/**
 * Shared abstract parent of the secondary and tertiary states; it only forwards its arguments.
 */
public abstract class BaseFragmentState extends FragmentException {

	public BaseFragmentState(h0_2 pCPos, String pCSys) {
		super(pCPos, pCSys);
	}
}
