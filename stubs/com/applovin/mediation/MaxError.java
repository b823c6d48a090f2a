// Stand-in for AppLovin MAX's MaxError: a code and a message.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
