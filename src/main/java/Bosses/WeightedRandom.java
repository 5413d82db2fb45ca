package Bosses;

import java.util.ArrayList;
import java.util.Random;

//Picks one of its items, each with a chance in proportion to its weight.
public class WeightedRandom<T> {

	private final ArrayList<T> items = new ArrayList<T>();
	private final ArrayList<Double> weights = new ArrayList<Double>();
	private double total = 0;
	private final Random rand = new Random();

	public void add(double weight, T item) {
		items.add(item);
		weights.add(weight);
		total += weight;
	}

	public T next() {
		double r = rand.nextDouble() * total;
		for (int x = 0; x < items.size(); x++) {
			r -= weights.get(x);
			if (r < 0)
				return items.get(x);
		}
		return items.get(items.size() - 1);
	}
}
