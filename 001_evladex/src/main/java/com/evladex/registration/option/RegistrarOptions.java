/*
 * RegistrarOption constants; syncToClients passes SYNC_TO_CLIENTS to option.
 */
package com.evladex.registration.option;

public enum RegistrarOptions implements RegistrarOption {
    SYNC_TO_CLIENTS
}
