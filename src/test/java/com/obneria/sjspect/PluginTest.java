package com.obneria.sjspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

import updateapi.UpdateApi;

/** Runs the plug-in in the stand-in server through console lines. */
public class PluginTest {

	static final File CONFIG = new File("plugins/SimpleJoinSpect/config.yml");

	/**
	 * Expected spawn: setSpawn stands at 10.7, 64, -3.2, which saves as block 10, 64, -4 because
	 * -3.2 floors to -4, with the angles kept as given.
	 */
	static final String SPAWN = "world2 10.0 64.0 -4.0 yaw 45.8 pitch 30.5 ";

	// Nothing listens on port 1: no load asks the outside address.
	@Before
	public void enable() throws Exception {
		enable("http://127.0.0.1:1");
	}

	@AfterClass
	public static void clean() {
		CONFIG.delete();
	}

	/**
	 * Set before load so it is in place when the plug-in enables; deleting the config first means
	 * defaults are written anew.
	 */
	void enable(String updateHost) throws Exception {
		System.setProperty("sjspect.update-host", updateHost);
		CONFIG.delete();
		Bukkit.load(getClass().getClassLoader());
	}

	static void run(String... lines) throws Exception {
		for (String line : lines) {
			Bukkit.run(line);
		}
	}

	static List<String> messages(String player) {
		return Bukkit.players.get(player).messages;
	}

	static String look(String player) {
		return Bukkit.players.get(player).toString();
	}

	static String console() {
		return Bukkit.getConsoleSender().messages.toString();
	}

	static void setSpawn() throws Exception {
		run("join admin simplejoinspect.admin", "tp admin world2 10.7 64 -3.2 45.8 30.5", "admin /sjspect setspawn");
	}

	@Test
	public void enableWritesDefaultsAndKeepsEditedValues() throws Exception {
		Files.writeString(CONFIG.toPath(), "no-permissions: Nope\n");
		// Loads again so that enabling sees the edited file, which was written after the @Before
		// load.
		Bukkit.load(getClass().getClassLoader());
		run("stop");
		var config = YamlConfiguration.loadConfiguration(CONFIG);
		assertEquals("Nope SURVIVAL", config.getString("no-permissions") + " " + config.getString("bypass-gamemode"));
		assertTrue(console().contains("ENABLED") && console().contains("DISABLED"));
	}

	@Test(timeout = 60000)
	public void updateCheckComparesWithTheNewestVersion() throws Exception {
		// A socket that is bound but never answers; the console must still show Please update, and
		// the test timeout stops a check that hangs.
		try (var silent = new ServerSocket(0)) {
			enable("http://127.0.0.1:" + silent.getLocalPort());
		}
		assertTrue(console().contains("Please update"));
		for (String newest : new String[] {"1.0", "1.1"}) {
			var api = UpdateApi.start(0, "52587=" + newest);
			enable("http://127.0.0.1:" + api.getAddress().getPort());
			api.stop(0);
			// The plug-in is version 1.0, so only a served 1.0 reports the latest version.
			assertEquals(newest.equals("1.0"), console().contains("You have the latest version"));
		}
	}

	@Test
	public void setSpawnSavesBlockPositionAndSpawnTeleportsThere() throws Exception {
		run("join admin simplejoinspect.admin", "admin /sjspect spawn");
		assertEquals("§cThe spawn has not yet seted!", messages("admin").get(1));
		setSpawn();
		assertEquals("{world=world2, x=10, y=64, z=-4, pitch=30.5, yaw=45.8}",
				YamlConfiguration.loadConfiguration(CONFIG).getConfigurationSection("Spawn").getValues(false).toString());
		run("tp admin world 0 0 0 0 0", "admin /sjspect spawn");
		assertTrue(look("admin").startsWith(SPAWN));
	}

	@Test
	public void usageReloadAndRefusals() throws Exception {
		// Written after the @Before load, so bob's refusal shows the colored '&eNo' only because
		// the reload ran first.
		Files.writeString(CONFIG.toPath(), "no-permissions: '&eNo'\n");
		run("join admin simplejoinspect.admin", "join bob", "admin /sjspect", "admin /sjspect reload", "bob /sjspect spawn",
				"/sjspect", "admin /sjspect spawn now");
		assertTrue(messages("admin").contains("§aVersion: 1.0"));
		assertTrue(messages("bob").contains("§eNo"));
		assertTrue(console().endsWith("§cYou aren't a person!]"));
		assertTrue(messages("admin").contains("/sjspect <setspawn|spawn|reload>"));
	}

	@Test
	public void joinMakesSpectatorsOnceSpawnIsSet() throws Exception {
		run("join bob");
		String kept = "world 0.0 64.0 0.0 yaw 0.0 pitch 0.0 SURVIVAL items [STONE] armour [IRON_HELMET] pickup true";
		assertEquals(kept, look("bob"));
		setSpawn();
		Main.instance.getConfig().set("bypass-gamemode", "SURVIVAL,CREATIVE");
		run("join spec", "join yt simplejoinspect.bypass");
		assertEquals(SPAWN + "SPECTATOR items [] armour [] pickup false", look("spec"));
		assertEquals(kept.replace("SURVIVAL", "CREATIVE"), look("yt"));
	}

	@Test
	public void spectatorsCantChatButAdminsAndBypassHoldersCan() throws Exception {
		setSpawn();
		// spec and mod join after the spawn is set, so both are spectators; spec's line is
		// cancelled, and mod's '%' reaches everyone unchanged.
		run("join spec", "join mod simplejoinspect.admin", "join yt simplejoinspect.bypass", "spec hi", "mod 100% sure", "yt ok");
		List<String> chat = List.of("§4[SPECTATOR] §8mod §l> §7100% sure", "§9yt §5§l> §fok");
		assertEquals(chat, messages("yt"));
		assertEquals("§cThe spectators can't write messages!", messages("spec").get(0));
		assertEquals(chat, messages("spec").subList(1, 3));
	}
}
