/*
 * Bootstraps the plugin: enabling registers the four event listeners and the three command
 * executors, which work together only through static fields rather than through the plugin
 * instance. The chosen speedrunner lives in the static speedRunner field, which every listener and
 * the setup command read. Nothing reacts until /speedrunner has filled it.
 */
package me.lansavan.breaktoheal.breaktoheal;

import me.lansavan.breaktoheal.breaktoheal.commands.setHeal;
import me.lansavan.breaktoheal.breaktoheal.commands.setSpeedRunner;
import me.lansavan.breaktoheal.breaktoheal.commands.setup;
import me.lansavan.breaktoheal.breaktoheal.events.breakBlockEvent;
import me.lansavan.breaktoheal.breaktoheal.events.onDropEvent;
import me.lansavan.breaktoheal.breaktoheal.events.playerEnterPortalEvent;
import me.lansavan.breaktoheal.breaktoheal.events.playerInteractEvent;

import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class BreakToHeal extends JavaPlugin {
    /**
     * Null until /speedrunner succeeds; listeners compare event players against it with equals.
     */
    public static Player speedRunner;
    @Override
    public void onEnable() {

        ConsoleCommandSender console = this.getServer().getConsoleSender();

        console.sendMessage(ChatColor.RED +
                "[" + ChatColor.GRAY + "BreakToHeal" + ChatColor.RED +
                "]" + ChatColor.GREEN + " enabling plugin");

        getServer().getPluginManager().registerEvents(new breakBlockEvent(), this);
        getServer().getPluginManager().registerEvents(new playerInteractEvent(), this);
        getServer().getPluginManager().registerEvents(new onDropEvent(), this);
        getServer().getPluginManager().registerEvents(new playerEnterPortalEvent(), this);
        // getCommand returns null for a name that is not declared in the plugin descriptor, so all
        // three labels must be declared there or enabling fails here.
        this.getCommand("speedrunner").setExecutor(new setSpeedRunner());
        this.getCommand("sethealing").setExecutor(new setHeal());
        this.getCommand("setup").setExecutor(new setup());


        console.sendMessage(ChatColor.RED +
                "[" + ChatColor.GRAY + "BreakToHeal" + ChatColor.RED +
                "]" + ChatColor.GREEN + " plugin enabled");
    }

    @Override
    public void onDisable() {
    }

}
