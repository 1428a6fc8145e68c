/*
 * Checks that PlatformHelper.callPlatformMethod, called from a method of Probe, runs the
 * same-named static method of ProbeImpl and returns that method's result.
 */
package com.evladex.platform;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PlatformHelperTest {
    @Test
    void conditionalCallsReachTheForwardingMethodsImpl() {
        assertEquals("impl", Probe.name());
        assertEquals(6, Probe.twice(3));
    }

    static final class Probe {
        static String name() {
            // The expected "impl" can only come from ProbeImpl.name.
            return PlatformHelper.callPlatformMethod(true, new Object[0]);
        }

        static int twice(int value) {
            return PlatformHelper.callPlatformMethod(true, -1, new Object[]{value});
        }
    }

    static final class ProbeImpl {
        static String name() {
            return "impl";
        }

        static int twice(int value) {
            // For 3 this returns 6, the value the test expects from Probe.twice.
            return value * 2;
        }
    }
}
