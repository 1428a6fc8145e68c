// Stand-in for Forge (net.minecraftforge.eventbus.api.listener.SubscribeEvent): only what configapi calls.
package net.minecraftforge.eventbus.api.listener;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a listener method; higher priorities run first. A listener returning boolean true cancels the event. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubscribeEvent {
    byte priority() default 0;
}
