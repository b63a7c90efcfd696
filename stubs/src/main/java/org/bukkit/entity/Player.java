// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * Declares only a few of Bukkit's Player methods.
 */
public interface Player extends CommandSender {
    double getHealth();

    void setHealth(double health);

    void setSaturation(float value);

    void setFoodLevel(int value);

    Location getLocation();

    World getWorld();

    PlayerInventory getInventory();

    void setCompassTarget(Location location);
}
