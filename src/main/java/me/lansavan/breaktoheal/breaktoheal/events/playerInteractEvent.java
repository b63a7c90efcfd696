/*
 * Makes a hunter's compass point at the speedrunner when they right-click in air or on a block.
 * The held item must equal a plain one-item compass. In a world whose name ends in nether, the
 * click only gets a refusal. Otherwise the target is the saved overworld portal location when one
 * is set, and the speedrunner's current location when it is not.
 */
package me.lansavan.breaktoheal.breaktoheal.events;

import me.lansavan.breaktoheal.breaktoheal.BreakToHeal;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class playerInteractEvent implements Listener {

    /**
     * ItemStack.equals also compares amount and item meta, so a stack of two compasses or a
     * renamed compass does not match.
     */
    ItemStack validate = new ItemStack(Material.COMPASS);

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.getAction().equals(Action.RIGHT_CLICK_AIR) || (event.getAction().equals(Action.RIGHT_CLICK_BLOCK))) {

            if (BreakToHeal.speedRunner != null && !event.getPlayer().equals(BreakToHeal.speedRunner)){
                if (event.getPlayer().getInventory().getItemInMainHand().equals(validate)) {

                    if (event.getPlayer().getWorld().getName().endsWith("nether") && event.getPlayer().getInventory().getItemInMainHand().equals(validate)) {
                        event.getPlayer().sendMessage(ChatColor.RED +
                                "[" + ChatColor.GRAY + "BreakToHeal" + ChatColor.RED +
                                "]" + ChatColor.RED + " compass only works in the overworld!");
                        return;
                    }
                    if (playerEnterPortalEvent.speedrunnerNetherPortalLoc != null) {
                        event.getPlayer().setCompassTarget(playerEnterPortalEvent.speedrunnerNetherPortalLoc);
                    } else {
                        // The target is set once per click, so the needle stays on this snapshot
                        // until the hunter clicks again.
                        event.getPlayer().setCompassTarget(BreakToHeal.speedRunner.getLocation());
                    }

                    event.getPlayer().sendMessage(ChatColor.RED +
                            "[" + ChatColor.GRAY + "BreakToHeal" + ChatColor.RED +
                            "]" + ChatColor.GRAY + " pointing towards " + ChatColor.AQUA + BreakToHeal.speedRunner.getName());

                }
            }

        }
    }
}
