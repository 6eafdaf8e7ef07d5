/*
 * Starts the shared game through Emulator and checks its recipe list and DataTable against the
 * catalog's title order. The first test checks that recipes name only catalog elements, that
 * granted elements are never results, that each episode block closes from its seeds, and that the
 * seed tables match the catalog prefix. The second repeats the closure without hidden elements and
 * matches locked groups to fully hidden ones.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;

/**
 * Checks the recipe table against the catalog: every episode block can be completed from what
 * the episode starts with, with and without kids-safe mode.
 */
public class DataTableTest {
	/**
	 * GRANTED[k-2] joins episode k's seeds for k from 2 to 4, so "Void" starts episode 2.
	 */
	private static final String[] GRANTED = {"Void", "Commandments", "Magic"};
	/** End (exclusive) of each episode block in catalog order. */
	private static final int[] BLOCK_END = {115, 140, 196, 248};

	private ElementGameCanvas game;
	private DataTable table;
	private String[] titles;
	private List<DialogLine> recipes;

	@Before
	public void setUp() {
		game = Emulator.start();
		// The table sits in a private field of the game, so it is read by reflection.
		table = (DataTable) Emulator.field("dataTable");
		ItemDef[] all = ElementCatalog.getInstance().elements;
		titles = new String[all.length];
		for (int i = 0; i < all.length; i++) {
			titles[i] = all[i].title;
		}
		recipes = new ArrayList<DialogLine>();
		for (int i = 0; i < game.recipes.size(); i++) {
			recipes.add((DialogLine) game.recipes.elementAt(i));
		}
	}

	@Test
	public void everyBlockIsReachableFromItsSeeds() {
		assertEquals(titles.length, game.elementsByName.size());
		Set<String> made = new HashSet<String>();
		for (DialogLine r : recipes) {
			for (String name : new String[] {r.firstInput, r.secondInput, r.firstResult}) {
				assertNotNull("not in catalog: " + name, game.elementsByName.get(name));
			}
			for (String name : new String[] {r.secondResult, r.thirdResult}) {
				// Second and third results may be empty, which the closure treats as no result.
				assertTrue("not in catalog: " + name,
						name.length() == 0 || game.elementsByName.get(name) != null);
			}
			Collections.addAll(made, r.firstResult, r.secondResult, r.thirdResult);
		}
		for (String g : GRANTED) {
			assertFalse(g + " is granted, not made", made.contains(g));
		}
		for (int ep = 1; ep <= 4; ep++) {
			assertMissing(ep, false, Collections.<String>emptySet());
		}
		String[][] episodes = {table.episode1, table.episode2, table.episode3, table.episode4};
		assertArrayEquals(new String[] {"Fire", "Water", "Earth", "Air"}, episodes[0]);
		for (int ep = 2; ep <= 4; ep++) {
			// Episode 2's table, for example, must hold exactly the first 115 catalog titles, the
			// same prefix assertMissing seeds it with.
			assertEquals(BLOCK_END[ep - 2], episodes[ep - 1].length);
			for (int i = 0; i < episodes[ep - 1].length; i++) {
				assertEquals(titles[i], episodes[ep - 1][i]);
			}
		}
	}

	@Test
	public void kidsSafeModeHidesAndStillCompletes() {
		Set<String> hidden = new HashSet<String>();
		int in140 = 0, in196 = 0;
		for (int i = 0; i < titles.length; i++) {
			if (item(titles[i]).hidden) {
				hidden.add(titles[i]);
				// Both counts are cumulative: hidden titles among the first 140 and the first 196
				// catalog entries.
				in140 += i < 140 ? 1 : 0;
				in196 += i < 196 ? 1 : 0;
			}
		}
		assertEquals(7, in140);
		assertEquals(20, in196);
		for (int ep = 1; ep <= 4; ep++) {
			assertMissing(ep, true, hidden);
		}
		Set<String> allHidden = new TreeSet<String>(), locked = new TreeSet<String>();
		for (ElementDef g : ElementCatalog.getInstance().groups) {
			boolean all = true;
			for (String t : titles) {
				// A group stays all-hidden only while each of its members is hidden; a group with
				// no members also counts.
				all &= !item(t).group.equals(g.name) || item(t).hidden;
			}
			if (all) {
				allHidden.add(g.name);
			}
			if (((ElementDef) game.groupsByName.get(g.name)).locked) {
				locked.add(g.name);
			}
		}
		assertFalse(locked.isEmpty());
		// The locked set must not be empty, so two empty sets cannot pass.
		assertEquals(allHidden, locked);
	}

	private ItemDef item(String name) {
		return (ItemDef) game.elementsByName.get(name);
	}

	/**
	 * Closes the episode's seeds over the recipes and fails if some element of its block is not
	 * made. In kids-safe mode hidden elements are never inputs and a recipe whose first result
	 * is hidden is refused.
	 */
	private void assertMissing(int ep, boolean kids, Set<String> hidden) {
		Set<String> have = new HashSet<String>();
		if (ep == 1) {
			Collections.addAll(have, table.episode1);
		} else {
			// Episode 3, say, starts with titles 0 to 139 plus "Magic" and must make titles 140 to
			// 195.
			for (int i = 0; i < BLOCK_END[ep - 2]; i++) {
				have.add(titles[i]);
			}
			have.add(GRANTED[ep - 2]);
		}
		have.removeAll(hidden);
		boolean changed = true;
		while (changed) {
			changed = false;
			for (DialogLine r : recipes) {
				if (have.contains(r.firstInput) && have.contains(r.secondInput)
						&& !(kids && hidden.contains(r.firstResult))) {
					for (String out : new String[] {r.firstResult, r.secondResult, r.thirdResult}) {
						if (out.length() > 0 && !hidden.contains(out)) {
							// Passes repeat until one adds nothing; have only grows within a
							// finite set of names, so the loop ends.
							changed |= have.add(out);
						}
					}
				}
			}
		}
		List<String> missing = new ArrayList<String>();
		for (int i = ep == 1 ? 0 : BLOCK_END[ep - 2]; i < BLOCK_END[ep - 1]; i++) {
			// Hidden members of the block need not be made.
			if (!have.contains(titles[i]) && !hidden.contains(titles[i])) {
				missing.add(titles[i]);
			}
		}
		assertTrue("episode " + ep + (kids ? " kids-safe" : "") + " cannot make " + missing,
				missing.isEmpty());
	}
}
