/*
 * Keeps one scoreboard that every player is switched to. It holds a team for each chat color, plus
 * five teams whose prefix is a formatting code, and each player's name is placed on one team
 * chosen by permission. load must run before the other methods, because board stays null until
 * then and each of them dereferences it. giveTagToPlayer assigns on join, updateTagOnPlayer
 * reassigns after dropping the old entry, and removeTagFromPlayer only drops the entry.
 */
package me.lee.nameplatecolor;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class TagManager {
	
	/**
	 * Set by the constructor; Main builds the one instance, and the listeners and command reach it
	 * through this field.
	 */
	public static TagManager instance;
	
	public TagManager() {
		instance = this;
	}
	
	/**
	 * Null until load runs. Every player views this single board, so a team's color or prefix on a
	 * name is seen by everyone.
	 */
	private Scoreboard board = null;
	
	public void load(Server server) {
		// Each call builds a brand-new board, so running load again would discard all existing
		// team entries.
		board = server.getScoreboardManager().getNewScoreboard();
		
		// These team names are the keys that the getTeam lookups below use. A name spelled
		// differently there makes getTeam return null, and the following addEntry then fails.
		Team team = board.registerNewTeam("BLACK");
		team.setColor(ChatColor.BLACK);
		
		team = board.registerNewTeam("DARK_BLUE");
		team.setColor(ChatColor.DARK_BLUE);
		
		team = board.registerNewTeam("DARK_GREEN");
		team.setColor(ChatColor.DARK_GREEN);
		
		team = board.registerNewTeam("DARK_AQUA");
		team.setColor(ChatColor.DARK_AQUA);
		
		team = board.registerNewTeam("DARK_RED");
		team.setColor(ChatColor.DARK_RED);
		
		team = board.registerNewTeam("DARK_PURPLE");
		team.setColor(ChatColor.DARK_PURPLE);
		
		team = board.registerNewTeam("GOLD");
		team.setColor(ChatColor.GOLD);
		
		team = board.registerNewTeam("GRAY");
		team.setColor(ChatColor.GRAY);
		
		team = board.registerNewTeam("DARK_GRAY");
		team.setColor(ChatColor.DARK_GRAY);
		
		team = board.registerNewTeam("BLUE");
		team.setColor(ChatColor.BLUE);
		
		team = board.registerNewTeam("GREEN");
		team.setColor(ChatColor.GREEN);
		
		team = board.registerNewTeam("AQUA");
		team.setColor(ChatColor.AQUA);
		
		team = board.registerNewTeam("RED");
		team.setColor(ChatColor.RED);
		
		team = board.registerNewTeam("LIGHT_PURPLE");
		team.setColor(ChatColor.LIGHT_PURPLE);
		
		team = board.registerNewTeam("YELLOW");
		team.setColor(ChatColor.YELLOW);
		
		team = board.registerNewTeam("WHITE");
		team.setColor(ChatColor.WHITE);
		
		// Formatting codes are not colors, so these teams carry theirs as a prefix before the name.
		team = board.registerNewTeam("MAGIC");
		team.setPrefix(ChatColor.MAGIC.toString());
		
		team = board.registerNewTeam("BOLD");
		team.setPrefix(ChatColor.BOLD.toString());
		
		// The getTeam lookups use this exact spelling for the strikethrough team, so all of them
		// must stay identical.
		team = board.registerNewTeam("STRIKETROUGH");
		team.setPrefix(ChatColor.STRIKETHROUGH.toString());
		
		team = board.registerNewTeam("UNDERLINE");
		team.setPrefix(ChatColor.UNDERLINE.toString());
		
		team = board.registerNewTeam("ITALIC");
		team.setPrefix(ChatColor.ITALIC.toString());
	}
	
	/**
	 * Picks a team by testing permissions in a fixed order, then switches the player's view to the
	 * shared board. Entries are keyed by player name, not by UUID.
	 */
	public void giveTagToPlayer(Player player) {
		
		// Ops always get white; otherwise the first matching permission decides the team
		if(!player.isOp()) {
			// The first matching permission wins. A player holding both tags.white and tags.red
			// lands in WHITE, and tags.black is tested after tags.yellow, so holding black and
			// yellow gives YELLOW.
			if(player.hasPermission("tags.white")) {
				board.getTeam("WHITE").addEntry(player.getName());
			}else if(player.hasPermission("tags.darkblue")) {
				board.getTeam("DARK_BLUE").addEntry(player.getName());
			}else if(player.hasPermission("tags.darkgreen")) {
				board.getTeam("DARK_GREEN").addEntry(player.getName());
			}else if(player.hasPermission("tags.darkaqua")) {
				board.getTeam("DARK_AQUA").addEntry(player.getName());
			}else if(player.hasPermission("tags.darkred")) {
				board.getTeam("DARK_RED").addEntry(player.getName());
			}else if(player.hasPermission("tags.darkpurple")) {
				board.getTeam("DARK_PURPLE").addEntry(player.getName());
			}else if(player.hasPermission("tags.gold")) {
				board.getTeam("GOLD").addEntry(player.getName());
			}else if(player.hasPermission("tags.gray")) {
				board.getTeam("GRAY").addEntry(player.getName());
			}else if(player.hasPermission("tags.darkgray")) {
				board.getTeam("DARK_GRAY").addEntry(player.getName());
			}else if(player.hasPermission("tags.blue")) {
				board.getTeam("BLUE").addEntry(player.getName());
			}else if(player.hasPermission("tags.green")) {
				board.getTeam("GREEN").addEntry(player.getName());
			}else if(player.hasPermission("tags.aqua")) {
				board.getTeam("AQUA").addEntry(player.getName());
			}else if(player.hasPermission("tags.red")) {
				board.getTeam("RED").addEntry(player.getName());
			}else if(player.hasPermission("tags.lightpurple")) {
				board.getTeam("LIGHT_PURPLE").addEntry(player.getName());
			}else if(player.hasPermission("tags.yellow")) {
				board.getTeam("YELLOW").addEntry(player.getName());
			}else if(player.hasPermission("tags.black")) {
				board.getTeam("BLACK").addEntry(player.getName());
			}else if(player.hasPermission("tags.magic")) {
				board.getTeam("MAGIC").addEntry(player.getName());
			}else if(player.hasPermission("tags.bold")) {
				board.getTeam("BOLD").addEntry(player.getName());
			}else if(player.hasPermission("tags.strikethrough")) {
				board.getTeam("STRIKETROUGH").addEntry(player.getName());
			}else if(player.hasPermission("tags.underline")) {
				board.getTeam("UNDERLINE").addEntry(player.getName());
			}else if(player.hasPermission("tags.italic")) {
				board.getTeam("ITALIC").addEntry(player.getName());
			}else board.getTeam("WHITE").addEntry(player.getName());
		}else board.getTeam("WHITE").addEntry(player.getName());
		
		// Reached on every branch, including for ops and for players with no tag permission, both
		// of whom end up in WHITE. Without this call the player keeps their own board and sees
		// none of these team colors.
		player.setScoreboard(board);
	}
	
	/**
	 * Makes the same choice as giveTagToPlayer, but first removes the player's current entry so
	 * that a changed permission moves them to the new team. The updatetags command runs this for
	 * every online player.
	 */
	public void updateTagOnPlayer(Player player) {
		
		Team current = board.getEntryTeam(player.getName());
		// getEntryTeam is null when the name is on no team of this board, and then there is
		// nothing to remove.
		if(current != null) current.removeEntry(player.getName());
		
		if(!player.isOp()) {
			// This permission order must match giveTagToPlayer's; otherwise a refresh could place
			// a player on a different team than joining did.
			if(player.hasPermission("tags.white")) {
				board.getTeam("WHITE").addEntry(player.getName());
			}else if(player.hasPermission("tags.darkblue")) {
				board.getTeam("DARK_BLUE").addEntry(player.getName());
			}else if(player.hasPermission("tags.darkgreen")) {
				board.getTeam("DARK_GREEN").addEntry(player.getName());
			}else if(player.hasPermission("tags.darkaqua")) {
				board.getTeam("DARK_AQUA").addEntry(player.getName());
			}else if(player.hasPermission("tags.darkred")) {
				board.getTeam("DARK_RED").addEntry(player.getName());
			}else if(player.hasPermission("tags.darkpurple")) {
				board.getTeam("DARK_PURPLE").addEntry(player.getName());
			}else if(player.hasPermission("tags.gold")) {
				board.getTeam("GOLD").addEntry(player.getName());
			}else if(player.hasPermission("tags.gray")) {
				board.getTeam("GRAY").addEntry(player.getName());
			}else if(player.hasPermission("tags.darkgray")) {
				board.getTeam("DARK_GRAY").addEntry(player.getName());
			}else if(player.hasPermission("tags.blue")) {
				board.getTeam("BLUE").addEntry(player.getName());
			}else if(player.hasPermission("tags.green")) {
				board.getTeam("GREEN").addEntry(player.getName());
			}else if(player.hasPermission("tags.aqua")) {
				board.getTeam("AQUA").addEntry(player.getName());
			}else if(player.hasPermission("tags.red")) {
				board.getTeam("RED").addEntry(player.getName());
			}else if(player.hasPermission("tags.lightpurple")) {
				board.getTeam("LIGHT_PURPLE").addEntry(player.getName());
			}else if(player.hasPermission("tags.yellow")) {
				board.getTeam("YELLOW").addEntry(player.getName());
			}else if(player.hasPermission("tags.black")) {
				board.getTeam("BLACK").addEntry(player.getName());
			}else if(player.hasPermission("tags.magic")) {
				board.getTeam("MAGIC").addEntry(player.getName());
			}else if(player.hasPermission("tags.bold")) {
				board.getTeam("BOLD").addEntry(player.getName());
			}else if(player.hasPermission("tags.strikethrough")) {
				board.getTeam("STRIKETROUGH").addEntry(player.getName());
			}else if(player.hasPermission("tags.underline")) {
				board.getTeam("UNDERLINE").addEntry(player.getName());
			}else if(player.hasPermission("tags.italic")) {
				board.getTeam("ITALIC").addEntry(player.getName());
			}else board.getTeam("WHITE").addEntry(player.getName());
		}else board.getTeam("WHITE").addEntry(player.getName());
		
		// Applying the board again makes sure the player views it after the refresh.
		player.setScoreboard(board);
		
	}
	
	/**
	 * Only takes the name off its team; the player's scoreboard view is left as it is.
	 */
	public void removeTagFromPlayer(Player player) {
		// A kick is followed by a quit, so the entry may already be gone
		Team current = board.getEntryTeam(player.getName());
		// The null check turns a second call for the same player into a no-op.
		if(current != null) current.removeEntry(player.getName());
	}
	
}
