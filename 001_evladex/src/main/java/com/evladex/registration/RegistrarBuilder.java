/*
 * Builder that collects RegistrarOption values through option before build returns a Registrar.
 */
package com.evladex.registration;

import com.evladex.registration.option.RegistrarOption;
import com.evladex.registration.option.RegistrarOptions;

public interface RegistrarBuilder<T> {
    Registrar<T> build();

    RegistrarBuilder<T> option(RegistrarOption option);

    /**
     * Chains like option and returns its result.
     */
    default RegistrarBuilder<T> syncToClients() {
        return option(RegistrarOptions.SYNC_TO_CLIENTS);
    }
}
