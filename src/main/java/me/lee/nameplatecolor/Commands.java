/*
 * Handles the updatetags command. Senders with tags.update get every online player re-sorted into
 * a color team, and anyone else gets a refusal.
 */
package me.lee.nameplatecolor;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getLabel().equalsIgnoreCase("updatetags")) {
			if(sender.hasPermission("tags.update")) {
				for(Player player: sender.getServer().getOnlinePlayers()) TagManager.instance.updateTagOnPlayer(player);
				sender.sendMessage(ChatColor.GREEN + "Tags have successfully updated!");
			}else sender.sendMessage(ChatColor.RED + "You can't do that!");
			// Returning true, even after a refusal, keeps Bukkit from printing the command's usage
			// text, which a false return triggers.
			return true;
		}
		return false;
	}
	
}
