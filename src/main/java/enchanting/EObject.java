package enchanting;

import java.util.ArrayList;
import java.util.Random;

/** 
 * Enchanting Objects contain interactive data
 * They become chameleons to adapt to any kind of data you give them
 * Changes are reported through sendUpdate()
 */

public class EObject {
	
	// designate value types
	public enum ETYPE {
		NUMBER,
		TEXT,
		BOOLEAN,
		LIST,
		COMMAND,
		REPORTER,
		PREDICATE
	}
	
	// raw data to be manipulated in none, few, or many ways
	protected Object data;
	protected ETYPE type;
	
	protected Object getValue() {
		return data;
	}
	public synchronized ETYPE getType() {
		return type;
	}
	public synchronized boolean isNumber() {
		return type == ETYPE.NUMBER;
	}
	public synchronized boolean isText() {
		return type == ETYPE.TEXT;
	}
	public synchronized boolean isBoolean() {
		return type == ETYPE.BOOLEAN;
	}
	public synchronized boolean isList() {
		return type == ETYPE.LIST;
	}
	public synchronized boolean isCommand() {
		return type == ETYPE.COMMAND;
	}
	public synchronized boolean isReporter() {
		return type == ETYPE.REPORTER;
	}
	public synchronized boolean isPredicate() {
		return type == ETYPE.PREDICATE;
	}
	
	public static Random random = new Random();
	
	// determine if same value data (must be same type to be true)
	public synchronized boolean equals(EObject obj) {
		// Overloads, not overrides, Object.equals; type and value must both match, so NUMBER 1
		// never equals BOOLEAN true.
		return type.equals(obj.getType()) && data.equals(obj.getValue());
	}
	
	public synchronized boolean greaterThan(EObject obj, boolean orEqual) {
		// return false if not same type; 
		// lists and commands always return false
		
		// NUM, TEXT, BOOL: Typecast and compare
		if(this.getType() != obj.getType()) 
			return false;// must be same value types to be able to compare
		
		// equal numbers, texts and booleans count only when orEqual is set
		if(this.equals(obj)) 
			return orEqual && (isNumber() || isText() || isBoolean());
		
		if(this.getType() == ETYPE.NUMBER) {
			return (this.asNumber() > obj.asNumber());
		}
		if(this.getType() == ETYPE.TEXT) {
			int compare = this.asText().compareTo(obj.asText());
			return (compare > 0);
		}
		if(this.getType() == ETYPE.BOOLEAN) {
			int compare = this.asBoolean().compareTo(obj.asBoolean());
			return (compare > 0);
		}
		// lists and commands do not return a comparative quality
		return false;
	}


	// just return the value as a string right away
	@Override
	public synchronized String toString() {
		return data.toString();
	}
	/**
	 * Lists become "#(" with each item followed by a space, then ")", as in #(1.0 'a' ); the text
	 * it's becomes 'it''s'.
	 */
	protected String toSmalltalkString() {// same as normal String for all but lists and texts
		if(this.isList()) {
			String result = "#(";
			ArrayList<EObject> data = this.asList();
			for( EObject item : data )
				result += item.toSmalltalkString() + " ";
			return result + ")";
		}
		if(this.isText()) {
			StringBuilder sb = new StringBuilder();
			sb.append('\'');
			for( char ch : this.asText().toCharArray() )
				if(ch=='\'') { sb.append('\''); sb.append(ch); }// double "internal" single quotes
				else sb.append(ch);
			sb.append('\'');
			return sb.toString();
		}
		return this.asText();
		
	}
	
	// determine how to store the data, if string, attempt to interpret before fully storing as string
	// default constructor, an empty text
	public EObject() {
		this.setValue("");
	}
	// shares the other object's data (not a deep copy)
	public EObject(EObject obj) {
		this.setValue(obj);
	}
	/**
	 * Copies the reference, so a list value is shared: changes made through either object show in
	 * both.
	 */
	public synchronized void setValue(EObject obj) {
		this.data = obj.data;
		this.type = obj.type;
	}
	// for primitives
	public EObject(float value) {
		this.setValue(value);
	}
	public EObject(int value) {
		this.setValue(value);
	}
	public EObject(double value) {
		this.setValue(value);
	}
	/**
	 * Every number is stored as a Float; ints above 2^24 lose precision, so 16777217 becomes
	 * 16777216.
	 */
	public synchronized void setValue(float value) {
		this.type = ETYPE.NUMBER;
		data = new Float(value);
	}
	public synchronized void setValue(int value) {
		this.setValue((float)value);
	}
	public synchronized void setValue(double value) {
		this.setValue((float)value);
	}
	// interpret strings as either NUM or BOOL types before turning them into TEXT type
	public EObject(String value) {
		this.setValue(value);
	}
	/**
	 * Order matters: number first, then true/false ignoring case, else TEXT. "10f" and "NaN" parse
	 * as numbers and "TRUE" as BOOLEAN, so TEXT never holds parseable numeric text.
	 */
	public synchronized void setValue(String value) {
		try { 
			this.setValue(Float.parseFloat(value)); 
		} 
		catch(NumberFormatException ex) { 
			if(value.equalsIgnoreCase("false")) {
				this.setValue(false);
			}
			else if(value.equalsIgnoreCase("true")) {
				this.setValue(true);
			}
			else { // just "regular" text
				this.type = ETYPE.TEXT;
				data = value;
			}
		}
	}
	// boolean types
	public EObject(boolean value) {
		this.setValue(value);
	}
	public synchronized void setValue(boolean value) {
		this.type = ETYPE.BOOLEAN;
		data = new Boolean(value);
	}
	// lists and stacks
	public EObject(ArrayList<EObject> value) {
		this.setValue(value);
	}
	public static EObject createList() {
		return new EObject(new ArrayList<EObject>());
	}
	public static EObject createList(EObject... items) {
		EObject result = new EObject(new ArrayList<EObject>());
		for(int i=0;i<items.length;i++) 
			result.addItemToList(items[i]);
		return result;
	}
	public static EObject createList(float... items) {
		EObject result = new EObject(new ArrayList<EObject>());
		for(int i=0;i<items.length;i++) 
			result.addItemToList(new Float(items[i]));
		return result;
	}
	/**
	 * Shallow: each item gets a new wrapper, but nested lists stay shared. A non-list gives an
	 * empty copy.
	 */
	public EObject createListCopy() {
		// copies each item into a new list
		ArrayList<EObject> orig = this.asList();
		int size = orig.size();
		// initialize at least as big we need to prevent unnecessary resizing
		EObject result = new EObject(new ArrayList<EObject>(size));
		for(int i=0;i<size;i++)
			result.addItemToList(orig.get(i));
		return result;
	}
	// a fun little creator
	public static EObject createHSVListFromRGB(int r, int g, int b) {
		// limit RGB to 0..255
		if(r>255) r=255;
		else if(r<0) r=0;
		if(g>255) g=255;
		else if(g<0) g=0;
		if(b>255) b=255;
		else if(b<0) b=0;
		
		// (255,0,0) gives [0,100,100], (0,0,255) gives [240,100,100], and (128,128,128) gives
		// [0,0,50].
		int max = Math.max(r, Math.max(g, b));
		// A float min makes delta a float, so the hue division below is not integer division.
		float min = Math.min(r, Math.min(g, b));
		float delta = max-min;
		float hue, sat, val;
		if(delta == 0) hue = 0;
		else {
			if(r == max)
				hue = ( g-b )/delta*60;
			else if(g == max)
				hue = ( b-r )/delta*60 + 120;
			else
				hue = ( r-g )/delta*60 + 240;
			
			// For (255,0,128), (0-128)/255*60 is about -30.1, which wraps to 329.9 and rounds to
			// 330.
			if(hue<0) hue += 360;
		}
		if(max==0) sat = 0;
		else sat = 100*delta/max;
			
		// rounded so that values can be compared without rounding errors
		return createList(Math.round(hue),Math.round(sat),Math.round(100f*max/255f));
	}
	public synchronized void setValue(ArrayList<EObject> value) {
		this.type = ETYPE.LIST;
		data = value;
	}
	// custom blocks AND commands
	public EObject(Command value) {
		this.setValue(value);
	}
	public void setValue(Command value) {
		this.type = ETYPE.COMMAND;
		data = value;
	}
	public EObject(Reporter value) {
		this.setValue(value);
	}
	public synchronized void setValue(Reporter value) {
		this.type = ETYPE.REPORTER;
		data = value;
	}
	public EObject(Predicate value) {
		this.setValue(value);
	}
	public synchronized void setValue(Predicate value) {
		this.type = ETYPE.PREDICATE;
		data = value;
	}
	// picks the matching type; anything else is stored through its string form
	public EObject(Object value) {
		if(value instanceof Command)
			this.setValue((Command)value);
		
		else if(value instanceof Reporter)
			this.setValue((Reporter)value);
		
		else if(value instanceof Predicate)
			this.setValue((Predicate)value);
		
		else if(value instanceof ArrayList)
			this.setValue((ArrayList)value);
		
		else this.setValue(value.toString());
	}

	// Get a string representation
	public synchronized String asText() {
		return data.toString();
	}
	/**
	 * Text, lists and blocks count as 0.
	 */
	public synchronized Float asNumber() {
		if(type==ETYPE.NUMBER) return (Float)data;
		if(type==ETYPE.BOOLEAN) return ((Boolean)data).booleanValue() ? 1f : 0f;
		return 0f;
	}
	public synchronized int asInteger() {
		return this.asNumber().intValue();
	}
	/**
	 * Only BOOLEAN false, number 0, and text that is empty or "false" are false; lists, even empty
	 * ones, and blocks are true.
	 */
	public synchronized Boolean asBoolean() {
		if(type==ETYPE.BOOLEAN) return (Boolean)data;
		if(type==ETYPE.NUMBER) return ((Float)data).floatValue() != 0;
		if(type==ETYPE.TEXT) {
			if(((String)data).length() == 0) return false;
			if(((String)data).equalsIgnoreCase("false")) return false;
		}
		return true;
	}
	public synchronized ArrayList<EObject> asList() {
		// A non-list returns a fresh empty list on each call, so adding to it changes nothing.
		try{ return (ArrayList)data; }
		catch(ClassCastException ex) { return new ArrayList<EObject>(); }
	}
	// CustomBlock is the superclass for both Command and Reporter types
	public synchronized CustomBlock asCustomBlock() {
		try{ return (CustomBlock)data; }
		catch(ClassCastException ex) { return new Command(); }// just return empty block
	}

	// methods for manipulating the data
	public synchronized void increment(float plus) {
		if(type==ETYPE.NUMBER) {
			// Adding zero to a number sends no update; coerced values always do, so true plus 2
			// gives 3.
			if(plus==0) return;
			data = (Float)data + plus;
		} 
		else
			this.setValue(this.asNumber().floatValue() + plus);// non-numbers are coerced to a number first
		this.sendUpdate();
	}


	// interpret index words "last" and "any" as well as 1-based numbers
	private synchronized int listIndex(EObject index) {
		if(index.isText())
			return listIndex(index.asText());
		else
			return listIndex(index.asInteger());
	}
	private synchronized int listIndex(String index) {
		if(!this.isList()) return -1;
		int size = this.asList().size();
		// Checked before "any" because Random.nextInt(0) throws IllegalArgumentException.
		if(size<1) return -1;
		
		if(index.equals("any"))
			return random.nextInt(size);
		if(index.equals("last"))
			return size - 1;// zero-based
		
		try{ return listIndex(Integer.parseInt(index)); }
		catch(NumberFormatException ex) {return -1;}
	}
	private synchronized int listIndex(int index) {
		// incoming indices start at 1 not 0
		if(index>0 && index <= this.asList().size()) return index-1;// if (i > 0) AND (i <= size)
		return -1;
	}
	private synchronized boolean validListIndex(int index) {
		return index>-1;
	}
	
	public synchronized void addItemToList(EObject item) {
		if(this.isList()) {
			// Stores a new wrapper, so a later setValue on the caller's item does not reach the
			// list.
			this.asList().add(new EObject(item));
			this.sendUpdate();
		}
	}
	public synchronized void addItemToList(Object item) {
		this.addItemToList(new EObject(item));
	}

	/**
	 * The index must name an existing item and value goes before it, so appending past the end or
	 * inserting into an empty list does nothing.
	 */
	public synchronized void insertItemInList(EObject index, EObject value) {
		int i = listIndex(index);
		if(this.validListIndex(i)) {
			this.asList().add(i, value);
			this.sendUpdate();
		}
	}
	public synchronized void insertItemInList(EObject index, Object value) {
		this.insertItemInList(index, new EObject(value));
	}

	/**
	 * An invalid index returns a String, not an EObject; callers must handle both.
	 */
	public synchronized Object getItemFromList(EObject index) {
		int i = listIndex(index);
		if(validListIndex(i))
			return this.asList().get(i);
		return "";
	}
	// the replace function works to change the item
	public synchronized void setItemInList(EObject index, EObject value) {
		int i = listIndex(index);
		if(validListIndex(i)) {
			// Replaces the slot with value itself; the typed overloads below instead change the
			// existing item in place.
			this.asList().set(i, value);
			this.sendUpdate();
		}
	}
	public synchronized void setItemInList(EObject index, float value) {
		int i = listIndex(index);
		if(validListIndex(i)) {
			this.asList().get(i).setValue(value);
			this.sendUpdate();
		}
	}
	public synchronized void setItemInList(EObject index, int value) {
		int i = listIndex(index);
		if(validListIndex(i)) {
			this.asList().get(i).setValue(value);
			this.sendUpdate();
		}
	}
	public synchronized void setItemInList(EObject index, double value) {
		int i = listIndex(index);
		if(validListIndex(i)) {
			this.asList().get(i).setValue(value);
			this.sendUpdate();
		}
	}
	public synchronized void setItemInList(EObject index, String value) {
		int i = listIndex(index);
		if(validListIndex(i)) {
			this.asList().get(i).setValue(value);
			this.sendUpdate();
		}
	}
	public synchronized void setItemInList(EObject index, boolean value) {
		int i = listIndex(index);
		if(validListIndex(i)) {
			this.asList().get(i).setValue(value);
			this.sendUpdate();
		}
	}
	public synchronized void setItemInList(EObject index, ArrayList<EObject> value) {
		int i = listIndex(index);
		if(validListIndex(i)) {
			this.asList().get(i).setValue(value);
			this.sendUpdate();
		}
	}
	public synchronized void setItemInList(EObject index, Command value) {
		int i = listIndex(index);
		if(validListIndex(i)) {
			this.asList().get(i).setValue(value);
			this.sendUpdate();
		}
	}
	public synchronized void setItemInList(EObject index, Reporter value) {
		int i = listIndex(index);
		if(validListIndex(i)) {
			this.asList().get(i).setValue(value);
			this.sendUpdate();
		}
	}
	public synchronized void setItemInList(EObject index, Predicate value) {
		int i = listIndex(index);
		if(validListIndex(i)) {
			this.asList().get(i).setValue(value);
			this.sendUpdate();
		}
	}

	// removeItemFromList
	// REMOVE(ef1 * any)
	// REMOVE(ef1 * last)
	// REMOVE(ef1 * 3)
	// REMOVE(ef1 * all) // special case, just clear list
	public synchronized void removeItemFromList(EObject index) {
		// special case
		if(index.isText() && index.asText().equals("all")) {
			// clear all
			if(this.isList()) {
				this.asList().clear();
				this.sendUpdate();
			}
		}
		else {// normal case
			int i = listIndex(index);
			if(validListIndex(i)) {
				this.asList().remove(i);
				this.sendUpdate();
			}
		}
	}
	
	/**
	 * Called after each successful change, while the synchronized caller holds this object's lock.
	 */
	protected void sendUpdate() {
		// default: do nothing
		// subclasses override this to pass changes on
	}
	
	public synchronized HSV asHSV() {
		HSV hsv = new HSV();
		if(this.isList()) {
			ArrayList<EObject> data = this.asList();
			if(data.size()>=3) {
				hsv.hue = data.get(0).asNumber().floatValue();
				hsv.sat = data.get(1).asNumber().floatValue();
				hsv.val = data.get(2).asNumber().floatValue();
			}
		}
		return hsv;// returns empty by default
	}
	
	public synchronized boolean contains(Object obj) {
		// determines whether or not the object matches sometime in the list
		EObject value = obj instanceof EObject ? (EObject)obj : new EObject(obj);
		if(this.isList())
			for(EObject item : this.asList())
				if(item.equals(value))
					return true;
		return false;
	}
	public synchronized int length() {
		// count number items are in list (zero for any non-list)
		if(this.isList())
			return this.asList().size();
		return 0;
	}
}
