/*
 * Holds two fixed lookup tables, one of item rows and one of group rows, and offers linear
 * searches that turn an item's title into its id and back. One shared object is handed out through
 * getInstance, which builds it on first use. Both tables are instance fields, so every
 * construction allocates them anew. getNameById and getIdByName each walk the first 248 item rows
 * and stop at the first match. When nothing matches they return an empty string or -1, and both
 * read the public arrays directly, so a row a caller replaces is what later lookups see.
 */
package unnamed;

public final class ElementCatalog {
    /**
     * Stays null until the first getInstance call. The constructor is public, so an object made
     * with new is separate from this one and carries its own copies of both tables.
     */
    private static ElementCatalog instance = null;

    /**
     * Each row holds a display string, a second string, an image path under elements/, three small
     * integers and a hexadecimal value. Every second string equals the first string of exactly one
     * row in groups. The hexadecimal values rise by one from 0x09 to 0xCC and again from 0xDA to
     * 0x10D, with 0xCD to 0xD9 unused. That makes 196 plus 52, or 248, rows. This total is the
     * loop bound written into both lookups, so adding a row means raising that bound, and removing
     * one would make the loops index past the end.
     */
    public ItemDef[] elements = new ItemDef[]{
            new ItemDef("Blood", "Abstract", "elements/blood.png", 4, 2, 0, 0x09),
            new ItemDef("Egg", "Abstract", "elements/egg.png", 5, 7, 0, 0x0A),
            new ItemDef("Electricity", "Abstract", "elements/electricity.png", 6, 7, 0, 0x0B),
            new ItemDef("Life", "Abstract", "elements/life.png", 1, 2, 1, 0x0C),
            new ItemDef("Poison", "Abstract", "elements/poison.png", 6, 5, 1, 0x0D),
            new ItemDef("Seeds", "Abstract", "elements/seeds.png", 3, 8, 1, 0x0E),
            new ItemDef("Sex", "Abstract", "elements/sex.png", 4, 8, 1, 0x0F),
            new ItemDef("Air", "Air", "elements/air.png", 1, 0, 0, 0x10),
            new ItemDef("Ash", "Air", "elements/ash.png", 2, 1, 0, 0x11),
            new ItemDef("Dust", "Air", "elements/dust.png", 3, 7, 0, 0x12),
            new ItemDef("Energy", "Abstract", "elements/energy.png", 7, 7, 0, 0x13),
            new ItemDef("Steam", "Air", "elements/steam.png", 5, 9, 1, 0x14),
            new ItemDef("Storm", "Air", "elements/storm.png", 1, 0, 2, 0x15),
            new ItemDef("Animal", "Animals", "elements/animal.png", 5, 0, 0, 0x16),
            new ItemDef("Bird", "Animals", "elements/bird.png", 3, 2, 0, 0x17),
            new ItemDef("Dinosaur", "Animals", "elements/dinozaur.png", 6, 6, 0, 0x18),
            new ItemDef("Fish", "Animals", "elements/fish.png", 5, 8, 0, 0x19),
            new ItemDef("Livestock", "Animals", "elements/livestock.png", 4, 2, 1, 0x1A),
            new ItemDef("Lizard", "Animals", "elements/lizard.png", 5, 2, 1, 0x1B),
            new ItemDef("Snake", "Animals", "elements/snake.png", 1, 9, 1, 0x1C),
            new ItemDef("Turtle", "Animals", "elements/turtle.png", 7, 1, 2, 0x1D),
            new ItemDef("Whale", "Animals", "elements/whale.png", 4, 3, 2, 0x1E),
            new ItemDef("Arable", "Civ", "elements/arable.png", 1, 1, 0, 0x1F),
            new ItemDef("Book", "Civ", "elements/book.png", 7, 2, 0, 0x20),
            new ItemDef("Bricks", "Civ", "elements/bricks.png", 1, 3, 0, 0x21),
            new ItemDef("Cement", "Civ", "elements/cement.png", 1, 4, 0, 0x22),
            new ItemDef("Ceramics", "Civ", "elements/ceramics.png", 3, 4, 0, 0x23),
            new ItemDef("Clothing", "Civ", "elements/clothing.png", 0, 5, 0, 0x24),
            new ItemDef("Concrete", "Civ", "elements/concrete.png", 6, 5, 0, 0x25),
            new ItemDef("Fabric", "Civ", "elements/fabric.png", 0, 8, 0, 0x26),
            new ItemDef("Paper", "Civ", "elements/paper.png", 6, 4, 1, 0x27),
            new ItemDef("Wood", "Civ", "elements/wood.png", 1, 4, 2, 0x28),
            new ItemDef("Clay", "Earth", "elements/clay.png", 6, 4, 0, 0x29),
            new ItemDef("Earth", "Earth", "elements/earth.png", 4, 7, 0, 0x2A),
            new ItemDef("Glass", "Earth", "elements/glass.png", 5, 9, 0, 0x2B),
            new ItemDef("Limestone", "Earth", "elements/limestone.png", 3, 2, 1, 0x2C),
            new ItemDef("Manure", "Earth", "elements/manure.png", 7, 2, 1, 0x2D),
            new ItemDef("Metal", "Earth", "elements/metal.png", 3, 3, 1, 0x2E),
            new ItemDef("Sand", "Earth", "elements/sand.png", 6, 7, 1, 0x2F),
            new ItemDef("Stone", "Earth", "elements/stone.png", 0, 0, 2, 0x30),
            new ItemDef("Coal", "Fire", "elements/coal.png", 2, 5, 0, 0x31),
            new ItemDef("Fire", "Fire", "elements/fire.png", 3, 8, 0, 0x32),
            new ItemDef("Lava", "Fire", "elements/lava.png", 7, 1, 1, 0x33),
            new ItemDef("Saltpetre", "Fire", "elements/saltpetre.png", 5, 7, 1, 0x34),
            new ItemDef("Sulfur", "Fire", "elements/sulfur.png", 3, 0, 2, 0x35),
            new ItemDef("Fern", "Flora", "elements/fern.png", 2, 8, 0, 0x36),
            new ItemDef("Grass", "Flora", "elements/grass.png", 0, 0, 1, 0x37),
            new ItemDef("Reed", "Flora", "elements/reed.png", 5, 6, 1, 0x38),
            new ItemDef("Tobacco", "Flora", "elements/tobacco.png", 3, 1, 2, 0x39),
            new ItemDef("Tree", "Flora", "elements/tree.png", 6, 1, 2, 0x3A),
            new ItemDef("Beer", "Food", "elements/beer.png", 1, 2, 0, 0x3B),
            new ItemDef("Bread", "Food", "elements/bread.png", 0, 3, 0, 0x3C),
            new ItemDef("Cigarette", "Food", "elements/cigarette.png", 5, 4, 0, 0x3D),
            new ItemDef("Dough", "Food", "elements/dough.png", 1, 7, 0, 0x3E),
            new ItemDef("Feather", "Food", "elements/feather.png", 1, 8, 0, 0x3F),
            new ItemDef("Flour", "Food", "elements/flour.png", 6, 8, 0, 0x40),
            new ItemDef("Meat", "Food", "elements/meat.png", 0, 3, 1, 0x41),
            new ItemDef("Milk", "Food", "elements/milk.png", 4, 3, 1, 0x42),
            new ItemDef("Wheat", "Food", "elements/wheat.png", 5, 3, 2, 0x43),
            new ItemDef("Wool", "Food", "elements/wool.png", 2, 4, 2, 0x44),
            new ItemDef("Alcoholic", "Human", "elements/alcoholic.png", 3, 0, 0, 0x45),
            new ItemDef("Assassin", "Human", "elements/assassin.png", 3, 1, 0, 0x46),
            new ItemDef("Hero", "Human", "elements/hero.png", 4, 0, 1, 0x47),
            new ItemDef("Human", "Human", "elements/human.png", 6, 0, 1, 0x48),
            new ItemDef("Hunter", "Human", "elements/hunter.png", 7, 0, 1, 0x49),
            new ItemDef("Corpse", "Human", "elements/corpse.png", 0, 6, 0, 0x4A),
            new ItemDef("Warrior", "Human", "elements/warrior.png", 7, 2, 2, 0x4B),
            new ItemDef("Dragon", "Mystic", "elements/dragon.png", 2, 7, 0, 0x4C),
            new ItemDef("Ghost", "Mystic", "elements/ghost.png", 3, 9, 0, 0x4D),
            new ItemDef("Ghoul", "Mystic", "elements/ghoul.png", 4, 9, 0, 0x4E),
            new ItemDef("Golem", "Mystic", "elements/golem.png", 7, 9, 0, 0x4F),
            new ItemDef("Phoenix", "Mystic", "elements/phoenix.png", 0, 5, 1, 0x50),
            new ItemDef("Thunderbird", "Mystic", "elements/thunderbird.png", 2, 1, 2, 0x51),
            new ItemDef("Treant", "Mystic", "elements/treant.png", 5, 1, 2, 0x52),
            new ItemDef("Vampire", "Mystic", "elements/vampire.png", 3, 2, 2, 0x53),
            new ItemDef("Werewolf", "Mystic", "elements/werewolf.png", 3, 3, 2, 0x54),
            new ItemDef("Zombie", "Mystic", "elements/zombie.png", 5, 4, 2, 0x55),
            new ItemDef("Bacteria", "Simple", "elements/bacteria.png", 7, 1, 0, 0x56),
            new ItemDef("Beetle", "Simple", "elements/beetle.png", 2, 2, 0, 0x57),
            new ItemDef("Butterfly", "Simple", "elements/butterfly.png", 2, 3, 0, 0x58),
            new ItemDef("Moss", "Simple", "elements/moss.png", 7, 3, 1, 0x59),
            new ItemDef("Mushroom", "Simple", "elements/mushroom.png", 0, 4, 1, 0x5A),
            new ItemDef("Plankton", "Simple", "elements/plankton.png", 3, 5, 1, 0x5B),
            new ItemDef("Scorpion", "Simple", "elements/scorpion.png", 1, 8, 1, 0x5C),
            new ItemDef("Shells", "Simple", "elements/shell.png", 5, 8, 1, 0x5D),
            new ItemDef("Weeds", "Simple", "elements/weeds.png", 2, 3, 2, 0x5E),
            new ItemDef("Worm", "Simple", "elements/worm.png", 4, 4, 2, 0x5F),
            new ItemDef("Boiler", "Tools", "elements/boiler.png", 6, 2, 0, 0x60),
            new ItemDef("Firearm", "Tools", "elements/firearm.png", 4, 8, 0, 0x61),
            new ItemDef("Gunpowder", "Tools", "elements/gunpowder.png", 1, 0, 1, 0x62),
            new ItemDef("House", "Tools", "elements/house.png", 5, 0, 1, 0x63),
            new ItemDef("Hut", "Tools", "elements/hut.png", 0, 1, 1, 0x64),
            new ItemDef("Poisoned weapon", "Tools", "elements/poisoned_weapon.png", 7, 5, 1, 0x65),
            new ItemDef("Skyscraper", "Tools", "elements/skyscraper.png", 0, 9, 1, 0x66),
            new ItemDef("Steam-engine", "Tools", "elements/steam_engine.png", 6, 9, 1, 0x67),
            new ItemDef("Tools", "Tools", "elements/tools.png", 4, 1, 2, 0x68),
            new ItemDef("Weapon", "Tools", "elements/weapon.png", 1, 3, 2, 0x69),
            new ItemDef("Boat", "Vehicle", "elements/boat.png", 5, 2, 0, 0x6A),
            new ItemDef("Cart", "Vehicle", "elements/cart.png", 4, 3, 0, 0x6B),
            new ItemDef("Locomotive", "Vehicle", "elements/locomotive.png", 6, 2, 1, 0x6C),
            new ItemDef("Sailing ship", "Vehicle", "elements/sailing_ship.png", 3, 7, 1, 0x6D),
            new ItemDef("Ship", "Vehicle", "elements/ship.png", 6, 8, 1, 0x6E),
            new ItemDef("Steamship", "Vehicle", "elements/steam_ship.png", 7, 9, 1, 0x6F),
            new ItemDef("Team", "Vehicle", "elements/team.png", 0, 1, 2, 0x70),
            new ItemDef("Wheel", "Vehicle", "elements/wheel.png", 6, 3, 2, 0x71),
            new ItemDef("Spirit", "Water", "elements/spirit.png", 3, 9, 1, 0x72),
            new ItemDef("Swamp", "Water", "elements/swamp.png", 6, 0, 2, 0x73),
            new ItemDef("Vodka", "Water", "elements/vodka.png", 5, 2, 2, 0x74),
            new ItemDef("Water", "Water", "elements/water.png", 0, 3, 2, 0x75),
            new ItemDef("Car", "Vehicle", "elements/car.png", 3, 3, 0, 0x76),
            new ItemDef("Oil", "Fire", "elements/oil.png", 4, 4, 1, 0x77),
            new ItemDef("Airplane", "Vehicle", "elements/airplane.png", 2, 0, 0, 0x78),
            new ItemDef("Wizard", "Human", "elements/wizard.png", 0, 4, 2, 0x79),
            new ItemDef("Dolphin", "Animals", "elements/dolphin.png", 0, 7, 0, 0x7A),
            new ItemDef("Demigod", "Human", "elements/demigod.png", 5, 6, 0, 0x7B),
            new ItemDef("Apple", "Flora", "elements/apple.png", 0, 1, 0, 0x7C),
            new ItemDef("CD", "Hitec", "elements/cd.png", 7, 3, 0, 0x7D),
            new ItemDef("Cellphone", "Hitec", "elements/cellphone.png", 0, 4, 0, 0x7E),
            new ItemDef("Coffee", "Flora", "elements/coffee.png", 3, 5, 0, 0x7F),
            new ItemDef("Computer", "Hitec", "elements/computer.png", 5, 5, 0, 0x80),
            new ItemDef("Cyborg", "Human", "elements/cyborg.png", 2, 6, 0, 0x81),
            new ItemDef("Flower", "Flora", "elements/flower.png", 7, 8, 0, 0x82),
            new ItemDef("Gold", "Earth", "elements/gold.png", 6, 9, 0, 0x83),
            new ItemDef("Internet", "Hitec", "elements/internet.png", 3, 1, 1, 0x84),
            new ItemDef("Laser", "Hitec", "elements/laser.png", 6, 1, 1, 0x85),
            new ItemDef("Lightbulb", "Hitec", "elements/lightbulb.png", 2, 2, 1, 0x86),
            new ItemDef("Nuclear bomb", "Hitec", "elements/nuclear_bomb.png", 2, 4, 1, 0x87),
            new ItemDef("Palm", "Flora", "elements/palm.png", 5, 4, 1, 0x88),
            new ItemDef("Philosophers stone", "Abstract", "elements/philosophers_stone.png", 7, 4, 1, 0x89),
            new ItemDef("Plasma", "Fire", "elements/plasma.png", 4, 5, 1, 0x8A),
            new ItemDef("Plutonium", "Earth", "elements/plutonium.png", 5, 5, 1, 0x8B),
            new ItemDef("Quicksilver", "Water", "elements/quicksilver.png", 1, 6, 1, 0x8C),
            new ItemDef("Radiation", "Air", "elements/radiation.png", 2, 6, 1, 0x8D),
            new ItemDef("Radiowave", "Air", "elements/radiowave.png", 3, 6, 1, 0x8E),
            new ItemDef("Rocket", "Hitec", "elements/rocket.png", 0, 7, 1, 0x8F),
            new ItemDef("Satellite", "Hitec", "elements/satellite.png", 7, 7, 1, 0x90),
            new ItemDef("Sun", "Fire", "elements/sun.png", 4, 0, 2, 0x91),
            new ItemDef("Sunflower", "Flora", "elements/sunflower.png", 5, 0, 2, 0x92),
            new ItemDef("TV", "Hitec", "elements/tv.png", 0, 2, 2, 0x93),
            new ItemDef("Void", "Abstract", "elements/void.png", 6, 2, 2, 0x94),
            new ItemDef("Alien", "Science", "elements/alien.png", 4, 0, 0, 0x95),
            new ItemDef("Antibiotics", "Science", "elements/antibiotics.png", 7, 0, 0, 0x96),
            new ItemDef("Debt", "Science", "elements/debt.png", 4, 6, 0, 0x97),
            new ItemDef("Mechanism", "Science", "elements/mechanism.png", 1, 3, 1, 0x98),
            new ItemDef("Money", "Science", "elements/money.png", 6, 3, 1, 0x99),
            new ItemDef("Typewriter", "Science", "elements/typewriter.png", 1, 2, 2, 0x9A),
            new ItemDef("UFO", "Science", "elements/ufo.png", 2, 2, 2, 0x9B),
            new ItemDef("Virus", "Science", "elements/virus.png", 4, 2, 2, 0x9C),
            new ItemDef("Clock", "Science", "elements/clock.png", 7, 4, 0, 0x9D),
            new ItemDef("Credit card", "Science", "elements/credit_card.png", 1, 6, 0, 0x9E),
            new ItemDef("Ant", "Zoo", "elements/ant.png", 6, 0, 0, 0x9F),
            new ItemDef("Cat", "Zoo", "elements/cat.png", 5, 3, 0, 0xA0),
            new ItemDef("Dog", "Zoo", "elements/dog.png", 7, 6, 0, 0xA1),
            new ItemDef("Octopus", "Zoo", "elements/octopus.png", 3, 4, 1, 0xA2),
            new ItemDef("Rat", "Zoo", "elements/rat.png", 4, 6, 1, 0xA3),
            new ItemDef("Astronaut", "Professions", "elements/astronaut.png", 4, 1, 0, 0xA4),
            new ItemDef("Hacker", "Professions", "elements/hacker.png", 2, 0, 1, 0xA5),
            new ItemDef("Journalist", "Professions", "elements/journalist.png", 4, 1, 1, 0xA6),
            new ItemDef("Knowledge", "Professions", "elements/knowledge.png", 5, 1, 1, 0xA7),
            new ItemDef("Medicine", "Professions", "elements/medicine.png", 2, 3, 1, 0xA8),
            new ItemDef("Pirate", "Professions", "elements/pirate.png", 2, 5, 1, 0xA9),
            new ItemDef("Policeman", "Professions", "elements/policeman.png", 0, 6, 1, 0xAA),
            new ItemDef("Scientist", "Professions", "elements/scientist.png", 0, 8, 1, 0xAB),
            new ItemDef("Soldier", "Professions", "elements/soldier.png", 2, 9, 1, 0xAC),
            new ItemDef("Work", "Professions", "elements/work.png", 3, 4, 2, 0xAD),
            new ItemDef("Caviar", "Kitchen", "elements/caviar.png", 6, 3, 0, 0xAE),
            new ItemDef("Cheese", "Kitchen", "elements/cheese.png", 4, 4, 0, 0xAF),
            new ItemDef("Cookies", "Kitchen", "elements/cookies.png", 7, 5, 0, 0xB0),
            new ItemDef("Freezer", "Kitchen", "elements/freezer.png", 0, 9, 0, 0xB1),
            new ItemDef("Ice", "Kitchen", "elements/ice.png", 1, 1, 1, 0xB2),
            new ItemDef("Ice cream", "Kitchen", "elements/ice_cream.png", 2, 1, 1, 0xB3),
            new ItemDef("Pie", "Kitchen", "elements/pie.png", 1, 5, 1, 0xB4),
            new ItemDef("Salt", "Kitchen", "elements/salt.png", 4, 7, 1, 0xB5),
            new ItemDef("Steak", "Kitchen", "elements/steak.png", 4, 9, 1, 0xB6),
            new ItemDef("Sugar", "Kitchen", "elements/sugar.png", 2, 0, 2, 0xB7),
            new ItemDef("Commandments", "Social", "elements/commandments.png", 4, 5, 0, 0xB8),
            new ItemDef("Death metal", "Social", "elements/death_metal.png", 3, 6, 0, 0xB9),
            new ItemDef("Fun", "Social", "elements/fun.png", 1, 9, 0, 0xBA),
            new ItemDef("Games", "Social", "elements/games.png", 2, 9, 0, 0xBB),
            new ItemDef("Law", "Social", "elements/law.png", 0, 2, 1, 0xBC),
            new ItemDef("Music", "Social", "elements/music.png", 1, 4, 1, 0xBD),
            new ItemDef("Religion", "Social", "elements/religion.png", 6, 6, 1, 0xBE),
            new ItemDef("Rock-n-roll", "Social", "elements/rock_n_roll.png", 7, 6, 1, 0xBF),
            new ItemDef("Sin", "Social", "elements/sin.png", 7, 8, 1, 0xC0),
            new ItemDef("Bank", "Social", "elements/bank.png", 0, 2, 0, 0xC1),
            new ItemDef("Sea", "Water", "elements/sea.png", 2, 8, 1, 0xC2),
            new ItemDef("Absinthe", "Bar", "elements/absinthe.png", 0, 0, 0, 0xC3),
            new ItemDef("B52", "Bar", "elements/b_52.png", 5, 1, 0, 0xC4),
            new ItemDef("Censored", "Bar", "elements/censored.png", 2, 4, 0, 0xC5),
            new ItemDef("Hangover", "Bar", "elements/hangover.png", 3, 0, 1, 0xC6),
            new ItemDef("Molotov cocktail", "Bar", "elements/molotov_cocktail.png", 5, 3, 1, 0xC7),
            new ItemDef("Rum", "Bar", "elements/rum.png", 1, 7, 1, 0xC8),
            new ItemDef("Russian roulette", "Bar", "elements/russian_roulette.png", 2, 7, 1, 0xC9),
            new ItemDef("Tavern", "Bar", "elements/tavern.png", 7, 0, 2, 0xCA),
            new ItemDef("Tequila", "Bar", "elements/tequila.png", 1, 1, 2, 0xCB),
            new ItemDef("White russian", "Bar", "elements/white_russian.png", 7, 3, 2, 0xCC),
            new ItemDef("Dwarf", "Races", "elements/dwarf.png", 5, 0, 3, 0xDA),
            new ItemDef("Drow", "Races", "elements/drow.png", 4, 6, 2, 0xDB),
            new ItemDef("Elf", "Races", "elements/elf.png", 7, 6, 2, 0xDC),
            new ItemDef("Goblin", "Races", "elements/goblin.png", 1, 7, 2, 0xDD),
            new ItemDef("Half-elf", "Races", "elements/half_elf.png", 2, 7, 2, 0xDE),
            new ItemDef("Orc", "Races", "elements/orc.png", 4, 8, 2, 0xDF),
            new ItemDef("Modron", "Races", "elements/modron.png", 2, 8, 2, 0xE0),
            new ItemDef("Duergar", "Races", "elements/duergar.png", 6, 6, 2, 0xE1),
            new ItemDef("Illithid", "Races", "elements/illithid.png", 5, 7, 2, 0xE2),
            new ItemDef("Paladin", "Human", "elements/paladin.png", 5, 1, 3, 0xE3),
            new ItemDef("Priest", "Human", "elements/priest.png", 7, 1, 3, 0xE4),
            new ItemDef("Rogue", "Human", "elements/rogue.png", 2, 2, 3, 0xE5),
            new ItemDef("Bard", "Human", "elements/bard.png", 2, 5, 2, 0xE6),
            new ItemDef("Druid", "Human", "elements/druid.png", 5, 6, 2, 0xE7),
            new ItemDef("Necromancer", "Human", "elements/necromancer.png", 3, 8, 2, 0xE8),
            new ItemDef("Axe", "Weapon", "elements/axe.png", 3, 0, 3, 0xE9),
            new ItemDef("Sword", "Weapon", "elements/sword.png", 5, 2, 3, 0xEA),
            new ItemDef("Armor", "Weapon", "elements/armor.png", 0, 5, 2, 0xEB),
            new ItemDef("Bow", "Weapon", "elements/bow.png", 3, 5, 2, 0xEC),
            new ItemDef("Claws", "Weapon", "elements/claws.png", 6, 5, 2, 0xED),
            new ItemDef("Crossbow", "Weapon", "elements/crossbow.png", 0, 6, 2, 0xEE),
            new ItemDef("Hammer", "Weapon", "elements/hammer.png", 3, 7, 2, 0xEF),
            new ItemDef("Mace", "Weapon", "elements/mace.png", 0, 8, 2, 0xF0),
            new ItemDef("Castle", "Tools", "elements/castle.png", 4, 5, 2, 0xF1),
            new ItemDef("Tower", "Tools", "elements/tower.png", 6, 9, 2, 0xF2),
            new ItemDef("Chaos", "Evil", "elements/chaos.png", 5, 5, 2, 0xF3),
            new ItemDef("Darkness", "Evil", "elements/darkness.png", 1, 6, 2, 0xF4),
            new ItemDef("Death", "Evil", "elements/death.png", 2, 6, 2, 0xF5),
            new ItemDef("Demon", "Evil", "elements/demon.png", 3, 6, 2, 0xF6),
            new ItemDef("Shadow", "Evil", "elements/shadow.png", 2, 9, 2, 0xF7),
            new ItemDef("Underground", "Evil", "elements/underground.png", 7, 9, 2, 0xF8),
            new ItemDef("Magic", "Magic", "elements/magic.png", 2, 1, 3, 0xF9),
            new ItemDef("Spellbook", "Magic", "elements/spell_book.png", 4, 2, 3, 0xFA),
            new ItemDef("Cone of cold", "Magic", "elements/cone_of_cold.png", 7, 5, 2, 0xFB),
            new ItemDef("Fireball", "Magic", "elements/fireball.png", 0, 7, 2, 0xFC),
            new ItemDef("Potion", "Magic", "elements/potion.png", 6, 8, 2, 0xFD),
            new ItemDef("Scroll", "Magic", "elements/scroll.png", 1, 9, 2, 0xFE),
            new ItemDef("Spell", "Magic", "elements/spell.png", 4, 9, 2, 0xFF),
            new ItemDef("Wand", "Magic", "elements/wand.png", 1, 0, 3, 0x100),
            new ItemDef("Teleport", "Magic", "elements/teleport.png", 5, 9, 2, 0x101),
            new ItemDef("Illusion", "Magic", "elements/illusion.png", 6, 7, 2, 0x102),
            new ItemDef("Angel", "Good", "elements/angel.png", 7, 4, 2, 0x103),
            new ItemDef("Light", "Good", "elements/light.png", 7, 7, 2, 0x104),
            new ItemDef("Order", "Good", "elements/order.png", 5, 8, 2, 0x105),
            new ItemDef("Resurrection", "Good", "elements/resurrection.png", 0, 9, 2, 0x106),
            new ItemDef("Prayer", "Good", "elements/prayer.png", 7, 8, 2, 0x107),
            new ItemDef("Healing", "Good", "elements/healing.png", 4, 7, 2, 0x108),
            new ItemDef("Astral", "Abstract", "elements/astral.png", 1, 5, 2, 0x109),
            new ItemDef("Unicorn", "Animals", "elements/unicorn.png", 0, 0, 3, 0x10A),
            new ItemDef("Mithril", "Earth", "elements/mithril.png", 1, 8, 2, 0x10B),
            new ItemDef("Adamantite", "Earth", "elements/adamantite.png", 6, 4, 2, 0x10C),
            new ItemDef("Silver", "Earth", "elements/silver.png", 3, 9, 2, 0x10D),
    };

    /**
     * Twenty-six rows, each with a name, an image path under groups/, a string written in
     * 0x-prefixed hexadecimal form and three integers. Nothing in this class joins this table to
     * elements; the match with the items' second strings holds only because the text is identical.
     * The hexadecimal text is stored as a String, so any reader that needs a number has to parse
     * it. The last integer is 1 for Races and Weapon and 0 for every other row.
     */
    public ElementDef[] groups = new ElementDef[]{
            new ElementDef("Fire", "groups/group_fire.png", "0xff0100", 3, 4, 0),
            new ElementDef("Water", "groups/group_water.png", "0x0d0bfd", 1, 4, 0),
            new ElementDef("Air", "groups/group_air.png", "0x47dfff", 0, 4, 0),
            new ElementDef("Earth", "groups/group_terra.png", "0x493a26", 4, 3, 0),
            new ElementDef("Civ", "groups/group_civilization.png", "0xfdeb1a", 1, 2, 0),
            new ElementDef("Abstract", "groups/group_abstract.png", "0xe6e6e6", 2, 2, 0),
            new ElementDef("Animals", "groups/group_animals.png", "0x63a05c", 1, 3, 0),
            new ElementDef("Food", "groups/group_food.png", "0xf9d4b1", 3, 2, 0),
            new ElementDef("Mystic", "groups/group_horror.png", "0xab0877", 0, 3, 0),
            new ElementDef("Human", "groups/group_man.png", "0xf0cb72", 4, 2, 0),
            new ElementDef("Flora", "groups/group_plants.png", "0x299f0d", 2, 3, 0),
            new ElementDef("Simple", "groups/group_protozoa.png", "0xb986b4", 3, 3, 0),
            new ElementDef("Tools", "groups/group_tools.png", "0x737373", 0, 2, 0),
            new ElementDef("Vehicle", "groups/group_vehicles.png", "0x939393", 4, 1, 0),
            new ElementDef("Hitec", "groups/group_hitec.png", "0xbb0888", 3, 1, 0),
            new ElementDef("Kitchen", "groups/group_kitchen.png", "0xf8df9e", 4, 0, 0),
            new ElementDef("Professions", "groups/group_professions.png", "0x1ef8f0", 1, 1, 0),
            new ElementDef("Science", "groups/group_science.png", "0x922d8d", 2, 1, 0),
            new ElementDef("Social", "groups/group_social.png", "0x398c33", 3, 0, 0),
            new ElementDef("Zoo", "groups/group_zoo.png", "0x42b194", 0, 1, 0),
            new ElementDef("Bar", "groups/group_bar.png", "0x5991d5", 2, 0, 0),
            new ElementDef("Evil", "groups/group_evil_dark_chaos.png", "0xa41ba5", 1, 0, 0),
            new ElementDef("Good", "groups/group_good_light_order.png", "0xfcf31d", 0, 0, 0),
            new ElementDef("Magic", "groups/group_magic.png", "0xefa0ff", 4, 4, 0),
            new ElementDef("Races", "groups/group_races.png", "0x8385a7", 1, 0, 1),
            new ElementDef("Weapon", "groups/group_weapon_armor.png", "0x7591b1", 0, 0, 1),
    };

    /**
     * Field initialisers run before this body, so both tables are fully populated by the time the
     * constructor returns, whether it is reached through getInstance or through a direct new.
     */
    public ElementCatalog(){
        String[] tmp = new String[]{"Fire", "Water", "Earth", "Air"};
    }

    /**
     * Creates the shared object on the first call and returns the stored one on every later call.
     * The null check and the assignment carry no locking, so a single object results only if the
     * first call completes before other threads call in.
     */
    public static ElementCatalog getInstance() {
        if (instance == null) {
            // Stored in the static field before returning, so the next call finds it non-null and
            // skips construction.
            instance = new ElementCatalog();
        }
        return instance;
    }

    /**
     * Returns the title of the first item row whose id field equals the argument, or the empty
     * string when no row does. A call such as getNameById(getIdByName(x)) yields the empty string
     * for any x that getIdByName can't find, because that call returns -1 and negative ids never
     * reach the scan.
     */
    public final String getNameById(int id) {
        // The empty string is the not-found result, so callers must test for it rather than for
        // null.
        String elementName = "";
        // Rejecting negatives first means the -1 sentinel from getIdByName, or any other negative
        // value, costs no iterations at all instead of a full 248-row scan.
        if (id >= 0) {
            // Written by hand rather than read from elements.length. It must equal the row count
            // of elements exactly: a smaller number hides the last rows from the search, and a
            // larger one throws ArrayIndexOutOfBoundsException once i passes the end.
            int count = 248;
            // The loop has no braces, so its body is only the if below, and the break inside that
            // if ends the loop at the first match. An id that no row carries runs all 248
            // iterations and leaves the result empty.
            for(int i = 0; i < count; i++)
            if (id == elements[i].id) {
                // Takes the title from the same row whose id matched; the index i is only the
                // search position and is not returned.
                elementName = elements[i].title;
                // Because the search stops here, if two rows ever shared an id, the earlier row's
                // title would win and the later one could never be reached by id.
                break;
            }
        }
        // Either the matched title or the empty string set at the start; this method never returns
        // null from its own code.
        return elementName;
    }

    /**
     * The reverse of getNameById: walks the item rows in order and returns the id field of the
     * first row whose title equals the argument, or -1 when none does. The comparison is
     * String.equals, so matching is exact and case-sensitive: "fire" and "Fire " are different
     * strings from "Fire" and are compared as such, with no trimming or case folding.
     */
    public final int getIdByName(String name) {
        // -1 is the not-found result, chosen so that feeding it back to getNameById returns the
        // empty string without a scan.
        int elementId = -1;
        // Null and empty names return -1 without scanning. The null test comes first so that
        // length() is never called on null, which would throw NullPointerException.
        if (name != null && name.length() > 0) {
            // Same hand-written bound as in getNameById; both must be kept equal to the number of
            // rows in elements, or the two lookups stop covering the same rows.
            int count = 248;
            for(int i = 0; i < count; i++)
                if(name.equals(elements[i].title)){
                    // Returns the row's own id field, not its array position, so for the first row
                    // the result is that row's id and not 0.
                    elementId = elements[i].id;
                    // Stopping at the first match means a title that appears in two rows always
                    // maps to the earlier row's id.
                    break;
                }
        }
        // Either the matched row's id or the -1 set at the start; an empty or null name always
        // ends here with -1.
        return elementId;
    }
}
