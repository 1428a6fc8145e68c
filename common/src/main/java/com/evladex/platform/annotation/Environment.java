package com.evladex.platform.annotation;

import com.evladex.platform.EnvironmentType;

/**
 * Annotation for marking classes, methods, or fields intended to load in a specific environment.
 */
public @interface Environment {
    /**
     * Environment in which the annotated element is meant to load.
     */
    EnvironmentType value();
}
