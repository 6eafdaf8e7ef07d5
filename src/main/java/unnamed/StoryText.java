/*
 * Builds narration lines as ComboResult triples: a step label, the text with \n marking line
 * breaks, and an empty third string. Only the arrays for episodes two, three and four are kept in
 * fields; the rest are locals of the constructor.
 */
package unnamed;

public final class StoryText {
	/**
	 * Five lines, labelled 0 to 4.
	 */
	public ComboResult[] episodeTwoLines;
	
	/**
	 * Six lines, labelled 0 to 5.
	 */
	public ComboResult[] episodeThreeLines;
	
	/**
	 * Five lines, labelled 0 to 4.
	 */
	public ComboResult[] episodeFourLines;

	public StoryText() {
		// Labels pad single digits with a leading space, so " 9." and "10." have the same width;
		// each array numbers its lines from 0.
		ComboResult[] introLines = new ComboResult[] {
			new ComboResult(" 0.", "In the beginning there\nwas only Doodle God.", ""),
			new ComboResult(" 1.", "  Doodle God created\nthe four basic elements...", ""),
			new ComboResult(" 2.", "From earth Doodle God\n created the planets...", ""),
			new ComboResult(" 3.", "From water seas and\noceans were created...", ""),
			new ComboResult(" 4.", "  From fire were created\nvolcanoes... and other stuff...", ""),
			new ComboResult(" 5.", "From air... you know... Air...", ""),
			new ComboResult(" 6.", "But the world was still\n  vast and deserted...", ""),
			new ComboResult(" 7.", "...and then Doodle God was\n struck with a bright idea!", ""),
			new ComboResult(" 8.", "'What if I combined the basic\nelements to create new ones?'", ""),
			new ComboResult(" 9.", "And Doodle God began\ncreating new elements...", ""),
			new ComboResult("10.", "'Wow! There is so much to\ncombine, so much to create!'", ""),
		};
		
		// The label counts from 0 within this array; it is not an index into the intro lines.
		episodeTwoLines = new ComboResult[] {
			new ComboResult(" 0.", "Doodle God stepped back to\nreview all that was created...", ""),
			new ComboResult(" 1.", " And he noticed the\ninfinite void all around...", ""),
			new ComboResult(" 2.", " The Void can also be a\ngood element for creation...", ""),
			new ComboResult(" 3.", "And likewise\nDoodle God proclaimedeth...", ""),
			new ComboResult(" 4.", "'Let me add it to my list now'", ""),
		};
		
		episodeThreeLines = new ComboResult[] {
			new ComboResult(" 0.", "There be-eth in the world today\nsuch a multitude of variety", ""),
			new ComboResult(" 1.", "But forsooth! Some things\nsimply can not coexist!", ""),
			new ComboResult(" 2.", "And so, what if the\nworlds were parted", ""),
			new ComboResult(" 3.", "And their inhabitants allowed\nto follow a path of their own?", ""),
			new ComboResult(" 4.", "'To be sure' -\nreasoned Doodle God -", ""),
			new ComboResult(" 5.", "'They'll be needing wisdom,\nknowledge, and... uh... all that.'", ""),
		};
		
		episodeFourLines = new ComboResult[] {
			new ComboResult(" 0.", "Doodle God thoughteth it would\nbe the most splendid idea...", ""),
			new ComboResult(" 1.", "...to give the power\nof creation to humans.", ""),
			new ComboResult(" 2.", "For they will be able to change\nthe world as they desire.", ""),
			new ComboResult(" 3.", "'Oops, they just found a\nskeleton in a cupboard'", ""),
			new ComboResult(" 4.", "Well, anyway, lets see if\nthey brave enough to handle it!.", ""),
		};
		
		// Two lines, labelled 0 and 1.
		ComboResult[] ending2Lines = new ComboResult[] {
			new ComboResult(" 0.", "A great tragedy hath\noccured in our kindom!", ""),
			new ComboResult(" 1.", "But luckily we have\nplenty of heroes to help!", ""),
		};
		
		ComboResult[] ending1Lines = new ComboResult[] {
			new ComboResult(" 0.", "They lived happily\nfor ever after...", ""),
			new ComboResult(" 1.", "...and then diedeth\nin the same day.", ""),
		};
		
		ComboResult[] christmasLines = new ComboResult[] {
			new ComboResult(" 0.", "Santa just figured that there\naren't enough gifts made.", ""),
			new ComboResult(" 1.", "And there is so\nlittle time left.", ""),
			new ComboResult(" 2.", "Oh, my!", ""),
			new ComboResult(" 3.", "We should hurry up\nand make more gifts!", ""),
		};
		
		ComboResult[] devilLines = new ComboResult[] {
			new ComboResult(" 0.", "Doodle Devil invented\nmany bad things", ""),
			new ComboResult(" 1.", "Doodle God decided to create\nvirtues as a countermeasure", ""),
		};
	}
}
