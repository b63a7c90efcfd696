/*
 * Records where the speedrunner entered a portal from the overworld, in a static field that the
 * compass listener prefers over the speedrunner's live location.
 */
package me.lansavan.breaktoheal.breaktoheal.events;

import me.lansavan.breaktoheal.breaktoheal.BreakToHeal;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPortalEvent;

public class playerEnterPortalEvent implements Listener {

    public static Location speedrunnerNetherPortalLoc = null;
    /**
     * Looked up once, when onEnable builds the listener; if this world is not loaded then, it
     * stays null and every portal use clears the location.
     */
    World world = Bukkit.getWorld("world");

    @EventHandler
    public void portalEnterEvent(PlayerPortalEvent event) {

        if (!event.getPlayer().equals(BreakToHeal.speedRunner)) {
            return;
        }

        // Remember where the speedrunner left the overworld; clear it when they come back
        if (event.getPlayer().getWorld().equals(world)) {
            speedrunnerNetherPortalLoc = event.getPlayer().getLocation();
        } else {
            speedrunnerNetherPortalLoc = null;
        }
    }
}
