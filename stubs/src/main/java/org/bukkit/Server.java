// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Declares only a few of Bukkit's Server methods.
 */
public interface Server {
    ConsoleCommandSender getConsoleSender();

    PluginManager getPluginManager();

    PluginCommand getPluginCommand(String name);

    World getWorld(String name);

    Player getPlayer(String name);

    int broadcastMessage(String message);

    Collection<? extends Player> getOnlinePlayers();
}
