/*
 * Checks the name-plate plug-in end to end by driving a console server with text lines and
 * comparing what it prints. A fresh server is built before each test, and building it enables the
 * plug-in. run clears the shared buffer before each batch, so a result holds only that batch's
 * output. The list line prints each online player's name, then the team name, then the prefix and
 * color name with no space between them, and several tests read team placement from it.
 */
package me.lee.nameplatecolor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerKickEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/**
 * Each test loads the plug-in from plugin.yml through the stand-in server and feeds it console lines.
 */
class NamePlateColorTest {
	
	/**
	 * The PrintStream built on this buffer flushes on each println, so output can be read right
	 * after any call.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private StandInServer server;
	
	@BeforeEach
	void enable() throws Exception {
		// Enabling the plug-in logs its load line here, and that line is all a test sees before
		// its first run.
		server = new StandInServer(new PrintStream(output, true));
	}
	
	/** Runs the lines and returns what they printed. */
	private String run(String... lines) throws Exception {
		// Without this reset the load message and earlier batches would leak into the result.
		output.reset();
		for(String line: lines) server.run(line);
		return output.toString();
	}
	
	private Player player(String name) {
		// Null for a name that is not online, for example after quit.
		for(Player player: server.getOnlinePlayers()) if(player.getName().equals(name)) return player;
		return null;
	}
	
	@Test
	void enableRegistersHandlersCommandAndBoard() throws Exception {
		assertEquals("NamePlateColor has successfully loaded!\n", output.toString());
		// With no node the team is WHITE, the prefix is empty and the color is WHITE, which gives
		// "WHITE WHITE".
		assertEquals("alice WHITE WHITE\n", run("join alice", "list"));
		assertEquals(ChatColor.GREEN + "Tags have successfully updated!\n", run("updatetags"));
	}
	
	@Test
	void joinGivesTheNodesTeamOnTheSharedBoard() throws Exception {
		assertEquals("alice RED RED\nbob GOLD GOLD\n", run("join alice tags.red", "join bob tags.gold", "list"));
		assertEquals(player("alice").getScoreboard(), player("bob").getScoreboard());
	}
	
	@Test
	void quitTakesTheEntryOffItsTeam() throws Exception {
		run("join alice tags.red");
		Player alice = player("alice");
		run("quit alice");
		assertNull(alice.getScoreboard().getEntryTeam("alice"));
	}
	
	@Test
	void kickTakesTheEntryOffItsTeamAndTheQuitAfterPasses() throws Exception {
		run("join alice tags.red");
		Player alice = player("alice");
		// The server still holds alice here, so the kick line below fires kick and quit again and
		// must print nothing.
		server.callEvent(new PlayerKickEvent(alice));
		assertNull(alice.getScoreboard().getEntryTeam("alice"));
		assertEquals("", run("kick alice", "list"));
	}
	
	@Test
	void updateTagsMovesEveryOnlinePlayerToTheirNodeNow() throws Exception {
		// Nodes granted by perm only count on a re-check, and carol's tags.update grants no color,
		// so she gets WHITE.
		run("join alice tags.red", "join bob", "join carol tags.update", "perm alice tags.blue", "perm bob tags.gold");
		assertEquals("carol: " + ChatColor.GREEN + "Tags have successfully updated!\n", run("cmd carol updatetags"));
		assertEquals("alice BLUE BLUE\nbob GOLD GOLD\ncarol WHITE WHITE\n", run("list"));
		// False shows that alice is no longer on RED.
		assertFalse(player("alice").getScoreboard().getTeam("RED").removeEntry("alice"));
	}
	
	@Test
	void updateTagsWithoutItsNodeIsRefused() throws Exception {
		run("join alice tags.red", "join dave", "perm alice tags.blue");
		// dave is neither op nor holds tags.update, so the refusal leaves alice on RED.
		assertEquals("dave: " + ChatColor.RED + "You can't do that!\n", run("cmd dave updatetags"));
		assertEquals("alice RED RED\ndave WHITE WHITE\n", run("list"));
	}
	
	@Test
	void disableLogsTheUnloadMessage() throws Exception {
		assertEquals("NamePlateColor has successfully unloaded!\n", run("stop"));
	}
	
	/**
	 * Player i holds node i and every node after it: on joining and on the re-check alike, node i decides, on the
	 * team of its name (STRIKETROUGH for tags.strikethrough) and color, or a format's code as prefix.
	 */
	@Test
	void theFirstNodeInOrderDecides() throws Exception {
		String[] nodes = ("white darkblue darkgreen darkaqua darkred darkpurple gold gray darkgray blue green aqua red"
				+ " lightpurple yellow black magic bold strikethrough underline italic").split(" ");
		String[] teams = ("WHITE DARK_BLUE DARK_GREEN DARK_AQUA DARK_RED DARK_PURPLE GOLD GRAY DARK_GRAY BLUE GREEN AQUA RED"
				+ " LIGHT_PURPLE YELLOW BLACK MAGIC BOLD STRIKETROUGH UNDERLINE ITALIC").split(" ");
		String expected = "";
		for(int i = 0; i < nodes.length; i++) {
			String join = "join p" + i;
			for(int j = i; j < nodes.length; j++) join += " tags." + nodes[j];
			run(join);
			// No ChatColor constant is spelled like the team STRIKETROUGH, so the spelling is
			// mapped before valueOf.
			ChatColor style = ChatColor.valueOf(teams[i].replace("STRIKETROUGH", "STRIKETHROUGH"));
			// The first 16 nodes are colors: empty prefix and color name, for example "p12 RED
			// RED". From p16 on, a format's code from toString is the prefix and the color is
			// empty.
			expected += "p" + i + " " + teams[i] + " " + (i < 16 ? style.name() : style.toString()) + "\n";
		}
		assertEquals(expected, run("list"));
		run("updatetags");
		assertEquals(expected, run("list"));
	}
	
	@Test
	void operatorsAndPlayersWithoutNodeGetWhite() throws Exception {
		// An op holds every node, so tags.white, first in order, decides for carol despite
		// tags.red.
		assertEquals("carol WHITE WHITE\ndave WHITE WHITE\n", run("join carol op tags.red", "join dave", "list"));
		// erin joins on RED, and after op the console's updatetags moves her to WHITE.
		run("join erin tags.red", "op erin", "updatetags");
		assertEquals("carol WHITE WHITE\ndave WHITE WHITE\nerin WHITE WHITE\n", run("list"));
	}
	
}
