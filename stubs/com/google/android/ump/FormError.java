// Stand-in for Google's User Messaging Platform (not served by any registry): a consent form error.
package com.google.android.ump;

public class FormError {
    /**
     * Only a message; UMP's FormError also has an error code.
     */
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
