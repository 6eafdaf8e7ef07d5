/*
 * Builds the game's lookup tables in one pass of the constructor. It clears and refills the
 * canvas's elementsByName, groupsByName and recipes, then fills the four episode start lists.
 * Groups go in first, all locked, so that each element outside HIDDEN can unlock the group it
 * names. Each RECIPES row is split into a DialogLine of two inputs and three results, with empty
 * strings for any result a row lacks. Episodes 2 to 4 start with a prefix of the catalog's element
 * order, so that order decides what each of those episodes begins with.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Fills the game's element, group and recipe tables from ElementCatalog and the recipe list
 * below, and names the elements each episode starts with.
 */
public final class DataTable {
	/** Discovered by setEpisode at the start of episodes 1, 2, 3 and 4. */
	public String[] episode1, episode2, episode3, episode4;

	/** Hidden in kids-safe mode. A group whose elements are all listed here gets locked. */
	private static final String[] HIDDEN = {
		"Sex", "Beer", "Vodka", "Cigarette", "Alcoholic", "Assassin", "Corpse",
		"Sin", "Rock-n-roll", "Death metal", "Absinthe", "B52", "Censored", "Hangover",
		"Molotov cocktail", "Rum", "Russian roulette", "Tavern", "Tequila", "White russian",
		"Death"
	};

	/**
	 * Recipes as "first+second=result[,result[,result]]", in episode blocks. A block's recipes
	 * use at least one input of that block; hidden elements are only made in their own recipes
	 * and only used to make other hidden ones.
	 */
	private static final String[] RECIPES = {
		// episode 1: from Fire, Water, Earth and Air
		"Fire+Water=Steam", "Earth+Water=Swamp", "Earth+Fire=Lava", "Air+Fire=Energy",
		"Air+Earth=Dust", "Air+Energy=Storm", "Air+Water=Storm", "Fire+Fire=Energy",
		"Earth+Earth=Stone", "Lava+Water=Stone,Steam", "Energy+Storm=Electricity",
		"Air+Stone=Sand", "Stone+Stone=Sand", "Fire+Sand=Glass", "Sand+Swamp=Clay",
		"Electricity+Swamp=Life", "Life+Swamp=Bacteria", "Life+Water=Plankton",
		"Earth+Life=Seeds", "Earth+Seeds=Grass", "Seeds+Water=Tree", "Grass+Water=Reed",
		"Grass+Swamp=Moss", "Grass+Moss=Fern", "Earth+Moss=Mushroom", "Fire+Tree=Ash,Coal",
		"Dust+Fire=Ash", "Earth+Lava=Stone,Sulfur,Ash", "Lava+Steam=Sulfur", "Fire+Stone=Metal",
		"Clay+Life=Human", "Life+Stone=Egg", "Air+Egg=Bird", "Egg+Water=Fish", "Egg+Swamp=Lizard",
		"Egg+Grass=Snake", "Egg+Sand=Turtle", "Egg+Lizard=Dinosaur", "Earth+Fish=Animal",
		"Animal+Fish=Whale", "Animal+Water=Dolphin", "Animal+Grass=Livestock",
		"Bacteria+Earth=Worm", "Dust+Life=Beetle", "Air+Worm=Butterfly", "Plankton+Stone=Shells",
		"Shells+Stone=Limestone", "Human+Metal=Tools", "Stone+Wood=Tools", "Metal+Tools=Weapon",
		"Human+Weapon=Warrior", "Animal+Warrior=Hunter", "Animal+Hunter=Meat,Blood",
		"Bird+Hunter=Feather,Meat", "Fish+Hunter=Meat", "Earth+Tools=Arable",
		"Arable+Grass=Weeds", "Arable+Seeds=Wheat", "Stone+Wheat=Flour", "Flour+Water=Dough",
		"Dough+Fire=Bread", "Human+Livestock=Milk,Wool,Meat", "Livestock+Tools=Wool",
		"Tools+Wool=Fabric", "Fabric+Human=Clothing", "Tools+Tree=Wood", "Reed+Tools=Paper",
		"Human+Paper=Book", "Clay+Fire=Ceramics", "Clay+Sand=Bricks", "Clay+Limestone=Cement",
		"Cement+Water=Concrete", "Cement+Sand=Concrete", "Earth+Livestock=Manure",
		"Manure+Stone=Saltpetre", "Saltpetre+Sulfur=Gunpowder", "Coal+Saltpetre=Gunpowder",
		"Gunpowder+Weapon=Firearm", "Dinosaur+Earth=Oil", "Coal+Swamp=Oil",
		"Metal+Steam=Boiler", "Boiler+Coal=Steam-engine", "Boiler+Fire=Steam-engine",
		"Tools+Wood=Wheel", "Wheel+Wood=Cart", "Cart+Livestock=Team", "Livestock+Wheel=Cart",
		"Steam-engine+Wheel=Locomotive", "Cart+Steam-engine=Locomotive", "Cart+Oil=Car",
		"Water+Wood=Boat", "Boat+Fabric=Sailing ship", "Boat+Wood=Ship",
		"Ship+Steam-engine=Steamship", "Boat+Steam-engine=Steamship", "Bird+Metal=Airplane",
		"Car+Bird=Airplane", "Human+Wood=Hut", "Human+Reed=Hut", "Bricks+Hut=House",
		"Bricks+Human=House", "Concrete+House=Skyscraper", "Concrete+Glass=Skyscraper",
		"Energy+Human=Wizard", "Book+Human=Wizard", "Hero+Wizard=Demigod",
		"Dinosaur+Fire=Dragon", "Dragon+Warrior=Hero", "Bird+Fire=Phoenix",
		"Bird+Storm=Thunderbird", "Electricity+Bird=Thunderbird", "Life+Tree=Treant",
		"Life+Steam=Spirit", "Human+Spirit=Ghost", "Blood+Human=Vampire",
		"Animal+Human=Werewolf", "Bacteria+Human=Zombie", "Meat+Zombie=Ghoul",
		"Clay+Wizard=Golem", "Stone+Wizard=Golem", "Mushroom+Water=Poison",
		"Poison+Sand=Scorpion", "Poison+Weapon=Poisoned weapon", "Arable+Fern=Tobacco",
		"Fire+Grass=Ash", "Dust+Water=Clay", "Bird+Bird=Egg", "Lizard+Poison=Snake",
		"Human+Human=Sex", "Water+Wheat=Beer", "Steam+Wheat=Vodka", "Human+Vodka=Alcoholic",
		"Beer+Human=Alcoholic", "Paper+Tobacco=Cigarette", "Human+Poisoned weapon=Assassin",
		"Human+Poison=Corpse",
		// episode 2: Void joins the first 115
		"Fire+Void=Sun", "Sun+Void=Radiation,Radiowave", "Electricity+Void=Radiowave",
		"Seeds+Sun=Flower", "Grass+Sun=Flower", "Flower+Sun=Sunflower", "Sun+Tree=Palm",
		"Flower+Tree=Apple", "Arable+Sun=Coffee", "Metal+Sun=Gold",
		"Gold+Wizard=Philosophers stone", "Metal+Philosophers stone=Gold",
		"Philosophers stone+Water=Quicksilver", "Energy+Sun=Plasma", "Fire+Plasma=Sun",
		"Metal+Radiation=Plutonium", "Plutonium+Weapon=Nuclear bomb", "Glass+Sun=Lightbulb",
		"Electricity+Plasma=Lightbulb", "Energy+Lightbulb=Laser", "Glass+Radiowave=TV",
		"Book+TV=Computer", "Electricity+Radiation=Computer", "Glass+Laser=CD",
		"Computer+Radiowave=Cellphone", "Computer+Computer=Internet", "Airplane+Void=Rocket",
		"Radiowave+Rocket=Satellite", "Computer+Human=Cyborg",
		// episode 3: Commandments joins the first 140
		"Book+Commandments=Knowledge", "Commandments+Human=Law,Religion",
		"Commandments+Demigod=Religion", "Commandments+Stone=Law", "Commandments+Tools=Work",
		"Human+Law=Policeman", "Human+Knowledge=Scientist", "Knowledge+Life=Medicine",
		"Mushroom+Scientist=Antibiotics", "Antibiotics+Bacteria=Virus", "Gold+Work=Money",
		"House+Money=Bank", "Bank+Human=Debt", "Computer+Money=Credit card",
		"Knowledge+Wheel=Mechanism", "Mechanism+Sun=Clock", "Mechanism+Paper=Typewriter",
		"Human+Typewriter=Journalist", "Internet+Knowledge=Hacker",
		"Rocket+Scientist=Astronaut", "Astronaut+Life=Alien", "Airplane+Alien=UFO",
		"Electricity+Mechanism=Freezer", "Freezer+Water=Ice", "Freezer+Milk=Ice cream",
		"Ice+Milk=Ice cream", "Stone+Work=Salt", "Salt+Water=Sea", "Sea+Sun=Salt",
		"Fish+Salt=Caviar", "Milk+Salt=Cheese", "Meat+Salt=Steak", "Reed+Work=Sugar",
		"Dough+Sugar=Cookies", "Dough+Steak=Pie", "Apple+Cookies=Pie", "Law+Warrior=Soldier",
		"Sea+Warrior=Pirate", "Money+Sailing ship=Pirate", "Sea+Snake=Octopus",
		"Animal+Cheese=Rat", "Hunter+Rat=Cat", "Animal+Policeman=Dog", "Beetle+Work=Ant",
		"Knowledge+Reed=Music", "Human+Music=Fun", "Computer+Fun=Games",
		"Commandments+Sex=Sin", "Music+Sin=Rock-n-roll", "Corpse+Music=Death metal",
		"Beer+Fun=Tavern", "Sugar+Vodka=Rum", "Salt+Vodka=Tequila", "Rum+Weeds=Absinthe",
		"Ice cream+Vodka=White russian", "Coffee+Rum=B52", "Alcoholic+Tavern=Hangover",
		"Fire+Rum=Molotov cocktail", "Firearm+Games=Russian roulette", "Sin+TV=Censored",
		// episode 4: Magic joins the first 196
		"Book+Magic=Spellbook", "Magic+Paper=Scroll", "Magic+Wood=Wand", "Energy+Magic=Spell",
		"Fire+Spell=Fireball", "Fire+Magic=Fireball", "Ice+Spell=Cone of cold",
		"Ice+Magic=Cone of cold", "Magic+Water=Potion", "Spell+Void=Teleport",
		"Glass+Magic=Illusion", "Magic+Sun=Light", "Light+Void=Darkness",
		"Darkness+Light=Shadow", "Darkness+Earth=Underground", "Darkness+Storm=Chaos",
		"Law+Light=Order", "Darkness+Fire=Demon", "Human+Light=Angel",
		"Magic+Religion=Prayer", "Human+Prayer=Priest", "Light+Warrior=Paladin",
		"Magic+Medicine=Healing", "Life+Magic=Healing", "Magic+Phoenix=Resurrection",
		"Magic+Spirit=Astral", "Livestock+Magic=Unicorn", "Light+Metal=Silver",
		"Human+Underground=Dwarf", "Dwarf+Silver=Mithril", "Mithril+Stone=Adamantite",
		"Human+Magic=Elf", "Darkness+Elf=Drow", "Elf+Human=Half-elf", "Chaos+Warrior=Orc",
		"Chaos+Dwarf=Goblin", "Darkness+Dwarf=Duergar", "Mechanism+Order=Modron",
		"Octopus+Underground=Illithid", "Human+Shadow=Rogue", "Magic+Music=Bard",
		"Priest+Tree=Druid", "Darkness+Wizard=Necromancer", "Dwarf+Metal=Axe,Hammer,Armor",
		"Dwarf+Weapon=Axe", "Dwarf+Tools=Hammer", "Clothing+Mithril=Armor",
		"Paladin+Weapon=Sword", "Elf+Wood=Bow", "Bow+Mechanism=Crossbow",
		"Priest+Weapon=Mace", "Animal+Demon=Claws", "Bricks+Magic=Tower", "Tower+Tower=Castle",
		"House+Tower=Castle", "Corpse+Darkness=Death"
	};

	/**
	 * Copies every catalog element and group into the game's tables, marks the kids-safe ones
	 * and builds the recipes. ElementGameCanvas.getInstance() must already be set.
	 */
	public DataTable() {
		// The canvas singleton must be set before this runs; the tables below are the canvas's own
		// objects, filled in place.
		ElementGameCanvas game = ElementGameCanvas.getInstance();
		ElementCatalog catalog = ElementCatalog.getInstance();
		Hashtable elements = game.elementsByName;
		Hashtable groups = game.groupsByName;
		Vector recipes = game.recipes;
		// Emptied first so that building a second DataTable starts from nothing instead of merging
		// with the entries of an earlier one.
		elements.clear();
		groups.clear();
		recipes.removeAllElements();

		// every group starts locked and is unlocked by its first visible element
		for (int i = 0; i < catalog.groups.length; i++) {
			// Groups are keyed by name; a second group with the same name would replace the first
			// in the Hashtable.
			ElementDef group = new ElementDef(catalog.groups[i]);
			group.locked = true;
			groups.put(group.name, group);
		}
		for (int i = 0; i < catalog.elements.length; i++) {
			ItemDef item = new ItemDef(catalog.elements[i]);
			// Exact, case-sensitive match of the title against each of the 21 HIDDEN names.
			for (int k = 0; k < HIDDEN.length; k++) {
				if (HIDDEN[k].equals(item.title)) {
					item.hidden = true;
				}
			}
			// The element's group must be one of the groups added above. Unlocking only ever sets
			// false, so the order of elements does not matter, and a group stays locked only if
			// every element in it is hidden.
			if (!item.hidden) {
				((ElementDef) groups.get(item.group)).locked = false;
			}
			// Elements are keyed by title, the same string HIDDEN and the recipe rows use.
			elements.put(item.title, item);
		}

		// Parsing example: for "Earth+Lava=Stone,Sulfur,Ash", plus is 5 and eq is 10, so the
		// inputs are "Earth" and "Lava" and reading starts at 11. A row needs its first '+' before
		// its '=', which holds because no name here contains either sign.
		for (int i = 0; i < RECIPES.length; i++) {
			String row = RECIPES[i];
			int plus = row.indexOf('+');
			int eq = row.indexOf('=');
			// Results a row does not name stay empty strings rather than null;
			// HistoryList.drawLabelWithAlpha draws nothing for an empty name.
			String[] out = {"", "", ""};
			int start = eq + 1;
			// The loop ends after three results, or once start is 0, which happens when no comma
			// followed the last result; any text after a third comma is not read.
			for (int k = 0; k < 3 && start > 0; k++) {
				int comma = row.indexOf(',', start);
				// With no further comma, the result runs to the end of the row.
				out[k] = row.substring(start, comma < 0 ? row.length() : comma);
				// indexOf returns -1 when no comma is left, making start 0 and stopping the loop.
				// For "Fire+Water=Steam" the first pass reads "Steam" and stops, leaving out[1]
				// and out[2] empty.
				start = comma + 1;
			}
			// Arguments go in the order first input, second input, then the three results, the
			// same order HistoryList reads back as firstInput, secondInput, firstResult,
			// secondResult and thirdResult.
			recipes.addElement(new DialogLine(row.substring(0, plus),
					row.substring(plus + 1, eq), out[0], out[1], out[2]));
		}

		// Episode 1 starts from the four base elements named directly rather than from a catalog
		// prefix.
		episode1 = new String[] {"Fire", "Water", "Earth", "Air"};
		// The counts 115, 140 and 196 match the prefixes the RECIPES block comments name; titles
		// reads catalog.elements by index, so the catalog needs at least 196 elements.
		episode2 = titles(catalog.elements, 115);
		episode3 = titles(catalog.elements, 140);
		episode4 = titles(catalog.elements, 196);
	}

	/** The first count catalog titles, in catalog order. */
	private static String[] titles(ItemDef[] all, int count) {
		// count must not exceed all.length; titles come out in catalog order, for example count
		// 115 copies indices 0 through 114.
		String[] names = new String[count];
		for (int i = 0; i < count; i++) {
			names[i] = all[i].title;
		}
		return names;
	}
}
