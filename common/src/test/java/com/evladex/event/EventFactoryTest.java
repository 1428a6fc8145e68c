/*
 * Tests the three EventFactory event kinds through small listener interfaces that log into a
 * shared list, so both the order and the number of calls can be checked. Loop events call every
 * listener, highest priority first. EventResult events stop at the first interrupting result.
 * InteractionResult events stop at the first result that is not PASS.
 */
package com.evladex.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionResult;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EventFactoryTest {
    interface Loop {
        void run(List<String> calls);
    }

    interface Result {
        EventResult run(List<String> calls);
    }

    interface Interaction {
        InteractionResult run(List<String> calls);
    }

    @Test
    void loopRunsEveryListenerHighestPriorityFirst() {
        Event<Loop> event = EventFactory.createLoop();
        // Listeners are registered as LOW, normal, HIGHEST, HIGH and LOWEST. The expected order
        // sorts them by priority, and two normal listeners keep the order they were registered in.
        event.priority(EventPriority.LOW).register(calls -> calls.add("low"));
        event.register(calls -> calls.add("normal"));
        event.priority(EventPriority.HIGHEST).register(calls -> calls.add("highest"));
        event.priority(EventPriority.HIGH).register(calls -> calls.add("high"));
        event.priority(EventPriority.LOWEST).register(calls -> calls.add("lowest"));
        // The priority applies to one register call only.
        event.register(calls -> calls.add("normal2"));

        List<String> calls = new ArrayList<>();
        event.invoker().run(calls);
        assertEquals(List.of("highest", "high", "normal", "normal2", "low", "lowest"), calls);
    }

    @Test
    void firstInterruptingEventResultWins() {
        Event<Result> event = EventFactory.createEventResult();
        List<String> calls = new ArrayList<>();
        // With no listeners the invoker returns the EventResult.PASS instance itself.
        assertSame(EventResult.PASS, event.invoker().run(calls));

        event.register(c -> { c.add("pass"); return EventResult.pass(); });
        event.register(c -> { c.add("false"); return EventResult.interruptFalse(); });
        event.register(c -> { c.add("true"); return EventResult.interruptTrue(); });
        // pass lets the chain continue and interruptFalse stops it, so "true" is never logged. The
        // false result maps to InteractionResult.FAIL.
        EventResult result = event.invoker().run(calls);
        assertTrue(result.isFalse());
        assertSame(InteractionResult.FAIL, result.asMinecraft());
        assertEquals(List.of("pass", "false"), calls);
    }

    @Test
    void firstNonPassInteractionResultWins() {
        Event<Interaction> event = EventFactory.createInteractionResult();
        event.register(c -> { c.add("pass"); return InteractionResult.PASS; });
        List<String> calls = new ArrayList<>();
        assertSame(InteractionResult.PASS, event.invoker().run(calls));

        // success was registered before fail but at LOW, so the normal-priority fail runs first
        // and stops the chain. Only "pass" and "fail" are logged.
        event.priority(EventPriority.LOW).register(c -> { c.add("success"); return InteractionResult.SUCCESS; });
        event.register(c -> { c.add("fail"); return InteractionResult.FAIL; });
        calls.clear();
        assertSame(InteractionResult.FAIL, event.invoker().run(calls));
        assertEquals(List.of("pass", "fail"), calls);
    }
}
