// Stand-in for Bukkit's Location.
package org.bukkit;

public class Location {
	final World world;
	final double x, y, z;
	float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public float getYaw() {
		return yaw;
	}

	public void setYaw(float yaw) {
		this.yaw = yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	@Override
	public String toString() {
		// Bukkit prints Location{world=...}; this shorter text is what the tests compare.
		return world.getName() + " " + x + " " + y + " " + z + " yaw " + yaw + " pitch " + pitch;
	}
}
