/*
 * Handles /sethealing, which lets a permitted sender, player or console, set how much health the
 * speedrunner regains per broken block. The argument is parsed as a whole number and accepted only
 * from 1 to 20. Every other outcome, including no argument, replies with the usage line. The
 * accepted value goes into the static heal field, which the block-break listener reads on every
 * break.
 */
package me.lansavan.breaktoheal.breaktoheal.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class setHeal implements CommandExecutor {

    /**
     * Health points regained per block, where 20 is a full bar; it starts at 1 and is replaced,
     * not added to, on each successful command.
     */
    public static float heal = 1.0f;
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!sender.hasPermission("bth.sethealing")) {
            sender.sendMessage(ChatColor.RED +
                    "[" + ChatColor.GRAY + "BreakToHeal" + ChatColor.RED +
                    "]" + ChatColor.GREEN + " you do not have the permission to use this command");
            return true;
        }

        if (args.length > 0 && args[0] != null && !args[0].isEmpty()) {
            try {
                // A decimal such as 2.5 or a word makes parseInt throw, which lands in the catch
                // and shows usage; 0 or 25 parse but fail the range checks.
                int amount = Integer.parseInt(args[0]);
                if (amount > 20) {
                    sender.sendMessage(ChatColor.RED +
                            "[" + ChatColor.GRAY + "BreakToHeal" + ChatColor.RED +
                            "]" + ChatColor.GREEN + " command usage: /sethealing <1-20>");
                    return true;
                }
                if (amount < 1) {
                    sender.sendMessage(ChatColor.RED +
                            "[" + ChatColor.GRAY + "BreakToHeal" + ChatColor.RED +
                            "]" + ChatColor.GREEN + " command usage: /sethealing <1-20>");
                    return true;
                }
                heal = amount;

                sender.sendMessage(ChatColor.RED +
                        "[" + ChatColor.GRAY + "BreakToHeal" + ChatColor.RED +
                        "]" + ChatColor.GREEN + " heal amount has been set to " + ChatColor.AQUA + heal);
                return true;
            } catch (Exception e) {
                sender.sendMessage(ChatColor.RED +
                        "[" + ChatColor.GRAY + "BreakToHeal" + ChatColor.RED +
                        "]" + ChatColor.GREEN + " command usage: /sethealing <1-20>");
                return true;
            }
        } else {
            sender.sendMessage(ChatColor.RED +
                    "[" + ChatColor.GRAY + "BreakToHeal" + ChatColor.RED +
                    "]" + ChatColor.GREEN + " command usage: /sethealing <1-20>");
            return true;
        }
    }
}
