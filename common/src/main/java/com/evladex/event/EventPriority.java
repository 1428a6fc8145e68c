package com.evladex.event;

/**
 * Order of listeners on one event: a higher priority runs first.
 */
public enum EventPriority {
    HIGHEST(Byte.MAX_VALUE),
    HIGH((byte) 64),
    NORMAL((byte) 0),
    LOW((byte) -64),
    LOWEST(Byte.MIN_VALUE);

    private final byte priority;

    EventPriority(byte priority) {
        this.priority = priority;
    }

    public byte getPriority() {
        return priority;
    }
}
