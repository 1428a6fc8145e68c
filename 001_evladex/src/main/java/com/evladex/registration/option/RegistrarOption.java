/*
 * Marker interface with no methods that types the values RegistrarBuilder.option accepts.
 */
package com.evladex.registration.option;

public interface RegistrarOption {}
