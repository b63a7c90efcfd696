/*
 * Strips every compass from a dying player's drops, so tracking compasses never end up on the
 * ground; any compass is removed, whoever carried it.
 */
package me.lansavan.breaktoheal.breaktoheal.events;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class onDropEvent implements Listener {

    @EventHandler
    public void onPlayerDeathDrop(PlayerDeathEvent e) {
        e.getDrops().removeIf(item -> item != null && item.getType() == Material.COMPASS);
    }
}
