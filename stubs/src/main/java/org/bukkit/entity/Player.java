// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	final String name;
	final List<String> permissions;
	Location location;
	GameMode gameMode = GameMode.SURVIVAL;
	boolean canPickupItems = true;
	final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, List<String> permissions, Location location) {
		this.name = name;
		this.permissions = permissions;
		this.location = location;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(name + ": " + message);
	}

	/**
	 * Only names given on join count; Bukkit also weighs operator status and defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Empty here; Bukkit resends the inventory.
	 */
	public void updateInventory() {
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public void setCanPickupItems(boolean canPickupItems) {
		this.canPickupItems = canPickupItems;
	}

	@Override
	public String toString() {
		return location + " " + gameMode + " items " + inventory.items + " armour " + inventory.armor + " pickup " + canPickupItems;
	}
}
