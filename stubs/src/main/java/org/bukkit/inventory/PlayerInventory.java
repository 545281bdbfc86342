// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
	public final List<String> items = new ArrayList<>(List.of("STONE"));
	public List<String> armor = List.of("IRON_HELMET");

	/**
	 * Armour stays; Bukkit's clear also empties armour slots.
	 */
	public void clear() {
		items.clear();
	}

	public void setArmorContents(String[] armor) {
		this.armor = armor == null ? List.of() : List.of(armor);
	}
}
