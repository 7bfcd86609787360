package enchanting;

/**
 * Concrete but empty block that reports a boolean; a program overrides evaluate(Object[]).
 */
public class Predicate extends CustomBlock {
	// place holder for an unknown predicate
}
