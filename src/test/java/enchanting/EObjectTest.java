/*
 * Checks EObject as a dynamic value: reading text, ordering, one-based lists, increments and their
 * update hook, RGB-to-HSV conversion and the typing of custom blocks.
 */
package enchanting;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;

public class EObjectTest {
	@Test
	public void textIsReadAsNumberBooleanOrText() {
		// "10" becomes a NUMBER and "TRUE" a BOOLEAN, while other text stays TEXT.
		EObject num = new EObject("10"), bool = new EObject("TRUE"), text = new EObject("it's");
		assertEquals(EObject.ETYPE.NUMBER, num.getType());
		assertEquals(10f, num.asNumber(), 0);
		assertEquals(10, num.asInteger());
		assertTrue(num.asBoolean());
		assertEquals("10.0", num.asText());
		assertEquals(EObject.ETYPE.BOOLEAN, bool.getType());
		assertEquals(1, bool.asInteger());
		assertEquals("true", bool.asText());
		assertEquals(EObject.ETYPE.TEXT, text.getType());
		// Text that is not a number counts as 0, yet is true unless empty; the number 0 is false.
		assertEquals(0f, text.asNumber(), 0);
		assertTrue(text.asBoolean());
		assertFalse(new EObject("").asBoolean());
		assertFalse(new EObject(0).asBoolean());
		assertEquals("it's", text.asText());
		// Numbers print as floats, text is single-quoted with inner quotes doubled, and each item
		// is followed by a space.
		assertEquals("#(10.0 'it''s' )", EObject.createList(num, text).toSmalltalkString());
	}

	@Test
	public void comparesTypeAndValue() {
		assertTrue(new EObject(1).equals(new EObject(1f)));
		assertFalse(new EObject(1).equals(new EObject(true)));
		assertFalse(new EObject("a").equals(new EObject("b")));
		assertTrue(new EObject(3).greaterThan(new EObject(2), false));
		assertFalse(new EObject(2).greaterThan(new EObject(3), false));
		assertTrue(new EObject("b").greaterThan(new EObject("a"), false));
		// The second argument lets equal values pass: 2 against 2 is false without it and true
		// with it.
		assertFalse(new EObject(2).greaterThan(new EObject(2), false));
		assertTrue(new EObject(2).greaterThan(new EObject(2), true));
		assertTrue(new EObject(3).greaterThan(new EObject(2), true));
		assertFalse(new EObject(2).greaterThan(new EObject(3), true));
		assertFalse(new EObject(3).greaterThan(new EObject("a"), false));
		EObject list = EObject.createList(new EObject(1), new EObject("a"));
		assertTrue(list.contains(new EObject(1)));
		assertTrue(list.contains(1f));
		assertTrue(list.contains("a"));
		assertFalse(list.contains(true));
		assertFalse(new EObject(1).contains(new EObject(1)));
	}

	@Test
	public void listsAddInsertGetSetAndRemove() {
		EObject list = EObject.createList(1f, 2f, 3f);
		list.addItemToList("x");
		// Indices start at 1: [1,2,3,x] becomes [a,1,2,3,x].
		list.insertItemInList(new EObject(1), "a");
		assertEquals(5, list.length());
		assertEquals("a", list.getItemFromList(new EObject(1)).toString());
		// Index 9, past the five items, and the text "first" both give the plain string "".
		assertEquals("", list.getItemFromList(new EObject(9)));
		assertEquals("", list.getItemFromList(new EObject("first")));
		// Item 2, the 1, becomes 7; removing item 1 then leaves [7,2,3,x].
		list.setItemInList(new EObject(2), 7f);
		assertEquals(7f, ((EObject)list.getItemFromList(new EObject(2))).asNumber(), 0);
		list.removeItemFromList(new EObject(1));
		assertEquals("x", list.getItemFromList(new EObject("last")).toString());
		assertTrue(list.asList().contains(list.getItemFromList(new EObject("any"))));
		EObject copy = list.createListCopy();
		list.removeItemFromList(new EObject("all"));
		assertEquals(0, list.length());
		assertEquals(4, copy.length());
		assertEquals("", list.getItemFromList(new EObject("any")));
		assertEquals(0, new EObject(5).length());
	}

	@Test
	public void incrementAndUpdates() {
		// A one-element array lets the anonymous subclass count calls to sendUpdate.
		final int[] updates = {0};
		EObject obj = new EObject(2) {
			@Override
			protected void sendUpdate() {updates[0]++;}
		};
		obj.increment(3);
		assertEquals(5f, obj.asNumber(), 0);
		// Adding 0 sends no update, so the count stays 1.
		obj.increment(0);
		assertEquals(1, updates[0]);
		obj.setValue(true);
		obj.increment(2);
		// true counts as 1 here, so adding 2 gives 3; setValue and this increment together add one
		// update.
		assertEquals(3f, obj.asNumber(), 0);
		assertEquals(2, updates[0]);
	}

	@Test
	public void colours() {
		assertEquals("[330.0, 100.0, 100.0]", EObject.createHSVListFromRGB(255, 0, 128).toString());
		assertEquals("[0.0, 0.0, 50.0]", EObject.createHSVListFromRGB(128, 128, 128).toString());
		// -5,0,300 gives the same as 0,0,255 would.
		assertEquals("[240.0, 100.0, 100.0]", EObject.createHSVListFromRGB(-5, 0, 300).toString());
		HSV hsv = EObject.createList(120f, 50f, 25f).asHSV();
		assertEquals(120f, hsv.hue, 0);
		assertEquals(50f, hsv.sat, 0);
		assertEquals(25f, hsv.val, 0);
		// A value that is not a list leaves all three fields 0.
		assertEquals(0f, new EObject(7).asHSV().hue, 0);
	}

	@Test
	public void customBlocksEvaluateTheirArguments() {
		Reporter count = new Reporter() {
			@Override
			public EObject evaluate(Object[] args) {return new EObject(args.length);}
		};
		assertEquals(EObject.ETYPE.COMMAND, new EObject((Object)new Command()).getType());
		assertEquals(EObject.ETYPE.REPORTER, new EObject((Object)count).getType());
		assertEquals(EObject.ETYPE.PREDICATE, new EObject((Object)new Predicate()).getType());
		ArrayList<EObject> args = EObject.createList(1f, 2f).asList();
		// evaluate gets the ArrayList and the Object[] override sees two arguments; the number 5's
		// asCustomBlock still answers evaluate, with null.
		assertEquals(2, new EObject(count).asCustomBlock().evaluate(args).asInteger());
		assertNull(new EObject(5).asCustomBlock().evaluate(args));
	}
}
