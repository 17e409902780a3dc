package app.fragment;

import androidx.fragment.app.h0_2;

/**
 * Adds nothing to BaseFragmentState; only the type differs from the other states.
 */
public final class TertiaryFragmentState extends BaseFragmentState {

	/**
	 * Passes both arguments to BaseFragmentState unchanged.
	 */
	public TertiaryFragmentState(h0_2 pCPos, String pCSys) {
		super(pCPos, pCSys);
	}
}
