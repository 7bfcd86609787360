package enchanting;

/**
 * Concrete but empty block; evaluating it returns null from CustomBlock.
 */
public class Command extends CustomBlock {
	// place holder for an unknown command
}
