// Stand-in of the Bukkit API: a player is kicked.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent extends PlayerEvent {
	
	public PlayerKickEvent(Player player) {
		super(player);
	}
	
}
