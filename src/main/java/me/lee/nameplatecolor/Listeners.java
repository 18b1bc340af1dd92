/*
 * Ties team entries to player sessions: joining puts the player's name on a team and shows them
 * the shared board, while quitting or being kicked takes the name off its team.
 */
package me.lee.nameplatecolor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listeners implements Listener {
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerJoin(PlayerJoinEvent event) {
		TagManager.instance.giveTagToPlayer(event.getPlayer());
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerQuit(PlayerQuitEvent event) {
		TagManager.instance.removeTagFromPlayer(event.getPlayer());
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerGetKicked(PlayerKickEvent event) {
		// Removal does nothing for a name already off every team, so the kick path and the quit
		// path can both run it.
		TagManager.instance.removeTagFromPlayer(event.getPlayer());
	}
	
}
