// Stand-in for the Bukkit API (Minecraft server 1.12): tasks run on the tick they are due.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int lastId;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return add(plugin, task, delay, 0);
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        // A period of 0 runs the task once here, unlike Bukkit, which repeats it every tick.
        return add(plugin, task, delay, period);
    }

    /**
     * Gives a task id here, where Bukkit gives a BukkitTask.
     */
    public int runTaskLater(Plugin plugin, Runnable task, long delay) {
        return add(plugin, task, delay, 0);
    }

    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    /** One tick passes: each task due runs, a repeating one is due again a period later. */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.due <= currentTick && tasks.contains(task)) {
                if (task.period > 0) {
                    task.due += task.period;
                } else {
                    tasks.remove(task);
                }
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    Bukkit.getServer().log("Task #" + task.id + " generated an exception: " + e + " at " + e.getStackTrace()[0]);
                }
            }
        }
    }

    private int add(Plugin plugin, Runnable runnable, long delay, long period) {
        tasks.add(new Task(++lastId, plugin, runnable, currentTick + Math.max(1, delay), period));
        return lastId;
    }

    private static final class Task {
        private final int id;
        private final Plugin plugin;
        private final Runnable runnable;
        private long due;
        private final long period;

        Task(int id, Plugin plugin, Runnable runnable, long due, long period) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }
}
