package Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;

//A location kept by its world's name, so it outlives the world object.
public class Loc {

	private final double x, y, z;
	private final float yaw, pitch;
	private final String world;
	
	public Loc(Location loc) {
		this(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch(), loc.getWorld().getName());
	}
	
	public Loc(double x, double y, double z, float yaw, float pitch, String world) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
		this.world = world;
	}
	
	public Location toLocation() {
		return new Location(Bukkit.getWorld(this.world), x, y, z, yaw, pitch);
	}
	
}
