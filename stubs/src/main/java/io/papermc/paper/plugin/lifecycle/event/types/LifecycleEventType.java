// Stand-in for the Paper API, written from what MoneyGame calls.
package io.papermc.paper.plugin.lifecycle.event.types;

public final class LifecycleEventType<E> {
}
