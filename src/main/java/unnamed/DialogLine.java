package unnamed;

public final class DialogLine {
	public String firstInput = "";
	public String secondInput = "";
	public String firstResult = "";
	public String secondResult = "";
	public String thirdResult = "";
	public boolean granted = false;
	
	/**
	 * Copies field by field. The strings are shared.
	 */
	public DialogLine(DialogLine line) {
		firstInput = line.firstInput;
		secondInput = line.secondInput;
		firstResult = line.firstResult;
		secondResult = line.secondResult;
		thirdResult = line.thirdResult;
		granted = line.granted;
	}

	/**
	 * Granted keeps its default of false.
	 */
	public DialogLine(String firstInput, String secondInput, String firstResult, String secondResult, String thirdResult) {
		this.firstInput = firstInput;
		this.secondInput = secondInput;
		this.firstResult = firstResult;
		this.secondResult = secondResult;
		this.thirdResult = thirdResult;
	}

	/**
	 * Every text field is an empty string and granted is false.
	 */
	public DialogLine() {
	}
}
