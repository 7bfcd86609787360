/*
 * Block base class: every evaluate overload funnels into the array form, which returns null unless
 * overridden.
 */
package enchanting;

import java.util.ArrayList;

public abstract class CustomBlock {
	public CustomBlock() {}
	
	public EObject evaluate(Object[] args) {
		return null;
	}
	public final EObject evaluate() {
		return this.evaluate(new Object[]{});
	}
	public final EObject evaluate(ArrayList args) {
		return this.evaluate(args.toArray());
	}
}
