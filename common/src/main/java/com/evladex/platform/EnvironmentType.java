/*
 * Lists the sides code can run on, checked against the running platform.
 */
package com.evladex.platform;

public enum EnvironmentType {
    CLIENT,
    COMMON,
    SERVER;

    public boolean isEnvironment(EnvironmentType environment) {
        return Platform.getEnvironment() == environment;
    }

}
