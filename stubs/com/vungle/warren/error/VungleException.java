// Stand-in for the Vungle ad SDK: the error that its callbacks report.
package com.vungle.warren.error;

public class VungleException extends Exception {

    public VungleException(String message) {
        super(message);
    }
}
