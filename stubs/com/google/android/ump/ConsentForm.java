// Stand-in for Google's User Messaging Platform (not served by any registry): told when a form closes.
package com.google.android.ump;

public interface ConsentForm {
    /**
     * UMP's ConsentForm also has a show method, absent here.
     */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
