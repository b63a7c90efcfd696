/*
 * Handles /setup, which resets every online player for a manhunt round once a speedrunner is
 * chosen. It refuses without the permission, without a speedrunner, or with fewer than two players
 * online. Otherwise each player's inventory is emptied and their health, saturation and food are
 * filled. Everyone except the speedrunner gets one compass for the tracking done in the interact
 * listener.
 */
package me.lansavan.breaktoheal.breaktoheal.commands;

import me.lansavan.breaktoheal.breaktoheal.BreakToHeal;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class setup implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!sender.hasPermission("bth.setup")) {
            sender.sendMessage(ChatColor.RED +
                    "[" + ChatColor.GRAY + "BreakToHeal" + ChatColor.RED +
                    "]" + ChatColor.GREEN + " you do not have the permission to use this command");
            return true;
        }
        if (BreakToHeal.speedRunner == null) {
            sender.sendMessage(ChatColor.RED +
                    "[" + ChatColor.GRAY + "BreakToHeal" + ChatColor.RED +
                    "]" + ChatColor.GREEN + " use "+ ChatColor.AQUA +"/speedrunner <player> " + ChatColor.GREEN + "to set a speedrunner");
            return true;
        }

        if (Bukkit.getOnlinePlayers().size() < 2) {
            sender.sendMessage(ChatColor.RED +
                    "[" + ChatColor.GRAY + "BreakToHeal" + ChatColor.RED +
                    "]" + ChatColor.GREEN + " there has to be at least two players in the server to start");
            return true;
        }

        // A single one-item compass stack, built once and given to each hunter in the loop.
        ItemStack compass = new ItemStack(Material.COMPASS, 1);

        // Clearing comes before addItem, so the compass lands in an empty inventory and each
        // hunter ends up with exactly one.
        for (Player p : Bukkit.getOnlinePlayers()){
            p.getInventory().clear();
            p.setHealth(20d);
            p.setSaturation(20);
            p.setFoodLevel(20);
            if (!p.equals(BreakToHeal.speedRunner)) {
                p.getInventory().addItem(compass);
            }
        }
        sender.sendMessage(ChatColor.RED +
                "[" + ChatColor.GRAY + "BreakToHeal" + ChatColor.RED +
                "]" + ChatColor.GREEN + ""+ ChatColor.BOLD + " Manhunt setup!");
        return true;
    }
}
