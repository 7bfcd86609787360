package enchanting;

/**
 * A colour as hue, saturation and value, filled in by EObject.asHSV(); 0 until set.
 */
public class HSV {
	public float hue, sat, val;
}
