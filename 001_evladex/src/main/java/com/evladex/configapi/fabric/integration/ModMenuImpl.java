/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.evladex.configapi.fabric.integration;

public class ModMenuImpl {}
