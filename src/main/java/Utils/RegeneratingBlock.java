/*
 * Takes twelve values in its constructor and exposes each unchanged as a public final field, with
 * no checks, so null or negative values are kept as given; Time has no unit of its own and is read
 * with Unit, while Amount and Effect stay raw strings.
 */
package Utils;

import java.util.concurrent.TimeUnit;

import org.bukkit.Material;

public class RegeneratingBlock {
	
	public final Material Type, Product;
	public final int MaterialData, Time, XP, ProductData;
	public final boolean Regenerate, CobbleReplace, NaturalBreak;
	public final TimeUnit Unit;
	public final String Amount, Effect;
	
	public RegeneratingBlock(Material type, int materialdata, boolean regenerate, boolean cobblereplace, boolean naturalbreak, int time, TimeUnit unit, int xp, Material product, String amount, int productdata, String effect) {
		this.Type = type;
		this.MaterialData = materialdata;
		this.Regenerate = regenerate;
		this.CobbleReplace = cobblereplace;
		this.NaturalBreak = naturalbreak;
		this.Time = time;
		this.Unit = unit;
		this.XP = xp;
		this.Product = product;
		this.Amount = amount;
		this.ProductData = productdata;
		this.Effect = effect;
	}
	
}
