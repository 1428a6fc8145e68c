/*
 * Lists run sides; isEnvironment tests a given side against the platform's current side.
 */
package com.evladex.configapi.api;

import com.evladex.configapi.platform.Services;

public enum Environment {
    CLIENT, COMMON, SERVER;

    public boolean isEnvironment(Environment environment) {
        return Services.PLATFORM.getEnvironment() == environment;
    }
}
