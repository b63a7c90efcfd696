/*
 * Heals the speedrunner each time they break a block, by the amount set with /sethealing, capped
 * at a full 20-point bar.
 */
package me.lansavan.breaktoheal.breaktoheal.events;

import me.lansavan.breaktoheal.breaktoheal.BreakToHeal;
import me.lansavan.breaktoheal.breaktoheal.commands.setHeal;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class breakBlockEvent implements Listener {

    @EventHandler
    public void onPlayerBreakBlock(BlockBreakEvent event) {
        if (event.getPlayer().equals(BreakToHeal.speedRunner)) {
            if (BreakToHeal.speedRunner.getHealth() >= 20) {
                return;
            }

            // If the gap to full is at least heal, heal is added; otherwise health jumps to 20.
            // With heal 4, health 10 becomes 14, but 17 becomes 20.
            if (20 - BreakToHeal.speedRunner.getHealth() >= setHeal.heal) {
                BreakToHeal.speedRunner.setHealth(BreakToHeal.speedRunner.getHealth() + setHeal.heal);
            } else {
                event.getPlayer().setHealth(20.0);
            }

        }
    }
}
