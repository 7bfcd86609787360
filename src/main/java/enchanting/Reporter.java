package enchanting;

/**
 * Concrete but empty block that reports a value; a program overrides evaluate(Object[]).
 */
public class Reporter extends CustomBlock {
	// place holder for an unknown reporter
}
