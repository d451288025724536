// Stand-in for the Paper API, written from what MoneyGame calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, currentTick + Math.max(delay, 1), Math.max(period, 1));
        tasks.add(scheduled);
        return scheduled;
    }

    /** One server tick: runs each task that is due, unless a task before it cancelled it. */
    public void tick() {
        currentTick++;
        for (BukkitTask task : List.copyOf(tasks)) {
            if (!task.isCancelled() && task.nextTick <= currentTick) {
                task.nextTick += task.period;
                task.task.run();
            }
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}
