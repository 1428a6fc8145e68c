package com.evladex.api.transmission;

/**
 * What a {@link TransmissionContainer} carries; no kind is named yet.
 */
public enum TransmissionType {
}
